/*
 * Opens FeedbackActivity from MoreActivity on click through an explicit intent, with no extras and
 * no network check beforehand.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class OpenFeedbackListener implements View.OnClickListener {
	
	final MoreActivity owner;

    OpenFeedbackListener(MoreActivity paramMoreActivity) {
       owner = paramMoreActivity;
    }

    @Override
    public final void onClick(View arg) {
      Intent localIntent = new Intent();
      localIntent.setClass(owner, FeedbackActivity.class);
      owner.startActivity(localIntent);
    }
}
