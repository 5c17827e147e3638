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
        mycommentedActivity.pageIndex = 1;
        CanActivityListTypeThreeThread task = new CanActivityListTypeThreeThread(activity.userId, activity.refreshHandler, mycommentedActivity.pageIndex);
        mycommentedActivity.executor.execute(task);
    }

    @Override
    public final void onLoadMore() {
        mycommentedActivity.pageIndex++;
        CanActivityListTypeThreeThread task = new CanActivityListTypeThreeThread(activity.userId, activity.moreHandler, mycommentedActivity.pageIndex);
        mycommentedActivity.executor.execute(task);
    }
}
