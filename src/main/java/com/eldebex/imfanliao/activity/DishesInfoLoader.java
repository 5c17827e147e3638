/*
 * Background thread that fetches restaurant, order and dish data in sequence, then posts message 0
 * to handler so the UI thread shows them.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class DishesInfoLoader extends Thread
{
    final DishesInfo dishesInfo;

    DishesInfoLoader( final DishesInfo activityDishesInfo )
    {
        dishesInfo = activityDishesInfo;
    }

    @Override
    public final void run()
    {
        dishesInfo.parseResInfo( dishesInfo.restId );
        
        // A result flag of 0 for this restaurant and user calls markLoaded.
        if ( DishesInfo.queryResultFlag( dishesInfo.restId, dishesInfo.userId ) == 0 )
        {
            dishesInfo.markLoaded();
        }
        
        dishesInfo.parseOrderInfo( dishesInfo.orderId );
        dishesInfo.parseDishes( dishesInfo.dishes );
        
        Message msg = new Message();
        msg.what = 0;

        dishesInfo.handler.sendMessage( msg );
    }
}
