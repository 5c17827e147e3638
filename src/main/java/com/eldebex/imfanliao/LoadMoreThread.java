/*
 * Fetches the next page of restaurants on a background thread and posts message 2 when done. It
 * runs a keyword search when the name field has text and the default filtered search when it is
 * empty.
 */
package com.eldebex.imfanliao;

import android.os.Message;

final class LoadMoreThread extends Thread {
	final ShareSearchActivity activity;
	
	LoadMoreThread(ShareSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
    	Message msg= new Message();
		
		// The page advances before the query, so after a first search at page 1 this call requests
		// page 2.
		activity.page += 1;
		
		if(!activity.resNameEdit.getText().toString().equals("")) {
			activity.loadRestaurants(activity.resNameEdit.getText().toString(), activity.page, activity.latitude, activity.longitude);
		} else {
			activity.loadFilteredRestaurants("", "", "", "", "", "distance", "true", "", activity.page, activity.latitude, activity.longitude);
		}
		
		msg.what=2;
		activity.handler.sendMessage(msg);
	}
}
