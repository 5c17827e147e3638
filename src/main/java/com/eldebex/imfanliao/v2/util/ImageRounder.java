/*
 * Builds a bitmap of the requested size holding the source image stretched to fit and clipped to a
 * rounded rectangle. It draws an opaque rounded shape first, then draws the image in a separate
 * layer that is blended back in SRC_IN mode, so only the pixels inside the shape stay.
 */
package com.eldebex.imfanliao.v2.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

public final class ImageRounder {
	public static Bitmap createRoundedBitmap(int desiredWidth,
			int desiredHeight, Bitmap bitmap, float roundRadius) {
    	BitmapDrawable drawable = new BitmapDrawable(bitmap);
    	
    	// ARGB_8888 keeps an alpha channel, so the corners outside the rounded shape stay
    	// transparent.
    	Bitmap output = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(output);
    	
    	RectF outerRect = new RectF(0, 0, desiredWidth, desiredHeight);
    	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Only the alpha of this color matters; the shape serves as a mask and its red never shows
		// in the result.
		paint.setColor(Color.RED);
		canvas.drawRoundRect(outerRect, roundRadius, roundRadius, paint);
		// Set after the mask is drawn, so the mask itself is drawn normally and only the layer
		// below is blended with SRC_IN.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The image is scaled to the full target size, so its aspect ratio is not kept.
		drawable.setBounds(0, 0, desiredWidth, desiredHeight);
		// The layer takes this paint, so on restore its contents are blended in SRC_IN and keep
		// only the pixels where the rounded mask is opaque.
		canvas.saveLayer(outerRect, paint, Canvas.ALL_SAVE_FLAG);
		drawable.draw(canvas);
		canvas.restore();
    	
    	return output;
	}
}
