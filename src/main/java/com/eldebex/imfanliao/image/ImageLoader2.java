package com.eldebex.imfanliao.image;

import android.content.Context;

/**
 * The image loader of the chat, friend and party lists; the int is the sample size the pictures
 * are decoded at (2 = half width and height).
 */
public final class ImageLoader2 extends ImageLoader {

	public ImageLoader2(Context context) {
		super(context);
	}

	public ImageLoader2(Context context, int sampleSize) {
		super(context, sampleSize);
	}
}
