package com.eldebex.imfanliao;

import android.view.View;

/**
 * Removes the photo at position from the activity's list, PhotoActivity.bitmaps and
 * AddFoodActivity.photoPaths, recycling each bitmap first. The three lists must stay index-aligned.
 */
final class DeletePhotoListener implements View.OnClickListener {
    final AddFoodActivity activity;
    private int position;

    public DeletePhotoListener(AddFoodActivity addFoodActivity, int pos) {
        activity = addFoodActivity;
        position = pos;
    }

    @Override
    public final void onClick(View layout) {

        activity.bitmaps.get(position).recycle();
        activity.bitmaps.remove(position);

        PhotoActivity.bitmaps.get(position).recycle();
        PhotoActivity.bitmaps.remove(position);
        AddFoodActivity.photoPaths.remove(position);

        activity.refreshGrid();
    }
}
