/*
 * Keeps one grid cell's image and delete button, stored as the cell's tag for reuse.
 */
package com.eldebex.imfanliao;

import android.widget.Button;
import android.widget.ImageView;

public final class PhotoGridViewHolder {
	public ImageView imageView;
	public Button deleteButton;
	final PhotoGridAdapter adapter;

	public PhotoGridViewHolder(PhotoGridAdapter adapter) {
		this.adapter = adapter;
	}
}
