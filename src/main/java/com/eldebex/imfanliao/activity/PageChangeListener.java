/*
 * Keeps the start screen's banner indicators in step with the ViewPager. Each time a page is
 * selected, it records the new ad index, shows that ad's title, and moves the focused dot from the
 * previous page to the new one.
 */
package com.eldebex.imfanliao.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldebex.imfanliao.R;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final StartActivity activity;
	/**
	 * Index of the dot that is currently focused. It starts at 0, so it assumes the first dot
	 * begins as the focused one.
	 */
	private int currentPage;

	private PageChangeListener(final StartActivity activity) {
		this.activity = activity;
		this.currentPage = 0;
	}

	PageChangeListener(final StartActivity activity, final byte unused) {
		this(activity);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		activity.currentAd = position;
		activity.adTitleView.setText(activity.adTitles[position]);
		activity.dotViews.get(currentPage)
				.setBackgroundResource(R.drawable.dot_normal);
		activity.dotViews.get(position).setBackgroundResource(
				R.drawable.dot_focused);
		currentPage = position;
	}
}
