/*
 * Stand-in for the waterfall library's ScaleImageView (com.dodowaterfall.widget): an ImageView that
 * keeps a set width (a) or height (b) and scales the other side by the picture's aspect ratio. With
 * both set it takes both; with neither it fills the width it is given.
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
	 * Sets the height to keep.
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
			setMeasuredDimension(imageWidth > 0 ? imageWidth : getMeasuredWidth(),
					imageHeight > 0 ? imageHeight : getMeasuredHeight());
		} else if (imageHeight > 0) {
			setMeasuredDimension(imageHeight * pictureWidth / pictureHeight, imageHeight);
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
