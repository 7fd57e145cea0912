/* Stand-in for xUtils' bitmap module (com.lidroid.xutils), which no registry serves:
 * the load callback of BitmapUtils.display; by default it just shows the bitmap. */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public class DefaultBitmapLoadCallBack<T extends View> {

	/** Called on the main thread once the bitmap is loaded. */
	public void onLoadCompleted(T container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		((ImageView) container).setImageBitmap(bitmap);
	}

	/** Download progress in bytes; does nothing by default. */
	public void onLoading(T container, String uri, BitmapDisplayConfig config, long total,
			long current) {
	}
}
