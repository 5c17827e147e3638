/*
 * Feeds a ViewPager from a fixed list of page Views. Each page View is itself the key object: it
 * is added on instantiate and removed on destroy, so isViewFromObject is an identity check.
 */
package com.eldebex.imfanliao;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 主界面的ViewPager页面适配器
 */
final class HomePagerAdapter extends PagerAdapter {

    public HomePagerAdapter(HomeActivity activity, List list) {
        super();

        this.activity = activity;
        this.pages = list;
    }

    @Override
    public final void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) pages.get(arg1));
    }

    @Override
    public final int getCount() {
        // The count is read live from the list, and the positions given to instantiateItem and
        // destroyItem index straight into it.
        return pages.size();
    }

    @Override
    public final Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView((View) pages.get(arg1), 0);
        return pages.get(arg1);
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    private List pages;
    final HomeActivity activity;
}
