package com.eldebex.imfanliao;

import android.view.View;

final class AddResPhotoDeleteListener implements View.OnClickListener {
	
	final AddResActivity activity;
	
	public AddResPhotoDeleteListener(AddResActivity activity, int index) {
        this.activity = activity;
        position = index;
	}
    private int position;

    @Override
    public final void onClick(View v) {
        // The same index is recycled and removed in both bitmap lists and the path list, so they
        // stay in step. refreshGrid then rebinds the cells.
        activity.bitmaps.get(position).recycle();
        activity.bitmaps.remove(position);
        PhotoActivity.bitmaps.get(position).recycle();
        PhotoActivity.bitmaps.remove(position);
        AddResActivity.photoPaths.remove(position);
        activity.refreshGrid();
    }
}
