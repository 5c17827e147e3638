/*
 * Stand-in for the bitmap-loading sample library's image fetcher (obfuscated
 * com.example.android.bitmapfun.util.d), used by the share screens. It hands on to the project's
 * own image loader, com.eldebex.imfanliao.image.ImageLoader, which downloads a URL off the main
 * thread, caches it and sets it on the view. A ScaleImageView target gets the width it is to show
 * the picture at, and its height follows the picture. The loader decodes whole pictures, so the
 * image size given to the constructor is not used.
 */
package com.example.android.bitmapfun.util;

import android.content.Context;
import android.widget.ImageView;

import com.dodowaterfall.widget.ScaleImageView;
import com.eldebex.imfanliao.image.ImageLoader;

public class d {
	private final ImageLoader loader;

	public d(Context context, int imageSize) {
		loader = new ImageLoader(context);
	}

	/**
	 * Sets up the fetcher; the constructor has already made its loader.
	 */
	public void a() {
	}

	/**
	 * Readies the fetcher for a first page of pictures; there is nothing to ready.
	 */
	public void b() {
	}

	/**
	 * Loads the picture at url into target, shown width pixels wide.
	 */
	public void a(String url, ImageView target, int width) {
		if (target instanceof ScaleImageView) {
			((ScaleImageView) target).a(width);
		}
		loader.display(url, target);
	}

	/**
	 * Loads the picture at url into target.
	 */
	public void a(String url, ImageView target) {
		loader.display(url, target);
	}
}
