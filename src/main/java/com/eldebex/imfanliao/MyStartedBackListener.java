/*
 * Back button handler for mystartedActivity: a click finishes the activity, and Android then shows
 * the screen beneath it.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class MyStartedBackListener implements android.view.View.OnClickListener {
    final mystartedActivity activity;

    MyStartedBackListener(mystartedActivity mystartedactivity) {
        activity = mystartedactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
