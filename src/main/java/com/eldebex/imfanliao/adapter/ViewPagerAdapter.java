/*
 * Gives a fixed list of prebuilt page views to a ViewPager. Each page is added to the container
 * when it is instantiated and removed when it is destroyed, and the page view itself is the key
 * object. The last page binds a PagerClickListener to the start button. Two static helpers store
 * isFirstIn as false in the first_pref preferences, and open LoginActivity while finishing the
 * current activity.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.eldebex.imfanliao.LoginActivity;
import com.eldebex.imfanliao.R;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	Activity activity;
	private List pages;

	public ViewPagerAdapter(List pages, Activity activity) {
		this.pages = pages;
		this.activity = activity;
	}

	// Marks the guide pages as already shown
	static void saveFirstInFlag(ViewPagerAdapter adapter) {
		// commit writes synchronously, so the flag is stored before this method returns.
		SharedPreferences.Editor editor = adapter.activity.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit();
		editor.putBoolean("isFirstIn", false);
		editor.commit();
	}

	// Opens the login screen and closes the guide
	static void startLogin(ViewPagerAdapter adapter) {
		Intent intent = new Intent(adapter.activity, LoginActivity.class);
		adapter.activity.startActivity(intent);
		// Finishing removes this activity from the back stack, so pressing Back on the login
		// screen does not return here.
		adapter.activity.finish();
	}

	@Override
	public void destroyItem(View paramView, int paramInt, Object paramObject) {
		((ViewPager) paramView).removeView((View) this.pages.get(paramInt));
	}

	@Override
	public void finishUpdate(View paramView) {
	}

	@Override
	public int getCount() {
		if (this.pages != null)
			return this.pages.size();
		return 0;
	}

	@Override
	public Object instantiateItem(View paramView, int paramInt) {
		((ViewPager) paramView).addView((View) this.pages.get(paramInt), 0);
		// Only the last page gets the listener, so with 3 pages only index 2 does. The lookup runs
		// on the ViewPager, which searches every page added so far.
		if (paramInt == -1 + this.pages.size()) {
			paramView.findViewById(R.id.sharesina);
			((Button) paramView
					.findViewById(R.id.iv_start_jucanbao))
					.setOnClickListener(new PagerClickListener(this));
		}
		return this.pages.get(paramInt);

	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		// This works because instantiateItem returns the page view itself.
		return paramView == paramObject;
	}

	@Override
	public void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, so restoreState has nothing to restore.
		return null;
	}

	@Override
	public void startUpdate(View paramView) {
	}
}
