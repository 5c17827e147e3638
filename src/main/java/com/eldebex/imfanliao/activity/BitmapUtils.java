package com.eldebex.imfanliao.activity;

import android.graphics.Bitmap;

/** 图片缩放 */
final class BitmapUtils {

	private BitmapUtils() {
	}

	/**
	 * Returns the bitmap scaled to width x height pixels. A side below one pixel becomes one pixel.
	 */
	static Bitmap scale(Bitmap bitmap, float width, float height) {
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) width),
				Math.max(1, (int) height), true);
	}
}
