/*
 * Opens the web view screen from settings with the extra type "1". Unlike the other settings
 * entries, it does not need a stored username.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.webViewActivity;

final class WebViewClickListener implements View.OnClickListener{

	final SetActivity activity;
	
	WebViewClickListener(SetActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent aboutUs = new Intent();
		aboutUs.setClass(activity, webViewActivity.class);
		aboutUs.putExtra("type", "1");
		activity.startActivity(aboutUs);

	}
	
}
