/*
 * A vertical number picker. A NumericWheelAdapter supplies the items and currentItem indexes them.
 * scrollOffset holds the pixel shift of the rows in the middle of a drag or fling. Touch moves and
 * Scroller fling steps both go through scrollItems, which steps currentItem each time a row
 * crosses the middle and stops at the ends. The listener hears about every change of item, whether
 * it comes from scrolling or from setCurrentItem.
 */
package com.eldebex.wheelselector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * A scrolling picker: shows the adapter's items around the current one, with the current one in
 * a band in the middle and the label beside it. Dragging or flinging moves the current item, which
 * getCurrentItem gives by index (0 is the adapter's first item).
 */
public class WheelView extends View {
	/**
	 * The view is measured to this many rows, and one extra row is drawn on each side during
	 * scrolling.
	 */
	private static final int VISIBLE_ITEMS = 5;
	private static final int CURRENT_TEXT_COLOR = 0xFF222222;
	private static final int ITEM_TEXT_COLOR = 0xFF999999;
	private static final int LABEL_COLOR = 0xFF222222;
	private static final int BAND_COLOR = 0x3333B5E5;

	private NumericWheelAdapter adapter;
	private String label;
	private int currentItem;
	private OnChangedListener changedListener;

	/** Told when the current item changes. */
	public interface OnChangedListener {
		void onChanged(WheelView wheel);
	}
	/**
	 * Pixels the rows are shifted down from their resting place. While scrolling it stays within
	 * half an item height of zero, and it returns to 0 when a drag or fling ends.
	 */
	private float scrollOffset;

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bandPaint = new Paint();
	private float itemHeight;
	private float labelGap;

	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private float lastTouchY;
	private int lastFlingY;
	private int minFlingVelocity;
	private int maxFlingVelocity;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		setup();
	}

	/**
	 * Sets the wheel's look and its touch scrolling back to their defaults.
	 */
	public void setup() {
		setupAppearance();
		setupBehavior();
	}

	/**
	 * Sets the text sizes, colours and row height, scaled to the screen.
	 */
	public void setupAppearance() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float textSize = 20 * metrics.scaledDensity;
		currentPaint.setTextSize(textSize);
		currentPaint.setColor(CURRENT_TEXT_COLOR);
		currentPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setFakeBoldText(true);
		itemPaint.setTextSize(textSize);
		itemPaint.setColor(ITEM_TEXT_COLOR);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTextSize(textSize * 0.8f);
		labelPaint.setColor(LABEL_COLOR);
		bandPaint.setColor(BAND_COLOR);
		// Example: at scaledDensity 3, textSize = 60 px and each row is 120 px tall.
		itemHeight = textSize * 2;
		labelGap = 4 * metrics.density;
		refresh();
	}

	/**
	 * Stops any scrolling and reads the system's fling speeds.
	 */
	public void setupBehavior() {
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		scroller.forceFinished(true);
		scrollOffset = 0;
		invalidate();
	}

	/**
	 * Empties the wheel: no adapter, no label, first item.
	 */
	public void clear() {
		adapter = null;
		label = null;
		currentItem = 0;
		scroller.forceFinished(true);
		scrollOffset = 0;
		refresh();
	}

	/**
	 * Measures and draws the wheel again.
	 */
	public void refresh() {
		requestLayout();
		invalidate();
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		// Re-clamps the current item into the new adapter's range, which may fire the listener.
		setCurrentItem(currentItem);
		refresh();
	}

	public void setLabel(String label) {
		this.label = label;
		refresh();
	}

	public void setCurrentItem(int index) {
		int count = itemsCount();
		int old = currentItem;
		// Example: with 10 items, index 15 becomes 9 and -2 becomes 0. An empty wheel always sits
		// at 0.
		currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
		scroller.forceFinished(true);
		scrollOffset = 0;
		invalidate();
		// Notifies the listener only when the index actually changes.
		changed(old);
	}

	public void setOnChangedListener(OnChangedListener listener) {
		changedListener = listener;
	}

	private void changed(int old) {
		if (currentItem != old && changedListener != null) {
			changedListener.onChanged(this);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private float labelWidth() {
		return label == null || label.length() == 0 ? 0 : labelPaint.measureText(label) + labelGap;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float textWidth = adapter == null ? 0 : currentPaint.measureText(adapter.getLongestItem());
		// Width is the longest number plus the label, plus one row height as spare room.
		int width = (int) Math.ceil(textWidth + labelWidth() + itemHeight) + getPaddingLeft() + getPaddingRight();
		// Example: with 120 px rows, the content height is 600 px.
		int height = (int) Math.ceil(itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		canvas.drawRect(getPaddingLeft(), centerY - itemHeight / 2, getWidth() - getPaddingRight(),
				centerY + itemHeight / 2, bandPaint);
		int count = itemsCount();
		float labelWidth = labelWidth();
		float textRight = getWidth() - getPaddingRight() - labelWidth;
		float textCenterX = (getPaddingLeft() + textRight) / 2;
		// Moves the baseline so the text is centred on the row line rather than sitting on it.
		float baselineShift = -(currentPaint.ascent() + currentPaint.descent()) / 2;
		// Draws rows from -3 to +3, so a row sliding in at the top or bottom is already drawn.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= count) {
				continue;
			}
			// Rows sit one item height apart and all move together by scrollOffset.
			float y = centerY + i * itemHeight + scrollOffset;
			canvas.drawText(adapter.getItem(index), textCenterX, y + baselineShift, i == 0 ? currentPaint : itemPaint);
		}
		if (labelWidth > 0) {
			float labelShift = -(labelPaint.ascent() + labelPaint.descent()) / 2;
			canvas.drawText(label, textRight + labelGap / 2, centerY + labelShift, labelPaint);
		}
	}

	/**
	 * Moves the items by dy pixels, stepping the current item as a row passes the middle, and
	 * stopping at the first and last items.
	 */
	private void scrollItems(float dy) {
		int count = itemsCount();
		int old = currentItem;
		scrollOffset += dy;
		// Example with 120 px rows: an offset of 0 moved by dy 130 becomes 130. That is over 60,
		// so the item index drops by one and the offset becomes 10.
		while (scrollOffset > itemHeight / 2 && currentItem > 0) {
			currentItem--;
			scrollOffset -= itemHeight;
		}
		while (scrollOffset < -itemHeight / 2 && currentItem < count - 1) {
			currentItem++;
			scrollOffset += itemHeight;
		}
		// At the first or last item, any shift past the end is cancelled and a running fling is
		// stopped.
		if ((currentItem == 0 && scrollOffset > 0) || (currentItem >= count - 1 && scrollOffset < 0)) {
			scrollOffset = 0;
			scroller.forceFinished(true);
		}
		invalidate();
		changed(old);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false ignores touches when the view is disabled or has no items.
		if (!isEnabled() || itemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastTouchY = event.getY();
			if (getParent() != null) {
				// Stops a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollItems(event.getY() - lastTouchY);
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity is measured in pixels per second and capped at the system maximum.
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (Math.abs(velocity) > minFlingVelocity) {
				lastFlingY = 0;
				// The fling starts from 0 with very wide bounds. The real limits come from
				// scrollItems at the first and last items.
				scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
			} else {
				// A slow release snaps the rows back onto the current item.
				scrollOffset = 0;
				invalidate();
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			// Passes only the distance moved since the last step, so the fling adds to
			// scrollOffset the same way a drag does.
			scrollItems(y - lastFlingY);
			lastFlingY = y;
			if (scroller.isFinished()) {
				// When the fling ends, the rows settle exactly on the current item.
				scrollOffset = 0;
			}
			postInvalidate();
		}
	}
}
