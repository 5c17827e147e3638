/*
 * Handler that receives the login result from LoginThread, closes the progress dialog, and either
 * saves the user and moves to StartActivity or shows the server message in a dialog.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class LoginHandler extends Handler
{
    final LoginClickListener loginClickListener;

    LoginHandler( final LoginClickListener listener )
    {
        loginClickListener = listener;
    }

    @Override
    public void handleMessage( final Message msg )
    {
        // The dialog is dismissed first, on every result, because LoginClickListener showed it
        // before starting the thread.
        loginClickListener.loginActivity.progressDialog.dismiss();

        String loginMessage = msg.getData().getString( "message" );
        int resultFlag = msg.getData().getInt( "result_flag" );

        Log.v( LoginActivity.TAG, "loginMessage = " + loginMessage );

        // Only result_flag 0 counts as success; -1 is what LoginThread sets for a missing response
        // or a JSON error.
        if ( resultFlag == 0 )
        {
            loginClickListener.loginActivity.preferences = loginClickListener.loginActivity.self.getSharedPreferences( "user", Context.MODE_PRIVATE );
            
            SharedPreferences.Editor editor = loginClickListener.loginActivity.preferences.edit();
            
            editor.putString( "username", loginClickListener.loginActivity.username );
            editor.putString( "userid", loginClickListener.loginActivity.userId );
            
            // commit writes the username and user id synchronously before StartActivity is
            // launched.
            editor.commit();
            
            Intent intent = new Intent( loginClickListener.loginActivity,
                    StartActivity.class );
            
            loginClickListener.loginActivity.startActivity( intent );

            // finish removes the login screen after StartActivity is started.
            loginClickListener.loginActivity.finish();
        }
        else
        {
            new AlertDialog.Builder( loginClickListener.loginActivity.self ).setTitle( "验证信息" )
                    .setMessage( loginMessage ).setPositiveButton( "确定", 
                            new LoginDialogOkListener( this ) ).show();
        }
        
        Log.v( LoginActivity.TAG, "loginMessage = " + loginMessage );
    }
}
