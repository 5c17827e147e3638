/*
 * Holds the image, remove button and label views of one TrendsImageAdapter grid cell, so getView
 * can reuse them through the view tag.
 */
package service.eldebex.imfanliao.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageGridHolder {

	final TrendsImageAdapter adapter;
	
	public ImageView image;
	public Button button;
	public TextView label;
	
	public ImageGridHolder(TrendsImageAdapter adapter) {
		this.adapter = adapter;
	}
}
