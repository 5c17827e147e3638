/*
 * Drives pull-to-refresh and load-more for enteredforActivity's list. Both queue a
 * CanActivityListThread on the activity's static executor, using the static page counter. Refresh
 * replies go to refreshHandler and load-more replies go to moreHandler.
 */
package com.eldebex.imfanliao;

import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.net.CanActivityListThread;

final class EnteredForPagingListener implements ListViewListener {
    final enteredforActivity activity;

    EnteredForPagingListener(enteredforActivity enteredforactivity) {
        activity = enteredforactivity;
    }

    @Override
    public final void onRefresh() {
        AppState.items.clear();
        // The list is told at once, so its next layout doesn't count rows that are gone.
        if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
        // A refresh restarts from page 1 after the shared list is emptied, so the reply rebuilds
        // the list from the start.
        enteredforActivity.page = 1;
        CanActivityListThread task = new CanActivityListThread(activity.userId, activity.refreshHandler, enteredforActivity.page);
        enteredforActivity.executor.execute(task);
    }

    @Override
    public final void onLoadMore() {
        // The counter rises before the request, for example from 1 to 2 after the first load, so
        // each load-more asks for the next page.
        enteredforActivity.page++;
        CanActivityListThread task = new CanActivityListThread(activity.userId, activity.moreHandler, enteredforActivity.page);
        enteredforActivity.executor.execute(task);
    }
}
