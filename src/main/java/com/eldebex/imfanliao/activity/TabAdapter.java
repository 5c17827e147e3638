/*
 * Adapter for the tab grid: it reports one item per entry in tabIcons and builds each cell from
 * item_tab, showing the icon, the title and a highlight on the current tab.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

final class TabAdapter extends BaseAdapter 
{
    private LayoutInflater inflater;
    final JuCanBaoActivity juCanBaoActivity;

    public TabAdapter( final JuCanBaoActivity activity, final Context context )
    {
        juCanBaoActivity = activity;
        
        inflater = LayoutInflater.from( context );
    }

    /**
     * The count comes from tabIcons only, so tabTitles must have at least as many entries.
     */
    public final int getCount()
    {
        return juCanBaoActivity.tabIcons.length;
    }

    public final Object getItem( final int index )
    {
        return juCanBaoActivity.tabIcons[index];
    }

    /**
     * The position is used as the id.
     */
    public final long getItemId( final int id )
    {
        return id;
    }

    public final View getView( final int index, View convertView, final ViewGroup parent )
    {
        TabViewHolder tabViewHolder;

        if ( convertView == null )
        {
            // A new cell is inflated only when there is no view to reuse; its icon and label are
            // cached in a TabViewHolder stored as the tag.
            convertView = inflater.inflate( R.layout.item_tab, null );

            tabViewHolder = new TabViewHolder( juCanBaoActivity );

            tabViewHolder.icon = ( ImageView ) convertView.findViewById( R.id.image_item );
            tabViewHolder.label = ( TextView ) convertView.findViewById( R.id.text_item );
            convertView.setTag( tabViewHolder );
        }
        else
        {
            tabViewHolder = ( TabViewHolder ) convertView.getTag();
        }

        // The highlight for the current tab is set on every call, so recycled views are correct.
        if ( index == juCanBaoActivity.currentTab )
        {
            convertView.setBackgroundResource( R.drawable.product_title_bg );
        }
        else
        {
            convertView.setBackgroundResource( 0 );
        }

        tabViewHolder.icon.setBackgroundResource( juCanBaoActivity.tabIcons[index] );
        // Two spaces are placed before each title.
        tabViewHolder.label.setText( "  " + juCanBaoActivity.tabTitles[index] );

        return convertView;
    }
}
