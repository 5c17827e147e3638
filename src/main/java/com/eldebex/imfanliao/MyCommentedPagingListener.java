/*
 * Drives refresh and load-more for mycommentedActivity's list. Each one queues a
 * CanActivityListTypeThreeThread on the activity's static executor, using the static pageIndex.
 * Refresh replies go to refreshHandler and load-more replies go to moreHandler.
 */
package com.eldebex.imfanliao;

import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.net.CanActivityListTypeThreeThread;

final class MyCommentedPagingListener implements ListViewListener {
    final mycommentedActivity activity;

    MyCommentedPagingListener(mycommentedActivity mycommentedactivity) {
        activity = mycommentedactivity;
    }

    @Override
    public final void onRefresh() {
        AppState.items.clear();
        // The list is told at once, so its next layout doesn't count rows that are gone.
        if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
        // Refresh empties the shared AppState.items list and restarts at page 1, so the reply
        // fills the list from the start.
        mycommentedActivity.pageIndex = 1;
        CanActivityListTypeThreeThread task = new CanActivityListTypeThreeThread(activity.userId, activity.refreshHandler, mycommentedActivity.pageIndex);
        mycommentedActivity.executor.execute(task);
    }

    @Override
    public final void onLoadMore() {
        // The counter rises before the request, for example from 2 to 3, so each load-more fetches
        // the following page.
        mycommentedActivity.pageIndex++;
        CanActivityListTypeThreeThread task = new CanActivityListTypeThreeThread(activity.userId, activity.moreHandler, mycommentedActivity.pageIndex);
        mycommentedActivity.executor.execute(task);
    }
}
