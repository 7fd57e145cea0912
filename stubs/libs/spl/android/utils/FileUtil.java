/* Stand-in for the spl.android.utils helpers, which no registry serves: whole-file text
 * reads and writes in UTF-8. */
package spl.android.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
	private static final String TAG = "FileUtil";

	/** Replaces the file's content with the text, creating missing parent folders. */
	public static void writeFileSdcardFile(String fileName, String text) {
		FileOutputStream out = null;
		try {
			File file = new File(fileName);
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			out = new FileOutputStream(file, false);
			out.write((text == null ? "" : text).getBytes("UTF-8"));
		} catch (IOException e) {
			Log.e(TAG, "write failed: " + fileName, e);
		} finally {
			close(out);
		}
	}

	/** The file's content, or "" when it is missing or cannot be read. */
	public static String readFileSdcardFile(String fileName) {
		File file = new File(fileName);
		if (!file.isFile()) {
			return "";
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			return new String(buf.toByteArray(), "UTF-8");
		} catch (IOException e) {
			Log.e(TAG, "read failed: " + fileName, e);
			return "";
		} finally {
			close(in);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				Log.e(TAG, "close failed", e);
			}
		}
	}
}
