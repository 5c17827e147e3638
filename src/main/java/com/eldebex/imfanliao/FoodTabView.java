/*
 * Builds one tab header from the food_tab layout, choosing the icon and label by index: 0 gets the
 * left discovery icon with "美食分享", and 1 gets the right one with "附近餐厅".
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Tab标签视图
 */
final class FoodTabView extends FrameLayout {

    public FoodTabView(FoodTabActivity activity, Context context, int i) {
        super(context);

        this.activity = activity;

        this.tabIndex = i;

        // The layout is inflated without a parent and then added as the only child of this frame.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.food_tab, null);

        ImageView icon = (ImageView) view.findViewById(R.id.tab_image);
        TextView text = (TextView) view.findViewById(R.id.tab_text);

        // Any index other than 0 or 1 leaves the icon and text as the layout defines them.
        if (tabIndex == 0) {
            icon.setBackgroundResource(R.drawable.tab_discovery_left);
            text.setText("美食分享");
        }

        if (tabIndex == 1) {
            icon.setBackgroundResource(R.drawable.tab_discovery_right);
            text.setText("附近餐厅");
        }

        addView(view);
    }

    private int tabIndex;
    final FoodTabActivity activity;
}
