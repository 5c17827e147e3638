/*
 * Closes the web view screen when the bound view is clicked, by calling finish on it.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class WebViewBackListener implements View.OnClickListener{
    final webViewActivity activity;
    
    WebViewBackListener(webViewActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onClick(View v) {
			activity.finish();
	}
	
}
