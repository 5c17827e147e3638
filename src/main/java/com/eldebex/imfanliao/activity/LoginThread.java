/*
 * Background thread that runs the login call, packs its message and result_flag into a Bundle and
 * sends it to the listener's handler.
 */
package com.eldebex.imfanliao.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginThread extends Thread
{
    final LoginClickListener loginClickListener;

    LoginThread( final LoginClickListener listener )
    {
        loginClickListener = listener;
    }

    @Override
    public void run()
    {
        JSONObject resultObject = loginClickListener.loginActivity.login();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        try
        {
            // A null response is reported as result_flag -1 with a network error message.
            if ( resultObject != null )
            {
                bundle.putString( "message", resultObject.getString( "message" ) );
                bundle.putInt( "result_flag", resultObject.getInt( "result_flag" ) );
            }
            else
            {
                bundle.putString( "message", "网络连接异常" );
                bundle.putInt( "result_flag", -1 );
            }
        }
        catch ( final JSONException exception )
        {
            // A JSON error is logged and reported as a failed result. The message is still sent, so the dialog always closes.
            Log.e( LoginActivity.TAG, "json wrong" );
            exception.printStackTrace();
            // If the message was read before getInt failed, it stays in the bundle; otherwise
            // message is absent and the handler reads null.
            bundle.putInt( "result_flag", -1 );
        }
        msg.setData( bundle );
        loginClickListener.handler.sendMessage( msg );
    }
}
