/*
 * Click listener that finishes the dish details activity it was built with; it holds no other
 * state.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class DishDetailsCloseListener implements View.OnClickListener
{
    final DishDetails dishDetails;

    DishDetailsCloseListener( final DishDetails activity )
    {
        dishDetails = activity;
    }

    public final void onClick( final View v )
    {
        dishDetails.finish(); 
    }
}
