package com.eldebex.imfanliao.adapter;

import android.view.View;

final class PagerClickListener implements View.OnClickListener {
	final ViewPagerAdapter adapter;

	PagerClickListener(ViewPagerAdapter adapter2) {
		adapter = adapter2;
	}

	/**
	 * Old dots are removed first, so the set is rebuilt rather than appended to.
	 */
	public final void onClick(View v) {
		adapter.removeOldDots();
		adapter.createDots();
	}
}
