/*
 * Click listener for the login button: when a network is available it shows a modal progress
 * dialog and runs LoginThread, otherwise it shows a short toast.
 */
package com.eldebex.imfanliao.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.util.NetworkUtil;

final class LoginClickListener implements View.OnClickListener
{
    final LoginActivity loginActivity;
    Handler handler;

    LoginClickListener( final LoginActivity activity )
    {
        loginActivity = activity;
        
        // The handler is created here, on the thread that builds the listener, and LoginThread
        // posts its result to it.
        handler = new LoginHandler( this );
    }

    public void onClick( final View v )
    {
        if ( NetworkUtil.isNetworkConnected( loginActivity.self ) )
        {
            loginActivity.progressDialog = ProgressDialog.show( loginActivity.self, "登录中", "正在登录，请稍候...", true, false );
            new LoginThread( this ).start();
        }
        else
        {
            Toast.makeText( loginActivity.self, "网络不可用！", Toast.LENGTH_SHORT ).show();
        }
    }
}
