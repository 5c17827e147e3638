/*
 * Feeds the add-restaurant photo grid from the activity's bitmaps list. Each picked bitmap gets a
 * cell with a delete button. While fewer than four are picked, one trailing "add photo" cell
 * follows them. Inflated child views are kept in an AddResPhotoViewHolder stored as the cell's
 * tag, so a recycled view is rebound without looking them up again.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class AddResPhotoAdapter extends BaseAdapter {
	final AddResActivity activity;

    private LayoutInflater inflater;

    public AddResPhotoAdapter(AddResActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        // There are at most four photos. With 2 bitmaps the count is 3 (two photos plus the add
        // cell); with 4 it is 4, and there is no add cell.
        if (activity.bitmaps.size() < 4) {
            return activity.bitmaps.size() + 1;
        } else {
            return activity.bitmaps.size();
        }
    }

    public final Object getItem(int position) {
        // No item object is exposed; positions index straight into activity.bitmaps.
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int index, View view, ViewGroup parent) {
        AddResPhotoViewHolder holder;
        if (view == null) {
            holder = new AddResPhotoViewHolder(this);
            view = inflater.inflate(R.layout.grid_add, null);
            holder.imageView = (ImageView) view.findViewById(R.id.grid_baseracall_image);
            holder.button = (Button) view.findViewById(R.id.grid_baseracall_button);
            holder.textView = (TextView) view.findViewById(R.id.grid_baseracall_textview);
            view.setTag(holder);
        } else {
            holder = (AddResPhotoViewHolder) view.getTag();
        }
        // The index equal to the bitmap count is the add cell; it exists only while the count is
        // under four.
        if (index == activity.bitmaps.size()) {
        	holder.imageView.setImageBitmap(
                    BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.icon_addpic_unfocused));
        	holder.button.setVisibility(View.GONE);
        	holder.textView.setText("添加照片");
            if (index == 4) {
            	holder.imageView.setVisibility(View.GONE);
            }
        } else {
        	// A photo cell shows its bitmap and delete button and clears the caption, so a
        	// recycled add cell loses "添加照片".
        	holder.imageView.setImageBitmap(activity.bitmaps.get(index));
        	holder.button.setVisibility(View.VISIBLE);
        	holder.textView.setText("");
            // A new delete listener is made on every bind and captures this index, so a recycled
            // cell deletes its current position.
            holder.button.setOnClickListener(new AddResPhotoDeleteListener(activity, index));
        }
        return view;
    }
}
