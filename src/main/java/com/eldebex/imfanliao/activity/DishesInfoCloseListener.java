/*
 * Click listener that finishes the DishesInfo activity passed to its constructor, with no other
 * effect.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class DishesInfoCloseListener implements View.OnClickListener
{   
    final DishesInfo dishesInfo;

    DishesInfoCloseListener( final DishesInfo activity )
    {
        dishesInfo = activity;
    }

    @Override
    public final void onClick(View v)
    {
        dishesInfo.finish();
    }
}
