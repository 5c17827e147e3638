/*
 * Holds the icon and label views of one tab cell so TabAdapter can reuse them without looking them
 * up again.
 */
package com.eldebex.imfanliao.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class TabViewHolder 
{
    final JuCanBaoActivity juCanBaoActivity;
    
    public ImageView icon;
    public TextView label;
    
    TabViewHolder( final JuCanBaoActivity activity )
    {
        juCanBaoActivity = activity;
    }
}
