package com.eldebex.imfanliao;

import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.task.StartedPartyListTask;

final class MyStartedPagingListener implements ListViewListener {
    final mystartedActivity activity;

    MyStartedPagingListener(mystartedActivity mystartedactivity) {
        activity = mystartedactivity;
    }

    @Override
    public final void onRefresh() {
        AppState.items.clear();
        mystartedActivity.pageIndex = 1;
        StartedPartyListTask task = new StartedPartyListTask(activity.userId, activity.refreshHandler, mystartedActivity.pageIndex);
        mystartedActivity.executor.execute(task);
    }

    @Override
    public final void onLoadMore() {
        mystartedActivity.pageIndex++;
        StartedPartyListTask task = new StartedPartyListTask(activity.userId, activity.moreHandler, mystartedActivity.pageIndex);
        mystartedActivity.executor.execute(task);
    }
}
