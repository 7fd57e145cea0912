/* Stand-in for the Juhe client SDK (com.thinkland.sdk.android), which no registry serves:
 * remembers the application context for later requests. */
package com.thinkland.sdk.android;

import android.content.Context;

public class JuheSDKInitializer {
	private static Context appContext;

	public static void initialize(Context context) {
		if (context != null) {
			Context app = context.getApplicationContext();
			appContext = app != null ? app : context;
		}
	}

	public static Context getContext() {
		return appContext;
	}
}
