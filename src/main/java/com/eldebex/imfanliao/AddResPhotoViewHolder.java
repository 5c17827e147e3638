/*
 * Holds the image, delete button and caption of one photo-grid cell. It is stored as the cell
 * view's tag so a rebind can reuse the views.
 */
package com.eldebex.imfanliao;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class AddResPhotoViewHolder {
	final AddResPhotoAdapter adapter;
	
	public AddResPhotoViewHolder(AddResPhotoAdapter adapter) {
        this.adapter = adapter;
	}
	
	public ImageView imageView;
    public Button button;
    public TextView textView;
}
