/*
 * Supplies the home screen list with five identical rows. Each new row inflates list_home_item
 * once and keeps its three views in a HomeItemHolder stored as the row tag. Every row is filled
 * with the same fixed picture and the same two fixed lines of text.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 主界面的列表适配器
 */
final class HomeMenuAdapter extends BaseAdapter {

    public HomeMenuAdapter(HomeActivity activity, Context context) {
        super();

        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return 5;
    }

    @Override
    public final Object getItem(int arg0) {
        // No data backs the rows, so getItem returns null for every position and callers must not
        // rely on it.
        return null;
    }

    @Override
    public final long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public final View getView(int arg0, View arg1, ViewGroup arg2) {
        HomeItemHolder holder;

        // A recycled row already carries its holder in the tag, so only new rows inflate the
        // layout and look up their views.
        if (arg1 == null) {
            holder = new HomeItemHolder(activity);

            arg1 = inflater.inflate(R.layout.list_home_item, null);

            holder.avatarView = ((ImageView) arg1.findViewById(R.id.image_list_home));
            holder.nickView = ((TextView) arg1.findViewById(R.id.text_list_home1));
            holder.remarkView = ((TextView) arg1.findViewById(R.id.text_list_home2));
            arg1.setTag(holder);
        } else {
            holder = (HomeItemHolder) arg1.getTag();
        }

        holder.avatarView.setImageResource(R.drawable.home_list_image_text);
        holder.nickView.setText("从前有个人想写完程序再吃饭");
        holder.remarkView.setText("后来他饿死了");
        return arg1;
    }

    private LayoutInflater inflater;

    final HomeActivity activity;
}
