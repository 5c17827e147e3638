/*
 * Feeds the start screen's banner ViewPager from the activity's prebuilt adViews. It adds a view
 * when a page is created and removes it when the page is destroyed, and it saves no state.
 */
package com.eldebex.imfanliao.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class StartPagerAdapter extends PagerAdapter {

	final StartActivity activity;

	private StartPagerAdapter(final StartActivity activity) {
		this.activity = activity;
	}

	StartPagerAdapter(final StartActivity activity, final byte unused) {
		this(activity);
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final void finishUpdate(View container) {
	}

	@Override
	public final int getCount() {
		// The count comes from adImages, but the pages come from adViews, so adViews must hold at
		// least adImages.length views.
		return activity.adImages.length;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.adViews.get(position));
		return activity.adViews.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Each page object is the view itself, so checking identity is enough.
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View container) {
	}
}
