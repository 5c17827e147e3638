/*
 * Click listener that logs the user out when a user id is set, clearing the stored username and
 * user id, the in-memory values and the label; otherwise it shows a not-logged-in toast.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.api.AppContext;

final class LogoutListener implements View.OnClickListener
{
    final AccountManage accountManage;

    LogoutListener( final AccountManage activity )
    {
        accountManage = activity;
    }

    @Override
    public final void onClick( final View v )
    {
        if ( AppContext.getUserId() != null )
        {
            SharedPreferences preferences = accountManage.getSharedPreferences( "user", Context.MODE_PRIVATE );
            SharedPreferences.Editor editor = preferences.edit();

            // Storing null through putString removes the key, so later reads return their
            // defaults.
            editor.putString( "username", null );
            editor.putString( "userid", null );
            editor.commit();

            AppContext.setUserId( null );
            AppContext.setUserName( null );
            accountManage.logoutText.setText( "请登录" );

            Toast.makeText( accountManage, "已注销", 1 ).show();
        }
        else if ( AppContext.getUserId() == null )
        {
            Toast.makeText( accountManage, "您还未登录", 1 ).show();
        }
    }
}
