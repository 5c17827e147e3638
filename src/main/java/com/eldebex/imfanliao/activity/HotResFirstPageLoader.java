/*
 * Background thread that reloads the restaurant list from page 1 at the stored coordinates and
 * posts message 4 so the handler rebuilds the adapter.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

import com.eldebex.imfanliao.bean.Record;

import java.util.ArrayList;

final class HotResFirstPageLoader extends Thread
{
    final HotResActivity hotResActivity;

    HotResFirstPageLoader( final HotResActivity activity )
    {
        hotResActivity = activity;
    }

    public final void run()
    {
        hotResActivity.pageNumber = 1;
        // A new list replaces the old one before loading, so results from earlier pages are
        // dropped.
        hotResActivity.restList = new ArrayList<Record>();

        hotResActivity.loadRestaurants( hotResActivity.pageNumber, String.valueOf( hotResActivity.latitude ),
                String.valueOf( hotResActivity.longitude ) );

        Message msg = new Message();

        msg.what = 4;

        hotResActivity.uiHandler.sendMessage( msg );
    }
}
