/*
 * Receives the first load result for mycollectActivity and shows it, or reports a timeout. It
 * binds the adapter to the activity's static collectedItems list rather than to AppState.items.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MyCollectLoadHandler extends Handler {
    final mycollectActivity activity;

    MyCollectLoadHandler(mycollectActivity mycollectactivity) {
        super();
        activity = mycollectactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // On what == 1 a new adapter is attached; any other code only dismisses the progress
        // dialog and shows the timeout toast.
        if (message.what == 1) {
            activity.adapter = new DinnerPartyAdapter(activity, mycollectActivity.collectedItems);
            activity.listView.setAdapter(activity.adapter);
            activity.progressDialog.dismiss();
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, R.string.timeout, Toast.LENGTH_LONG).show();
        }
    }
}
