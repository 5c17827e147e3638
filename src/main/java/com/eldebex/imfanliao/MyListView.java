/*
 * ListView whose measured height grows to fit all of its rows, instead of scrolling inside a fixed
 * height.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 让列表按全部内容的高度展开
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 fits in a MeasureSpec's 30 size bits without touching the mode
		// bits. With AT_MOST, the list may report its full content height.
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
