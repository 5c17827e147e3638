/*
 * Deletes the photo at the grid position from PhotoActivity.bitmaps and from ShareNewActivity's
 * thumbnails and imagePaths, which share indexes. It then redraws the grid.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class PhotoDeleteClickListener implements View.OnClickListener {
	private final int position;
	final PhotoGridAdapter adapter;

	PhotoDeleteClickListener(PhotoGridAdapter adapter, final int index) {
		this.adapter = adapter;
		position = index;
	}

	@Override
	public final void onClick(View layout) {

		PhotoActivity.bitmaps.remove(position);
		ShareNewActivity.thumbnails.get(position).recycle();
		ShareNewActivity.thumbnails.remove(position);
		ShareNewActivity.imagePaths.remove(position);
		adapter.activity.refreshImageGrid();
	}
}
