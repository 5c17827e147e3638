/*
 * Click handler on AboutUs that opens a fixed Weibo profile page through an ACTION_VIEW intent, so
 * the system picks the app that shows it.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class WeiboClickListener implements View.OnClickListener{
	final AboutUs aboutUs;
	
	WeiboClickListener(final AboutUs aboutUs){
		this.aboutUs=aboutUs;
	}
	
	@Override
	public final void onClick(View v) {
		Uri uri = Uri.parse("http://weibo.com/u/1000000000");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		aboutUs.startActivity(intent);
	}

}
