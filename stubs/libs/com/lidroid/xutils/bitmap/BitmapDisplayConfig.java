/* Stand-in for xUtils' bitmap module (com.lidroid.xutils), which no registry serves:
 * the display settings in force for one load, handed to the load callback. */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

public class BitmapDisplayConfig {
	private int loadingImageRes;
	private int loadFailedImageRes;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	public int getLoadingImageRes() {
		return loadingImageRes;
	}

	public void setLoadingImageRes(int resId) {
		loadingImageRes = resId;
	}

	public int getLoadFailedImageRes() {
		return loadFailedImageRes;
	}

	public void setLoadFailedImageRes(int resId) {
		loadFailedImageRes = resId;
	}

	public Bitmap.Config getBitmapConfig() {
		return bitmapConfig;
	}

	public void setBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
	}
}
