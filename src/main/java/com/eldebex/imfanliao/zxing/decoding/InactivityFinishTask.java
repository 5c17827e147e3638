/*
 * Finishes the activity it holds and logs why; InactivityTimer posts it when the scanner has been
 * idle too long.
 */
package com.eldebex.imfanliao.zxing.decoding;

import android.app.Activity;
import android.util.Log;

/**
 * Closes the scanner when InactivityTimer runs out.
 */
final class InactivityFinishTask implements Runnable {
	final Activity activity;

	InactivityFinishTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.i("InactivityTimer", "closing the scanner after inactivity");
		activity.finish();
	}
}
