/* Stand-in for the spl.android.utils helpers, which no registry serves: whole-file text
 * reads and writes in UTF-8. */
package spl.android.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtil {

	/** Replaces the file's content with the text. */
	public static void writeFileSdcardFile(String fileName, String text) {
		try (FileOutputStream out = new FileOutputStream(fileName)) {
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			Log.e("FileUtil", "write failed: " + fileName, e);
		}
	}

	/** The file's content, or "" when there is no such file. */
	public static String readFileSdcardFile(String fileName) {
		File file = new File(fileName);
		if (!file.isFile()) {
			return "";
		}
		try {
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (IOException e) {
			Log.e("FileUtil", "read failed: " + fileName, e);
			return "";
		}
	}
}
