/*
 * Receives the first load result for mycommentedActivity and either shows the data or reports a
 * timeout. It runs on the thread the handler was created on.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.application.AppState;

final class MyCommentedLoadHandler extends Handler {
    final mycommentedActivity activity;

    MyCommentedLoadHandler(mycommentedActivity mycommentedactivity) {
        super();
        activity = mycommentedactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // On what == 1 a new DinnerPartyAdapter over the shared AppState.items list is attached.
        // Any other code dismisses the progress dialog and shows the timeout toast.
        if (message.what == 1) {
            activity.adapter = new DinnerPartyAdapter(activity, AppState.items);
            activity.listView.setAdapter(activity.adapter);
            activity.progressDialog.dismiss();
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, R.string.timeout, Toast.LENGTH_LONG).show();
        }
    }
}
