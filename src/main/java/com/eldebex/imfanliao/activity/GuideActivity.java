/*
 * Shows four inflated intro pages in a ViewPager with one dot per page; the dot for the current
 * page is disabled and the others enabled, and onPageSelected moves that mark as pages change.
 * initDots must run after pages is filled, since it sizes the dot array from it.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.ViewPagerAdapter;
import com.eldebex.imfanliao.common.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private List pages;
	private int currentPage;
	private ImageView[] dots;

	private void initDots() {
		// Takes the first pages.size() children of this layout as dots, so it needs at least four
		// image children.
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		dots = new ImageView[pages.size()];

		for (int i = 0; i < pages.size(); i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);
		}

		currentPage = 0;
		dots[currentPage].setEnabled(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		LayoutInflater mLi = LayoutInflater.from(this);

		pages = new ArrayList();
		View ad1 = mLi.inflate(R.layout.what_new_one, null);
		View ad2 = mLi.inflate(R.layout.what_new_two, null);
		View ad3 = mLi.inflate(R.layout.what_new_three, null);
		View ad4 = mLi.inflate(R.layout.what_new_four, null);

		pages.add(ad1);
		pages.add(ad2);
		pages.add(ad3);
		pages.add(ad4);
		pagerAdapter = new ViewPagerAdapter(pages, this);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(this);

		initDots();
	}

	public void onPageScrollStateChanged(int arg0) {

	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	public void onPageSelected(int pos) {
		// Out-of-range positions and reselecting the current page are ignored; e.g. moving from 0
		// to 2 disables dot 2 and re-enables dot 0.
		if (!(pos < 0 || pos > pages.size() - 1 || currentPage == pos)) {
			dots[pos].setEnabled(false);
			dots[currentPage].setEnabled(true);

			currentPage = pos;
		}
	}
}
