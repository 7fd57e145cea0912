/* Stand-in for the Juhe client SDK (com.thinkland.sdk.android), which no registry serves:
 * remembers the application context that the app sets it up with. */
package com.thinkland.sdk.android;

import android.content.Context;

public class JuheSDKInitializer {
	private static Context appContext;

	public static void initialize(Context context) {
		appContext = context;
	}
}
