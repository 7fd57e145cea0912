/* Stand-in for the Juhe client SDK (com.thinkland.sdk.android), which no registry serves:
 * the result callback of JuheData.executeWithAPI, always called on the main thread. */
package com.thinkland.sdk.android;

public abstract class DataCallBack {
	/** HTTP 200; body read as UTF-8. */
	public abstract void onSuccess(int statusCode, String responseString);

	/** Any other status (body may be null), or -1 with a null body on an I/O error. */
	public abstract void onFailure(int statusCode, String responseString, Throwable throwable);

	/** Called after onSuccess or onFailure. */
	public abstract void onFinish();
}
