/* Stand-in for the Juhe client SDK (com.thinkland.sdk.android), which no registry serves:
 * sends one GET request on a background thread with HttpURLConnection and reports on the main
 * thread. When the System property "juhe.url" is set (e.g. http://127.0.0.1:8080), it replaces
 * the scheme, host and port of every request URL. */
package com.thinkland.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JuheData {
	private static final int TIMEOUT_MS = 10000;

	public static void executeWithAPI(Context context, int apiId, final String url,
			String method, final Parameters params, final DataCallBack callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = -1;
				String body = null;
				Throwable error = null;
				try {
					String query = params.toQueryString();
					String target = rewrite(url) + (query.length() > 0 ? "?" + query : "");
					HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
					try {
						conn.setConnectTimeout(TIMEOUT_MS);
						conn.setReadTimeout(TIMEOUT_MS);
						status = conn.getResponseCode();
						InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
						body = in == null ? null : read(in);
					} finally {
						conn.disconnect();
					}
					if (status != 200) {
						error = new IOException("HTTP " + status);
					}
				} catch (IOException e) {
					Log.e("JuheData", "request failed: " + url, e);
					error = e;
				}
				final int fStatus = status;
				final String fBody = body;
				final Throwable fError = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (fError == null) {
							callBack.onSuccess(fStatus, fBody);
						} else {
							callBack.onFailure(fStatus, fBody, fError);
						}
						callBack.onFinish();
					}
				});
			}
		}).start();
	}

	/** Puts the scheme, host and port of "juhe.url" (when set) in front of the URL's path. */
	private static String rewrite(String url) throws IOException {
		String base = System.getProperty("juhe.url");
		return base == null ? url : base + new URL(url).getPath();
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			return new String(buf.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
