/*
 * Builds the icon-and-label view for one tab of TabMainActivity's bar. The drawable and the label
 * text are chosen from the index passed in, and the inflated layout is then wrapped in this
 * FrameLayout.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class MainTabView extends FrameLayout {
    final TabMainActivity activity;
    private int tab_index;

    public MainTabView(TabMainActivity activity, Context context, int index) {
        super(context);
        this.activity = activity;
        this.tab_index = index;
        // Inflated without a parent, the tab layout joins this view only through the addView call
        // at the end of the constructor.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_main_tab, null);
        ImageView image = (ImageView) view.findViewById(R.id.tab_image);
        TextView textview = (TextView) view.findViewById(R.id.tab_text);
        // FIT_CENTER scales each tab icon to fit inside the image view while keeping its aspect
        // ratio.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Indices 0 to 4 each get their own icon and label, though the branches are not in index
        // order. Any other index keeps the layout's default image and text.
        if (tab_index == 0) {
            image.setImageResource(R.drawable.tab_main_home);
            textview.setText("附近");
        } else if (tab_index == 3) {
            image.setImageResource(R.drawable.tab_main_sociality);
            textview.setText("交友");
        } else if (tab_index == 2) {
            image.setImageResource(R.drawable.tab_main_food);
            textview.setText("美食");
        } else if (tab_index == 1) {
            image.setImageResource(R.drawable.tab_main_discover);
            textview.setText("约会");
        } else if (tab_index == 4) {
            image.setImageResource(R.drawable.tab_mian_account);
            textview.setText("我的");
        }

        addView(view);
    }
}
