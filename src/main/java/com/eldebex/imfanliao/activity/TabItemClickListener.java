/*
 * Grid item click listener that, when a different tab is tapped, highlights it, clears the other
 * tabs' backgrounds, resets their icons and calls switchTab; tapping the current tab does nothing
 * beyond recording it.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.eldebex.imfanliao.R;

final class TabItemClickListener implements AdapterView.OnItemClickListener
{
    final JuCanBaoActivity juCanBaoActivity;

    TabItemClickListener( final JuCanBaoActivity activity )
    {
        juCanBaoActivity = activity;
    }

    public final void onItemClick( final AdapterView<?> arg0, final View arg1, final int position, final long arg3 )
    {
        juCanBaoActivity.previousTab = juCanBaoActivity.currentTab;
        juCanBaoActivity.currentTab = position;

        if ( juCanBaoActivity.previousTab != juCanBaoActivity.currentTab )
        {
            // Child indexes are used as tab positions, so every tab is expected to be shown,
            // starting at position 0.
            RelativeLayout layout = ( RelativeLayout ) juCanBaoActivity.gridView.getChildAt( position );
            layout.setBackgroundResource( R.drawable.product_title_bg );

            for ( int i = 0; i < juCanBaoActivity.tabTitles.length; i++ )
            {
                if ( i == position )
                {
                    continue;
                }

                layout = ( RelativeLayout ) juCanBaoActivity.gridView.getChildAt( i );
                layout.setBackgroundDrawable( null );
                // Child 1 of each cell is taken to be the icon view.
                layout.getChildAt( 1 ).setBackgroundResource( juCanBaoActivity.tabIcons[i] );
            }

            juCanBaoActivity.switchTab( position );
        }
    }
}
