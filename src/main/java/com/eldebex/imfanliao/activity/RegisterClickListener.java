/*
 * Click listener that starts RegisteActivity from the login screen, using the activity's self
 * field as the Context.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener implements View.OnClickListener
{
    final LoginActivity loginActivity;

    RegisterClickListener( final LoginActivity activity )
    {
        loginActivity = activity;
    }

    public void onClick( final View arg0 )
    {
        loginActivity.startActivity( new Intent( loginActivity.self, RegisteActivity.class ) );
    }
}
