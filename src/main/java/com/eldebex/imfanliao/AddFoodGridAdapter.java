/*
 * Feeds a photo grid from the activity's bitmaps list. Each photo gets a cell with a delete
 * button, and while there are fewer than four photos one trailing cell serves as the add-photo
 * slot. Cells are recycled through a FoodViewHolder kept in the view's tag, so every getView call
 * rebinds the image, button and text for its position.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class AddFoodGridAdapter extends BaseAdapter {

	final AddFoodActivity activity;

	public AddFoodGridAdapter(AddFoodActivity paramAddFoodActivity, Context paramContext) {
		this.activity = paramAddFoodActivity;
		this.inflater = LayoutInflater.from(paramContext);
	}

	private LayoutInflater inflater;

	// one extra cell for the "add photo" slot while fewer than 4 photos exist
	@Override
	public final int getCount() {
		// Example: two bitmaps give three cells, with positions 0 and 1 showing photos and
		// position 2 as the add slot. With four bitmaps the count stops at four and no add slot
		// appears.
		if (activity.bitmaps.size() < 4)
			return 1 + activity.bitmaps.size();
		return activity.bitmaps.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return null;
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(final int position, View view, ViewGroup paramViewGroup) {
		FoodViewHolder holder;
		if (view == null) {
			holder = new FoodViewHolder(this);
			view = this.inflater.inflate(R.layout.grid_add, null);
			holder.image = ((ImageView) view.findViewById(R.id.grid_baseracall_image));
			holder.button = ((Button) view.findViewById(R.id.grid_baseracall_button));
			holder.text = ((TextView) view.findViewById(R.id.grid_baseracall_textview));
			view.setTag(holder);
		} else {
			holder = (FoodViewHolder) view.getTag();
		}
		// The add slot is the position just past the last bitmap. Both branches set button
		// visibility and text because a recycled view keeps whatever its previous position set.
		if (position == activity.bitmaps.size()) {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.icon_addpic_unfocused));
			holder.button.setVisibility(View.GONE);
			holder.text.setText("添加照片");
			if (position == 4) {
				holder.image.setVisibility(View.GONE);
			}
		} else {
			holder.image.setImageBitmap(activity.bitmaps.get(position));
			holder.button.setVisibility(View.VISIBLE);
			holder.text.setText("");
			// The listener is rebuilt on each bind so that its captured index matches this
			// position and not the one the recycled view had before.
			holder.button.setOnClickListener(new DeletePhotoListener(activity, position));
		}

		return view;
	}
}
