/*
 * Shows a String array, one black text row per element. Rows are recycled: a new row gets a
 * StringItemHolder as its tag, and a reused convertView hands that holder back, so findViewById
 * runs once per inflated row.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

public final class StringArrayAdapter extends BaseAdapter {

    Context context;
    String[] items;
    LayoutInflater inflater;

    public StringArrayAdapter(Context context, String[] items) {
        this.context = context;
        // The array reference is kept, so changes to its elements show on the next redraw.
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change if the array is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        StringItemHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.listitem1, null);
            holder = new StringItemHolder();
            holder.text = (TextView) view.findViewById(R.id.textview1);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (StringItemHolder) view.getTag();
        }

        holder.text.setText(items[position]);
        holder.text.setTextColor(Color.BLACK);

        return view;
    }

}
