/*
 * Reloads cities off the main thread for the province just chosen by a CityItemClickListener, then
 * posts message 1 to the activity's handler. The 1 tells this reload apart from
 * CityListLoadThread's message 4.
 */
package com.eldebex.imfanliao;

import android.os.Message;

final class CityListRefreshThread extends Thread {
	
	final CityItemClickListener clickListener;
	
	CityListRefreshThread(final CityItemClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public final void run() {
		clickListener.adapter.cityListActivity.loadCities(clickListener.adapter.cityListActivity.provinceId);
		Message msg = new Message();
		msg.what = 1;
		clickListener.adapter.cityListActivity.handler.sendMessage(msg);
	}
}
