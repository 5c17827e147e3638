/*
 * Shows the about_us layout and attaches click listeners to its two follow rows and its back
 * button, each listener receiving this activity.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.eldebex.imfanliao.R;

public class AboutUs extends Activity {
	LinearLayout sinaFollowLayout, tencentFollowLayout;
	Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or the lookups below return null.
		setContentView(R.layout.about_us);
		sinaFollowLayout = (LinearLayout) findViewById(R.id.sinafollow);
		tencentFollowLayout = (LinearLayout) findViewById(R.id.tencentfollow);
		backButton = (Button) findViewById(R.id.back);
		// 新浪微博点击事件
		sinaFollowLayout.setOnClickListener(new OpenWeiboListener(this));
		tencentFollowLayout.setOnClickListener(new WeiboClickListener(this));
		backButton.setOnClickListener(new AboutUsCloseClickListener(this));
	}
}
