/*
 * Moves the start screen's ad pager to the page held in currentAd, but only while the pager is
 * visible.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class StartBannerHandler extends Handler {
	final StartActivity startActivity;

	StartBannerHandler(StartActivity mainActivity) {
		startActivity = mainActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// A hidden or gone pager is left alone, so the message has no effect.
		if (startActivity.viewPager.getVisibility() == View.VISIBLE) {
			startActivity.viewPager.setCurrentItem(startActivity.currentAd);
		}
	}
}
