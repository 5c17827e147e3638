package com.eldebex.wheelselector;

/**
 * The numbers from min to max, both included, as the items of a WheelView.
 */
public class NumericWheelAdapter {
	private final int minValue;
	private final int maxValue;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	final int getItemsCount() {
		return maxValue < minValue ? 0 : maxValue - minValue + 1;
	}

	/**
	 * The text of the item at index, or null outside the range.
	 */
	final String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return Integer.toString(minValue + index);
	}

	/**
	 * The longest item text, for measuring the wheel.
	 */
	final String getLongestItem() {
		String min = Integer.toString(minValue);
		String max = Integer.toString(maxValue);
		return min.length() > max.length() ? min : max;
	}
}
