package com.example.mybigfilm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
