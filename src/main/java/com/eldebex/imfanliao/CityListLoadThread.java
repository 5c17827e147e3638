/*
 * Loads cities for the activity's current provinceId off the main thread. It then posts message 4
 * to the activity's handler, so the handler can react on its own thread.
 */
package com.eldebex.imfanliao;

import android.os.Message;

final class CityListLoadThread extends Thread {
	
	CityListLoadThread(final CityListActivity cityListactivity) {
		this.cityListActivity = cityListactivity;
	}

	@Override
	public final void run() {
		cityListActivity.loadCities(cityListActivity.provinceId);
		Message msg = new Message();
		msg.what = 4;
		cityListActivity.handler.sendMessage(msg);
	}
	
	final CityListActivity cityListActivity;
}
