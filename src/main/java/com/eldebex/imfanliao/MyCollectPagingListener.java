/*
 * Drives refresh and load-more for mycollectActivity's list. Each one queues a ShareListThread on
 * the activity's static executor, with the static pageIndex as the page. Refresh replies go to
 * refreshHandler and load-more replies go to moreHandler.
 */
package com.eldebex.imfanliao;

import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.v2.net.ShareListThread;

final class MyCollectPagingListener implements ListViewListener {
    final mycollectActivity activity;

    MyCollectPagingListener(mycollectActivity mycollectactivity) {
        activity = mycollectactivity;
    }

    @Override
    public final void onRefresh() {
        mycollectActivity.collectedItems.clear();
        // The list is told at once, so its next layout doesn't count rows that are gone.
        if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
        // Refresh empties collectedItems and restarts at page 1.
        mycollectActivity.pageIndex = 1;
        ShareListThread task = new ShareListThread(activity.userId, activity.refreshHandler, mycollectActivity.pageIndex);
        mycollectActivity.executor.execute(task);
    }

    @Override
    public final void onLoadMore() {
        // Load-more raises pageIndex first, for example from 1 to 2, so each request asks for the
        // next page.
        mycollectActivity.pageIndex++;
        ShareListThread task = new ShareListThread(activity.userId, activity.moreHandler, mycollectActivity.pageIndex);
        mycollectActivity.executor.execute(task);
    }
}
