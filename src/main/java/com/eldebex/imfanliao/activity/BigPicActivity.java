/*
 * Shows one image full width: the address comes from the "back" intent extra, ImageLoader loads it
 * into an ImageView that forms the whole content view, and a tap is handled by
 * BigPicCloseClickListener.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.image.ImageLoader;

public class BigPicActivity extends Activity {
	private ImageLoader	imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoader(BigPicActivity.this);
		ImageView v = new ImageView(this);
		// Full width with wrap-content height, so the image's height decides the view height.
		v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    setContentView(v);  
	    ActivityHelper.setup();
		ActivityHelper.setup(BigPicActivity.this);
	    String uriString  = getIntent().getStringExtra("back");
		imageLoader.display(uriString, v);
		v.setOnClickListener(new  BigPicCloseClickListener(this));
	}
}
