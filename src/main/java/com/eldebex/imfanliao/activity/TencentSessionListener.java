/*
 * Login listener that, on completion, shows a long toast including the result of tencentAuth.a()
 * and then calls shareToWeibo.
 */
package com.eldebex.imfanliao.activity;

import android.widget.Toast;

final class TencentSessionListener extends QQLoginListener
{
    final LoginActivity loginActivity;

    TencentSessionListener( final LoginActivity activity ) 
    {
        super( activity, (byte) 0 );
        loginActivity = activity;
    }
    
    @Override
    protected final void notifyComplete()
    {
        Toast.makeText(loginActivity.self, "mTencent.isSessionValid()=" + loginActivity.tencentAuth.a(), Toast.LENGTH_LONG).show();
        
        loginActivity.shareToWeibo();
    }
}
