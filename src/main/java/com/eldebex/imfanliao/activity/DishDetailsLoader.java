/*
 * Background thread that loads the dish's details and its first page of comments, then posts
 * message 0 to uiHandler so the results are shown on the UI thread.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class DishDetailsLoader extends Thread
{
    final DishDetails dishDetails;

    DishDetailsLoader( final DishDetails activity )
    {
        dishDetails = activity;
    }

    public final void run()
    {
        dishDetails.parseDishDetail( dishDetails.dishId );
        dishDetails.parseComments( dishDetails.dishId, 1 );

        Message msg = new Message();

        msg.what = 0;

        dishDetails.uiHandler.sendMessage( msg );
    }
}
