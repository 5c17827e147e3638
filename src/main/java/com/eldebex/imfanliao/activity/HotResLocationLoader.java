/*
 * Background thread started through the location listener that resets the restaurant list, the
 * button tag and the page number, loads page 1 at the activity's coordinates and posts message 2.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

import com.eldebex.imfanliao.bean.Record;

import java.util.ArrayList;

final class HotResLocationLoader extends Thread
{
    final HotResLocationListener locationListener;

    HotResLocationLoader( final HotResLocationListener listener )
    {
        locationListener = listener;
    }

    public final void run()
    {
        locationListener.activity.restList = new ArrayList<Record>();
        locationListener.activity.restButton.setTag( 0 );

        // A fresh list starts again at page 1.
        locationListener.activity.pageNumber = 1;
        locationListener.activity.loadRestaurants( locationListener.activity.pageNumber,
                String.valueOf( locationListener.activity.latitude ),
                String.valueOf( locationListener.activity.longitude ) );

        Message msg = new Message();
        // Code 2 makes the handler dismiss the loading dialog and build a new adapter.
        msg.what = 2;

        locationListener.activity.uiHandler.sendMessage( msg );
    }
}
