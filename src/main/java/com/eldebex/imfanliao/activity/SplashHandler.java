/*
 * Sends the splash screen on its way. Message 1000 goes to main and 1001 to the guide, and every
 * other message does nothing here.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
	final SplashActivity splashActivity;

	SplashHandler(SplashActivity activity) {
		splashActivity = activity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 1000:
			SplashActivity.goMain(splashActivity);
			break;
		case 1001:
			SplashActivity.goGuide(splashActivity);
			break;
		default:
			break;
		}
		// The base Handler runs after the switch for every message.
		super.handleMessage(paramMessage);
	}
}
