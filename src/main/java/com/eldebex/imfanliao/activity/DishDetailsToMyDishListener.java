/*
 * Click listener that opens MyDishCom, passing the current dish id and restaurant id as the extras
 * dish_id and rest_id.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class DishDetailsToMyDishListener implements View.OnClickListener
{
    final DishDetails dishDetails;

    DishDetailsToMyDishListener( final DishDetails activity )
    {
        dishDetails = activity;
    }

    public final void onClick( final View v )
    {
        Intent intent = new Intent();
        
        intent.putExtra( "dish_id", dishDetails.dishId );
        intent.putExtra( "rest_id", dishDetails.restId );
        // The activity serves as the Context for this explicit target.
        intent.setClass( dishDetails, MyDishCom.class );
                
        dishDetails.startActivity( intent );
    }
}
