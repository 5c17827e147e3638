package service.eldebex.imfanliao.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Works like ChatPagerAdapter over moreViews: views are only added and removed, never created, so
 * moreViews should not change while the pager shows it.
 */
final class ChatFacePagerAdapter extends PagerAdapter {

	final ChatActivity activity;
	
	ChatFacePagerAdapter(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) activity.moreViews.get(arg1));
	}

	@Override
	public final int getCount() {
		return activity.moreViews.size();
	}

	@Override
	public final Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView((View) activity.moreViews.get(arg1));
		return activity.moreViews.get(arg1);
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
