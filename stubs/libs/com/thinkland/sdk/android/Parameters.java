/* Stand-in for the Juhe client SDK (com.thinkland.sdk.android), which no registry serves:
 * the request parameters, kept in the order they were added. */
package com.thinkland.sdk.android;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Parameters {
	private final List<String[]> pairs = new ArrayList<String[]>();

	public void add(String key, String value) {
		pairs.add(new String[] { key, value == null ? "" : value });
	}

	public void add(String key, int value) {
		add(key, String.valueOf(value));
	}

	public void add(String key, double value) {
		add(key, String.valueOf(value));
	}

	/** The pairs as key=value&... with keys and values URL-encoded as UTF-8. */
	public String toQueryString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (String[] p : pairs) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
						.append(URLEncoder.encode(p[1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
