/*
 * Back button handler for mycollectActivity: a click finishes the activity, and Android then
 * returns to the screen beneath it.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class MyCollectBackListener implements android.view.View.OnClickListener {
    final mycollectActivity activity;

    MyCollectBackListener(mycollectActivity mycollectactivity) {
        activity = mycollectactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
