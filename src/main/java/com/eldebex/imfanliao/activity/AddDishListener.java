/*
 * Adds the current dish to the restaurant's selection when the add button is clicked, or shows a
 * long toast if it is already selected.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.Toast;

final class AddDishListener implements View.OnClickListener
{
    final DishDetails dishDetails;

    AddDishListener( final DishDetails activity )
    {
        dishDetails = activity;
    }

    public final void onClick( final View v )
    {
        if ( dishDetails.isAlreadySelected() )
        {
            Toast.makeText( dishDetails, "您已添加该菜品", 1 ).show();
        }
        else
        {
            dishDetails.dish.setCount( 1 );
            dishDetails.selectedList.add( dishDetails.dish );
    
            // The whole updated list is passed to saveSelectedList with restId after each add.
            dishDetails.saveSelectedList( dishDetails.restId, dishDetails.selectedList );
        }
    }
}
