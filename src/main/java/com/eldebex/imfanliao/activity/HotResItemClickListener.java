/*
 * Item click listener for the restaurant list: it opens RestInfo for the tapped restaurant with
 * its code and the current coordinates, or shows the network dialog when offline.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.util.NetworkUtil;

final class HotResItemClickListener implements AdapterView.OnItemClickListener
{
    final HotResActivity hotResActivity;

    HotResItemClickListener( final HotResActivity activity )
    {
        hotResActivity = activity;
    }

    public final void onItemClick( final AdapterView<?> parent, final View view, final int position, final long id )
    {
        // The list position is reduced by one before indexing restList, so position 1 maps to
        // restList index 0.
        int postion = position - 1;

        if ( !NetworkUtil.isNetworkConnected( hotResActivity.self ) )
        {
            NetworkUtil.showNetworkDialog( hotResActivity.self, hotResActivity );
        }
        else
        {
            Intent intent = new Intent();

            intent.putExtra( "rest_id", hotResActivity.restList.get( postion ).getCode() );
            // Coordinates are sent as strings built by concatenation with an empty string.
            intent.putExtra( "locallat", "" + hotResActivity.latitude );
            intent.putExtra( "locallon", "" + hotResActivity.longitude );
            intent.setClass( hotResActivity, RestInfo.class );

            hotResActivity.startActivity( intent );
        }
    }
}
