/*
 * Runs loadCities for the activity's provinceId off the main thread, then sends what = 1 through
 * activity.handler, so the result is delivered only after loading returns.
 */
package com.eldebex.imfanliao;

import android.os.Message;

final class CityLoadThread extends Thread {

	// Class reference:
	final CityListActivity activity;

	// Constructor:
	CityLoadThread(CityListActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadCities(activity.provinceId);
		Message message = new Message(); // 返回Message
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
