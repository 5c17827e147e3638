/*
 * Handler that, on message 0 from the loader thread, copies the order's price fields into their
 * views and builds a FinalDishAdapter over the dish list. Other message codes are ignored.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.adapter.FinalDishAdapter;

final class DishesInfoHandler extends Handler 
{
    final DishesInfo dishesInfo;

    DishesInfoHandler( final DishesInfo activity )
    {
        dishesInfo = activity;
    }

    public final void handleMessage( final Message msg )
    {
        if ( msg.what == 0 )
        {
            dishesInfo.totalPriceView.setText( dishesInfo.totalPrice );
            dishesInfo.discountPriceView.setText( dishesInfo.discountPrice );
            dishesInfo.finalPriceView.setText( dishesInfo.finalPrice );
            dishesInfo.prePayView.setText( "预付" + dishesInfo.prePay );

            // The adapter is handed the three price views, the list view and the order, restaurant
            // and discount values, so it is built only once the loader has filled these fields.
            dishesInfo.dishAdapter = new FinalDishAdapter( dishesInfo, dishesInfo.dishList,
                    dishesInfo.totalPriceView, dishesInfo.discountPriceView, dishesInfo.prePayView,
                    dishesInfo.dishListView, dishesInfo.restId, dishesInfo.orderId, dishesInfo.loaded, 
                    dishesInfo.discountType, dishesInfo.discountDetail );

            dishesInfo.dishListView.setAdapter( dishesInfo.dishAdapter );
        }
    }
}
