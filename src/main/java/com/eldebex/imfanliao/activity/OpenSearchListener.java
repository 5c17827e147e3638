/*
 * Click listener that starts SearchActivity from the dish details screen with an explicit intent
 * and no extras.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class OpenSearchListener implements View.OnClickListener
{
    final DishDetails dishDetails;

    OpenSearchListener( final DishDetails activity )
    {
        dishDetails = activity;
    }

    public final void onClick( final View v )
    {
        Intent intent = new Intent();
        
        intent.setClass( dishDetails, SearchActivity.class );
                
        dishDetails.startActivity( intent );
    }
}
