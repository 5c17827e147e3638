/*
 * Click listener that calls a on weiboApi with the activity's self field and a new AuthListener
 * built from the activity.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class ThirdPartyLoginListener implements View.OnClickListener
{
    final LoginActivity loginActivity;

    ThirdPartyLoginListener( final LoginActivity activity )
    {
        loginActivity = activity;
    }

    public void onClick( final View v )
    {
        loginActivity.weiboApi.a( loginActivity.self, 
                new AuthListener( loginActivity ) );
    }
}
