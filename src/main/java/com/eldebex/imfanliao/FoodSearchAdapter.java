/*
 * Adapter behind the dish search list. Each row shows a BooK's title as the name and its
 * publisher, cut to 25 characters, as the introduction. A tap on the row returns that title
 * through FoodSearchItemClickListener.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldebex.imfanliao.bean.BooK;

import java.util.List;

final class FoodSearchAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with FoodSearchHandler, which may append to this same list before calling
     * notifyDataSetChanged. Every element must be a BooK.
     */
    List items;
    final ShareFoodSearchActivity activity;

    public FoodSearchAdapter(final ShareFoodSearchActivity shareFoodSearchActivity, final Context context,
            final List dishes) {
        activity = shareFoodSearchActivity;
        this.context = context;
        this.items = dishes;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(final int index) {
        return items.get(index);
    }

    @Override
    public final long getItemId(final int index) {
        return index;
    }

    @Override
    public final View getView(final int index, final View layout, final ViewGroup viewGroup) {
        // Inflates a new row on every call and ignores the recycled layout, so a fresh holder is
        // built each time.
        final View rowLayout = LayoutInflater.from(context).inflate(R.layout.item_sharesearch, null);
        final FoodSearchViewHolder viewHolder = new FoodSearchViewHolder(activity);
        viewHolder.nameView = (TextView) rowLayout.findViewById(R.id.text_name);
        viewHolder.introView = (TextView) rowLayout.findViewById(R.id.text_introduce);
        rowLayout.setOnClickListener(new FoodSearchItemClickListener(this, index));
        final String title = ((BooK) items.get(index)).getTitle();
        viewHolder.nameView.setText(title);
        final String publisher = ((BooK) items.get(index)).getPublisher();
        // Example: a 30-character publisher shows its first 25 characters plus "..", 27 characters
        // in all. A null publisher leaves the row's default text.
        if (publisher != null && publisher.length() > 25) {
            final String intro = new StringBuilder(String.valueOf(publisher.substring(0, 25))).append("..").toString();
            viewHolder.introView.setText(intro);
        } else if (publisher != null) {
            viewHolder.introView.setText(publisher);
        }
        return rowLayout;
    }
}
