/*
 * Handler that reports the feedback result stored in resultFlag once message 0 arrives: 0 shows a
 * thank-you toast and closes the screen, 1 shows a toast about the email format, and any other
 * flag shows nothing.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class FeedbackHandler extends Handler 
{
    final FeedbackActivity feedbackActivity;

    FeedbackHandler( final FeedbackActivity activity )
    {
        feedbackActivity = activity;
    }

    public final void handleMessage( final Message msg )
    {
        if ( msg.what == 0 )
        {
            if ( feedbackActivity.resultFlag == 0 )
            {
                Toast.makeText( feedbackActivity, "感谢您的反馈,我们会尽快解决", 1 ).show();
                feedbackActivity.finish();
            }
            else if ( feedbackActivity.resultFlag == 1 )
            {
                Toast.makeText( feedbackActivity, "邮箱格式不正确", 1 ).show();
            }
        }
    }
}
