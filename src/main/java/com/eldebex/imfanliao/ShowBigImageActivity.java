/*
 * Shows one image full screen. The "imageStr" extra is appended to ApiClient.downloadUrl and
 * handed to an ImageLoader, and tapping the image closes the screen through BigImageCloseListener.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.dodowaterfall.widget.ScaleImageView;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.image.ImageLoader;
import com.eldebex.imfanliao.v2.util.DialogHelper;

/**
 * 点击图片后显示大图
 * */
public class ShowBigImageActivity extends Activity {

	private ScaleImageView imageView;

	private ProgressDialog progressDialog;

	private ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageLoader = new ImageLoader(this);

		setContentView(R.layout.activity_show_big_image);

		// 获取图片url
		String url = getIntent().getStringExtra("imageStr");
		imageView = (ScaleImageView) findViewById(R.id.image);
		// The progress dialog is dismissed as soon as displayImage returns, so it stays up only
		// for that call.
		progressDialog = DialogHelper
				.showCancelableDialog(this, "正在加载图片");

		imageLoader.displayImage(ApiClient.downloadUrl + url, imageView );
		
		DialogHelper.dismissDialog(progressDialog);

		imageView.setOnClickListener(new BigImageCloseListener(this));

	}
}
