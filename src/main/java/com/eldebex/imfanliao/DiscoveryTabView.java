/*
 * Builds the view for one tab of the discovery screen by inflating a shared layout and picking its
 * background image and label from the tab index given at construction.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class DiscoveryTabView extends FrameLayout {
    final discovery_activity activity;
    private int tab_index;

    public DiscoveryTabView(discovery_activity discovery_activity1, Context context, int i) {
        super(context);
        activity = discovery_activity1;
        tab_index = i;
        // The layout is inflated without a parent and becomes this FrameLayout's child only when
        // addView runs at the end of the constructor.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.discovery_tab, null);
        TextView textview = (TextView) view.findViewById(R.id.left);
        ImageView imageview = (ImageView) view.findViewById(R.id.image_discovery);
        // Only indices 0 and 1 are handled; any other index keeps whatever image and text the
        // layout itself defines.
        if (tab_index == 0) {
            imageview.setBackgroundResource(R.drawable.tab_discovery_left);
            textview.setText("\u9644\u8FD1\u5403\u8D27");
        }
        if (tab_index == 1) {
            imageview.setBackgroundResource(R.drawable.tab_discovery_right);
            textview.setText("\u9644\u8FD1\u7EA6\u4F1A");
        }
        addView(view);
    }
}
