package com.eldebex.imfanliao.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Sets a loaded picture on its view, on the main thread, unless the view asked for another since.
 */
final class ImageShowTask implements Runnable {
	final ImageLoader loader;
	final String url;
	final ImageView imageView;
	final Bitmap bitmap;

	ImageShowTask(ImageLoader loader, String url, ImageView imageView, Bitmap bitmap) {
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		if (url.equals(loader.views.get(imageView))) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
