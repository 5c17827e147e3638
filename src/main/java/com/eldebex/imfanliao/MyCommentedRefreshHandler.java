/*
 * Handles refresh replies for mycommentedActivity. A what of 1 notifies the adapter that
 * AppState.items has changed. Both list indicators always stop, and failure adds a timeout toast.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MyCommentedRefreshHandler extends Handler {
    final mycommentedActivity activity;

    MyCommentedRefreshHandler(mycommentedActivity mycommentedactivity) {
        super();
        activity = mycommentedactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            // Requires the load handler to have already set activity.adapter.
            activity.adapter.notifyDataSetChanged();
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        } else {
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
            Toast.makeText(activity, R.string.timeout, Toast.LENGTH_LONG).show();
        }
    }
}
