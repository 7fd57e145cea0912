/* Stand-in for the spl.android.utils helpers, which no registry serves: values kept as text in
 * one SharedPreferences file. */
package spl.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
	}

	public static boolean contains(Context context, String key) {
		return prefs(context).contains(key);
	}

	public static void put(Context context, String key, Object value) {
		prefs(context).edit().putString(key, String.valueOf(value)).apply();
	}
}
