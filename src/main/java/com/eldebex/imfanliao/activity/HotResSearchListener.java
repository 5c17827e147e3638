/*
 * Click listener that opens SearchActivity with an explicit intent from the hot restaurants
 * screen; no extras are passed.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class HotResSearchListener implements View.OnClickListener
{
    final HotResActivity hotResActivity;

    HotResSearchListener( final HotResActivity activity )
    {
        hotResActivity = activity;
    }

    public final void onClick( final View v )
    {
        Intent intent = new Intent();

        intent.setClass( hotResActivity, SearchActivity.class );

        hotResActivity.startActivity( intent );
    }
}
