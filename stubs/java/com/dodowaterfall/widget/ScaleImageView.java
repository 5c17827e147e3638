/*
 * Stand-in for the waterfall library's ScaleImageView (com.dodowaterfall.widget): an ImageView that
 * keeps a set width (a) and scales its height by the picture's aspect ratio. The app sets a height
 * (b) only together with a width, and then it takes both; with neither it fills the width it is
 * given.
 */
package com.dodowaterfall.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
	private int imageWidth;
	private int imageHeight;

	public ScaleImageView(Context context) {
		super(context);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the width to keep.
	 */
	public void a(int width) {
		imageWidth = width;
		requestLayout();
	}

	/**
	 * Sets the height to keep (the app always sets the width too).
	 */
	public void b(int height) {
		imageHeight = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		int pictureWidth = drawable == null ? -1 : drawable.getIntrinsicWidth();
		int pictureHeight = drawable == null ? -1 : drawable.getIntrinsicHeight();
		if (imageWidth > 0 && imageHeight > 0) {
			setMeasuredDimension(imageWidth, imageHeight);
		} else if (pictureWidth <= 0 || pictureHeight <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(imageWidth > 0 ? imageWidth : getMeasuredWidth(), getMeasuredHeight());
		} else {
			int width = imageWidth;
			if (width <= 0) {
				width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? pictureWidth
						: MeasureSpec.getSize(widthMeasureSpec);
			}
			setMeasuredDimension(width, width * pictureHeight / pictureWidth);
		}
	}
}
