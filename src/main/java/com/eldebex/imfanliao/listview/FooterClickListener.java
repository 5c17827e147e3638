/*
 * Turns any click on the view it is set on into a call to the held XListView's startLoadMore.
 */
package com.eldebex.imfanliao.listview;

import android.view.View;

/**
 * 
 * 加载更多view的点击事件
 * 
 */
final class FooterClickListener implements View.OnClickListener {
    final XListView listView;

    FooterClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View view) {
        listView.startLoadMore();
    }
}
