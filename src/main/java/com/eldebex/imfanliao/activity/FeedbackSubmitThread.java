/*
 * Background thread that submits feedback, stores the return code in the activity's resultFlag and
 * then sends message 0 to the activity's handler.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class FeedbackSubmitThread extends Thread 
{
    private final String content;
    private final String contact;
    final FeedbackSubmitListener feedbackSubmitListener;
    
    FeedbackSubmitThread( final FeedbackSubmitListener activityFeedbackSubmitListener, 
            final String content, final String contact )
    {
        feedbackSubmitListener = activityFeedbackSubmitListener;
        this.content = content;
        this.contact = contact;
    }

    public final void run()
    {
        int rc = feedbackSubmitListener.feedbackActivity.submitFeedback( content, contact );
        
        // resultFlag is written before the message is sent, so the handler reads this run's code.
        feedbackSubmitListener.feedbackActivity.resultFlag = rc;
        
        Message msg = new Message();
        msg.what = 0;
        feedbackSubmitListener.feedbackActivity.handler.sendMessage( msg );
    }
}
