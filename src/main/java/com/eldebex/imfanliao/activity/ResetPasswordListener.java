/*
 * Click listener that starts ResetPassword from the login screen, with the activity itself as the
 * Context.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class ResetPasswordListener implements View.OnClickListener
{
    final LoginActivity loginActivity;

    ResetPasswordListener( final LoginActivity activity )
    {
        loginActivity = activity;
    }

    public final void onClick( final View v )
    {
        Intent intent = new Intent( loginActivity, ResetPassword.class );
        loginActivity.startActivity( intent );
    }
}
