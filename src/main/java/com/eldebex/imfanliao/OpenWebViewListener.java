/*
 * Click handler on the first registration screen that starts webViewActivity with a string extra
 * named type set to "0". It does not finish the current screen.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class OpenWebViewListener implements View.OnClickListener
{
    final RegisterActivityOne activity;

    OpenWebViewListener(final RegisterActivityOne activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent();
        intent.setClass(this.activity, webViewActivity.class);
        intent.putExtra("type", "0");
        this.activity.startActivity(intent);
    }
}
