package com.eldebex.imfanliao.activity;

import android.view.View;

/**
 * Calls loginTencent and then checkTencentSession on the activity, in that order.
 */
final class LoginOptionsListener implements View.OnClickListener
{
    final LoginActivity loginActivity;

    LoginOptionsListener( final LoginActivity activity )
    {
        loginActivity = activity;
    }

    public final void onClick( final View v )
    {
        LoginActivity.loginTencent( loginActivity );
        LoginActivity.checkTencentSession( loginActivity );
    }
}
