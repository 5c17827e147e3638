/*
 * Pages through a list of ready-made views in a ViewPager. instantiateItem adds the view at
 * position modulo the count and returns that view as the page key. destroyItem removes the same
 * view, and isViewFromObject matches by identity. The count is taken once in the constructor, so
 * later size changes of the list are not seen.
 */
package com.eldebex.imfanliao;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class PhotoPagerAdapter extends PagerAdapter {
	final PhotoActivity activity;
	private ArrayList photos;
	private int photoCount;

	public PhotoPagerAdapter(PhotoActivity photoActivity, ArrayList photoArrayList) {
		this.activity = photoActivity;
		this.photos = photoArrayList;
		// A null list gives a count of 0.
		this.photoCount = (this.photos == null ? 0 : this.photos.size());
	}

	@Override
	public final void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) this.photos.get(position % this.photoCount));
	}

	@Override
	public final void finishUpdate(View view) {
	}

	@Override
	public final int getCount() {
		return this.photoCount;
	}

	@Override
	public final int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE, so each page is rebuilt when the data set is reported
		// changed.
		return -2;
	}

	@Override
	public final Object instantiateItem(View view, int position) {
		// Any exception from addView is swallowed, and the view is returned anyway. With 3 views,
		// for example, position 4 maps to index 1.
		try {
			((ViewPager) view).addView((View) this.photos.get(position % this.photoCount), 0);
		} catch (Exception e) {
		}
		return this.photos.get(position % this.photoCount);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
