/* Stand-in for the spl.android.utils helpers, which no registry serves: time formatting. */
package spl.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	/** The time as "yyyy-MM-dd HH:mm" in the default time zone. */
	public static String getTime(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
	}
}
