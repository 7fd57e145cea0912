package com.example.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps in plain Java: a box blur along the rows, then along the columns.
 */
public class BlurUtil {

	/**
	 * Returns a blurred copy of sentBitmap; each pixel becomes the mean of the radius pixels on
	 * each side of it, first across and then down. The original bitmap is left as it is.
	 */
	public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
		Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		int[] tmp = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		blurRows(pix, tmp, w, h, radius);
		blurRows(tmp, pix, h, w, radius);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Blurs each row of src (w wide, h high) and writes it transposed into dst, so that a second
	 * call on dst blurs the columns and turns the picture back. Edge pixels repeat outwards.
	 */
	private static void blurRows(int[] src, int[] dst, int w, int h, int r) {
		int n = 2 * r + 1;
		for (int y = 0; y < h; y++) {
			int row = y * w;
			int a = 0, red = 0, g = 0, b = 0;
			for (int i = -r; i <= r; i++) {
				int p = src[row + Math.min(Math.max(i, 0), w - 1)];
				a += p >>> 24;
				red += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int x = 0; x < w; x++) {
				dst[x * h + y] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
				int out = src[row + Math.max(x - r, 0)];
				int in = src[row + Math.min(x + r + 1, w - 1)];
				a += (in >>> 24) - (out >>> 24);
				red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
				g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
				b += (in & 0xff) - (out & 0xff);
			}
		}
	}
}
