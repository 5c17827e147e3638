/*
 * Draws the viewfinder over the camera preview. The area outside CameraManager's framing square is
 * darkened, and the square gets a thin border, thicker corner marks and a line that moves down it.
 * Each draw advances the line and schedules a redraw of the square 30 ms later, so the animation
 * runs for as long as the view is drawn. drawViewfinder sends the line back to the top.
 */
package com.eldebex.imfanliao.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.eldebex.imfanliao.zxing.camera.CameraManager;

/**
 * Lies over the camera preview: darkens the screen outside the framing square, draws the square's
 * corners and a line that sweeps down it while scanning.
 */
public final class ViewfinderView extends View {
	private static final long ANIMATION_DELAY_MS = 30L;
	/**
	 * Black at about half opacity, so the preview stays visible behind the mask.
	 */
	private static final int MASK_COLOR = 0x80000000;
	private static final int FRAME_COLOR = 0xFFFFFFFF;
	private static final int CORNER_COLOR = 0xFF33CC33;
	private static final int LASER_COLOR = 0xFF33CC33;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int laserOffset;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Draws the viewfinder again, with the sweeping line from the top.
	 */
	public void drawViewfinder() {
		laserOffset = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CameraManager manager = CameraManager.get();
		// Draws nothing until CameraManager.init has run.
		if (manager == null) {
			return;
		}
		Rect frame = manager.getFramingRect();
		int width = getWidth();
		int height = getHeight();
		float density = getResources().getDisplayMetrics().density;
		// Example at density 2.75: line = 2 px, cornerLength = 55 px and cornerWidth = 11 px.
		int line = Math.max(1, (int) density);
		int cornerLength = (int) (20 * density);
		int cornerWidth = (int) (4 * density);

		paint.setColor(MASK_COLOR);
		// These four rectangles cover the area above, left of, right of and below the square,
		// leaving the square itself clear.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setColor(FRAME_COLOR);
		canvas.drawRect(frame.left, frame.top, frame.right, frame.top + line, paint);
		canvas.drawRect(frame.left, frame.bottom - line, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + line, frame.bottom, paint);
		canvas.drawRect(frame.right - line, frame.top, frame.right, frame.bottom, paint);

		paint.setColor(CORNER_COLOR);
		canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
		canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
		canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
		canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
		canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

		paint.setColor(LASER_COLOR);
		// The line starts just below the top corner marks and moves down by laserOffset.
		int laserY = frame.top + cornerWidth + laserOffset;
		canvas.drawRect(frame.left + cornerWidth, laserY, frame.right - cornerWidth, laserY + 2 * line, paint);
		// Moves three line-widths each frame. At 30 ms per frame and density 2.75, that is 6 px
		// every 30 ms.
		laserOffset += 3 * line;
		// Once the line reaches the bottom corner marks, it restarts at the top on the next draw.
		if (laserY + 2 * line >= frame.bottom - cornerWidth) {
			laserOffset = 0;
		}
		// Redraws only the square, because the mask and the corners around it do not move.
		postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
	}
}
