/* Stand-in for xUtils' BitmapUtils (com.lidroid.xutils), which no registry serves: keeps the
 * display settings and hands the real loading and caching to Universal Image Loader. */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class BitmapUtils {
	private int loadingImage;
	private int failedImage;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private boolean memoryCache = true;
	private boolean diskCache = true;

	public BitmapUtils(Context context) {
		synchronized (BitmapUtils.class) {
			ImageLoader loader = ImageLoader.getInstance();
			if (!loader.isInited()) {
				loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
			}
		}
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
		return this;
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
		return this;
	}

	public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
		memoryCache = enabled;
		return this;
	}

	public BitmapUtils configDiskCacheEnabled(boolean enabled) {
		diskCache = enabled;
		return this;
	}

	public void display(ImageView imageView, String uri) {
		ImageLoader.getInstance().displayImage(uri, imageView, options().build());
	}

	public <T extends View> void display(final T container, final String uri,
			final DefaultBitmapLoadCallBack<T> callBack) {
		final BitmapDisplayConfig config = new BitmapDisplayConfig();
		// UIL calls the displayer on the main thread, only if the view still waits for this uri.
		DisplayImageOptions opts = options().displayer(new BitmapDisplayer() {
			@Override
			public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
				callBack.onLoadCompleted(container, uri, bitmap, config, from(loadedFrom));
			}
		}).build();
		// The container is cast to ImageView here, so any other view throws ClassCastException. In
		// xUtils, by contrast, this display method also accepts other views and loads into them.
		ImageLoader.getInstance().displayImage(uri, new ImageViewAware((ImageView) container), opts, null,
				new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view, int current, int total) {
						callBack.onLoading(container, uri, config, total, current);
					}
				});
	}

	private DisplayImageOptions.Builder options() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingImage)
				.showImageOnFail(failedImage)
				.showImageForEmptyUri(failedImage)
				.bitmapConfig(bitmapConfig)
				.cacheInMemory(memoryCache)
				.cacheOnDisk(diskCache);
	}

	private static BitmapLoadFrom from(LoadedFrom loadedFrom) {
		if (loadedFrom == LoadedFrom.MEMORY_CACHE) {
			return BitmapLoadFrom.MEMORY_CACHE;
		}
		if (loadedFrom == LoadedFrom.DISC_CACHE) {
			return BitmapLoadFrom.DISK_CACHE;
		}
		return BitmapLoadFrom.URI;
	}
}
