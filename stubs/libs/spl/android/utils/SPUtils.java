/* Stand-in for the spl.android.utils helpers, which no registry serves: values kept in one
 * SharedPreferences file. */
package spl.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
	public static final String FILE_NAME = "share_data";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static boolean contains(Context context, String key) {
		return prefs(context).contains(key);
	}

	/** Stores String, Integer, Boolean, Float and Long by type, anything else as its text. */
	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.apply();
	}
}
