/*
 * Click listener that finishes the HotResActivity it was constructed with.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class HotResCloseListener implements View.OnClickListener
{
    final HotResActivity hotResActivity;

    HotResCloseListener( final HotResActivity activity )
    {
        hotResActivity = activity;
    }

    public final void onClick( final View v )
    {
        hotResActivity.finish();
    }
}
