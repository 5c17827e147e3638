/*
 * Click listener that finishes the activity held in the feedback activity's activity field rather
 * than calling finish on feedbackActivity itself.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class FeedbackCloseListener implements View.OnClickListener
{
    final FeedbackActivity feedbackActivity;

    FeedbackCloseListener( final FeedbackActivity activity )
    {
        feedbackActivity = activity;
    }

    public final void onClick( final View v )
    {
        feedbackActivity.activity.finish();
    }
}
