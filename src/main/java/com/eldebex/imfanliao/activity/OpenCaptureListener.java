/*
 * Click listener that starts CaptureActivity from the dish details screen with an explicit intent
 * and no extras.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class OpenCaptureListener implements View.OnClickListener
{
    final DishDetails dishDetails;

    OpenCaptureListener( final DishDetails activity )
    {
        dishDetails = activity;
    }

    public final void onClick( final View v )
    {
        Intent intent = new Intent();
        
        intent.setClass( dishDetails, CaptureActivity.class );
                
        dishDetails.startActivity( intent );
    }
}
