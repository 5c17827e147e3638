package com.eldebex.imfanliao.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image loader of the restaurant screens; the work is done by image.ImageLoader.
 */
public final class ImageLoader extends com.eldebex.imfanliao.image.ImageLoader {

	public ImageLoader(Context context) {
		super(context);
	}

	public final void load(String url, ImageView imageView) {
		displayImage(url, imageView);
	}
}
