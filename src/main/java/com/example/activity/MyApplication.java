/*
 * Initializes the Juhe SDK with the application context when the process starts, before any
 * activity's requests.
 */
package com.example.activity;

import android.app.Application;

import com.thinkland.sdk.android.JuheSDKInitializer;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        JuheSDKInitializer.initialize(getApplicationContext());
    }
}
