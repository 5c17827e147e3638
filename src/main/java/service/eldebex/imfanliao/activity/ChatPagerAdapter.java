package service.eldebex.imfanliao.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The pages are fixed views in activity.expressionViews, and each object returned is the view itself, which
 * isViewFromObject relies on.
 */
final class ChatPagerAdapter extends PagerAdapter {

	final ChatActivity activity;
	
	ChatPagerAdapter(ChatActivity activity) {
		this.activity = activity;
	}
	
	// 删除页卡
	public final void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) activity.expressionViews.get(arg1)); // 删除页卡
	}

	// 返回页卡的数量
	public final int getCount() {
		return activity.expressionViews.size(); // 返回页卡的数量
	}

	// 页卡初始化
	public final Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView((View) activity.expressionViews.get(arg1));
		return activity.expressionViews.get(arg1);
	}

	public final boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
