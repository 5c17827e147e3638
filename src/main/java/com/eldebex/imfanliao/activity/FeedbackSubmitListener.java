/*
 * Click listener for the feedback form: with no network it shows the network dialog, otherwise it
 * reads the content and contact text and starts FeedbackSubmitThread unless the content is empty.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.util.NetworkUtil;

final class FeedbackSubmitListener implements View.OnClickListener
{
    final FeedbackActivity feedbackActivity;

    FeedbackSubmitListener( final FeedbackActivity activity )
    {
        feedbackActivity = activity;
    }

    public final void onClick( final View v )
    {
        if ( !NetworkUtil.isNetworkConnected( feedbackActivity.activity ) )
        {
            NetworkUtil.showNetworkDialog( feedbackActivity.activity, feedbackActivity );
        }
        else
        {
            String content = feedbackActivity.inputText.getText().toString();
            String contact = feedbackActivity.emailText.getText().toString();
            
            // Empty and null content both show the same prompt toast; contact is sent as is, even
            // when empty.
            if ( content != null )
            {
                if ( content.equals( "" ) )
                {
                    Toast.makeText( feedbackActivity.activity, "请输入内容", 1 ).show();
                }
                else
                {
                    // Submission runs off the UI thread; the result comes back as message 0 on the
                    // activity's handler.
                    new FeedbackSubmitThread( this, content, contact ).start();
                }
            }
            else
            {
                Toast.makeText( feedbackActivity.activity, "请输入内容", 1 ).show();
            }
        }
    }
}
