/*
 * Background thread that loads the next page of restaurants at the stored coordinates without
 * replacing restList, then posts message 3 so the handler refreshes the adapter.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class HotResNextPageLoader extends Thread
{
    final HotResActivity hotResActivity;

    HotResNextPageLoader( final HotResActivity activity )
    {
        hotResActivity = activity;
    }

    public final void run()
    {
        ++hotResActivity.pageNumber;

        hotResActivity.loadRestaurants( hotResActivity.pageNumber, String.valueOf( hotResActivity.latitude ),
                String.valueOf( hotResActivity.longitude ) );

        Message msg = new Message();
        msg.what = 3;

        hotResActivity.uiHandler.sendMessage( msg );
    }
}
