/*
 * Back button handler for mycommentedActivity: a click finishes the activity, and Android then
 * shows whatever screen lies beneath it.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class MyCommentedBackListener implements android.view.View.OnClickListener {
    final mycommentedActivity activity;

    MyCommentedBackListener(mycommentedActivity mycommentedactivity) {
        activity = mycommentedactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
