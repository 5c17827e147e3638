package com.eldebex.imfanliao.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Fetches one picture on a worker thread of the loader and hands it to the main thread.
 */
final class ImageLoadTask implements Runnable {
	final ImageLoader loader;
	final String url;
	final ImageView imageView;

	ImageLoadTask(ImageLoader loader, String url, ImageView imageView) {
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public final void run() {
		// The row was given another picture meanwhile: nothing to do.
		if (!url.equals(loader.views.get(imageView))) {
			return;
		}
		Bitmap bitmap = loader.getBitmap(loader.context, url);
		if (bitmap != null) {
			loader.handler.post(new ImageShowTask(loader, url, imageView, bitmap));
		}
	}
}
