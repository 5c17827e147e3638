/*
 * Drives refresh and load-more for mystartedActivity's list. Each one queues a
 * CanActivityListDefaultThread on the activity's static executor, with the static pageIndex as the
 * page. Refresh replies go to refreshHandler and load-more replies go to moreHandler.
 */
package com.eldebex.imfanliao;

import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.net.CanActivityListDefaultThread;

final class MyStartedPagingListener implements ListViewListener {
    final mystartedActivity activity;

    MyStartedPagingListener(mystartedActivity mystartedactivity) {
        activity = mystartedactivity;
    }

    @Override
    public final void onRefresh() {
        AppState.items.clear();
        // The list is told at once, so its next layout doesn't count rows that are gone.
        if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
        // Refresh empties AppState.items and restarts at page 1, so the reply rebuilds the list
        // from the start.
        mystartedActivity.pageIndex = 1;
        CanActivityListDefaultThread task = new CanActivityListDefaultThread(activity.userId, activity.refreshHandler, mystartedActivity.pageIndex);
        mystartedActivity.executor.execute(task);
    }

    @Override
    public final void onLoadMore() {
        // Load-more raises pageIndex first, for example from 1 to 2, so each request asks for the
        // next page.
        mystartedActivity.pageIndex++;
        CanActivityListDefaultThread task = new CanActivityListDefaultThread(activity.userId, activity.moreHandler, mystartedActivity.pageIndex);
        mystartedActivity.executor.execute(task);
    }
}
