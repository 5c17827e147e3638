/*
 * An XListView that measures its height as large as its content asks, up to a very large limit.
 */
package com.eldebex.imfanliao.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

public class commentXListView extends XListView implements AbsListView.OnScrollListener {

	public commentXListView(Context context) {
		super(context);
	}

	public commentXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public commentXListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by 2 because MeasureSpec packs the mode into the top two bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
