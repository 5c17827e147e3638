/*
 * Grid adapter for the new-share photos that reads ShareNewActivity.thumbnails directly. With no
 * thumbnails it shows one placeholder cell with the add-picture icon and no delete button.
 * Otherwise it shows one cell per thumbnail, each with a delete button bound to that cell's index
 * through PhotoDeleteClickListener.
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

public final class PhotoGridAdapter extends BaseAdapter {
	final ShareNewActivity activity;
	private int selectedIndex = -1;
	private LayoutInflater inflater;

	public PhotoGridAdapter(final ShareNewActivity mainactivity,
			final Context context) {
		activity = mainactivity;
		inflater = LayoutInflater.from(context);
	}

	public final void resetSelection() {
		selectedIndex = -1 + 1;
	}

	@Override
	public final int getCount() {
		// 如果没有值，要显示一个空图
		return ShareNewActivity.thumbnails.size() == 0 ? 1
				: ShareNewActivity.thumbnails.size();
	}

	@Override
	public final Object getItem(final int index) {
		return null;
	}

	@Override
	public final long getItemId(final int index) {
		return 0;
	}

	@Override
	public final View getView(final int index, View layout, final ViewGroup parent) {

		PhotoGridViewHolder holder = new PhotoGridViewHolder(this);

		// Inflates only when no recycled cell is offered. A recycled cell brings its holder back
		// from its tag, so the holder made above is dropped.
		if (layout == null) {

			layout = inflater.inflate(R.layout.item_published_grida, null);
			holder.imageView = (ImageView) layout
					.findViewById(R.id.item_grida_image);

			holder.deleteButton = (Button) layout.findViewById(R.id.item_grida_bt);
			layout.setTag(holder);

		} else {
			holder = (PhotoGridViewHolder) layout.getTag();
		}

		if (ShareNewActivity.thumbnails.size() == 0) {
			holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.icon_addpic_unfocused));
			// Hiding the button matters because a recycled cell may still show it from an earlier
			// photo.
			holder.deleteButton.setVisibility(View.GONE);
		} else {
			holder.imageView.setImageBitmap(ShareNewActivity.thumbnails
					.get(index));
			// A new listener is set on every bind so a recycled button deletes the index now
			// shown.
			holder.deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, index));
			holder.deleteButton.setVisibility(View.VISIBLE);
		}

		return layout;
	}
}
