/*
 * Produces a copy of a bitmap with rounded corners at a requested size. It first paints a
 * rounded-rect mask into a new ARGB_8888 bitmap, then composites the image over it through an
 * SRC_IN layer. The static lists and flags are public mutable state that createRoundedBitmap does
 * not read.
 */
package com.eldebex.imfanliao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class RoundedBitmaps {
	public static List cachedBitmaps = new ArrayList();
	public static List cachedUrls = new ArrayList();
	public static int defaultIndex = 0;
	public static boolean enabled = true;

	public static Bitmap createRoundedBitmap(int width, int height,
			Bitmap originalBitmap, float cornerRadius) {
		// The drawable is stretched to width by height through setBounds, so the source aspect
		// ratio is not kept.
		Drawable drawable = new BitmapDrawable(originalBitmap);
		Bitmap roundedBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundedBitmap);
		RectF rect = new RectF(0.0f, 0.0f, width, height);

		Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Only the mask's alpha matters: SRC_IN keeps image pixels where the rounded rect was
		// drawn and leaves the corners transparent.
		maskPaint.setColor(Color.RED);
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, maskPaint);

		maskPaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.SRC_IN));
		drawable.setBounds(0, 0, width, height);

		// The layer's paint carries SRC_IN, so the layer's contents are combined with the mask
		// when it is merged back.
		canvas.saveLayer(rect, maskPaint, Canvas.MATRIX_SAVE_FLAG
				| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
				| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		drawable.draw(canvas);
		// restore() is the step that merges the layer through the SRC_IN paint, so it must come
		// after draw.
		canvas.restore();

		return roundedBitmap;
	}

}
