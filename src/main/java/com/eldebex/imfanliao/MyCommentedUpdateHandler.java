/*
 * Handles list replies for mycommentedActivity with the same steps as its refresh handler. A what
 * of 1 notifies the adapter, the indicators always stop, and any other code adds a timeout toast.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MyCommentedUpdateHandler extends Handler {
    final mycommentedActivity activity;

    MyCommentedUpdateHandler(mycommentedActivity mycommentedactivity) {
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
