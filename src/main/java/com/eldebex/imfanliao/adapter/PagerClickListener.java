package com.eldebex.imfanliao.adapter;

import android.view.View;

final class PagerClickListener implements View.OnClickListener {
	final ViewPagerAdapter adapter;

	PagerClickListener(ViewPagerAdapter adapter2) {
		adapter = adapter2;
	}

	/**
	 * The guide is marked as shown first, so it is not offered again once the login screen opens.
	 */
	public final void onClick(View v) {
		ViewPagerAdapter.saveFirstInFlag(adapter);
		ViewPagerAdapter.startLogin(adapter);
	}
}
