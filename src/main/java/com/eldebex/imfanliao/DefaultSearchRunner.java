/*
 * Runs the search that uses no keyword, on a background thread. It resets the page to one, loads
 * restaurants with blank filters and the fixed "distance" and "true" arguments near the activity's
 * stored coordinates, then posts message 1 to the activity's handler.
 */
package com.eldebex.imfanliao;

import android.os.Message;

final class DefaultSearchRunner extends Thread {
	final SearchStartThread parent;
	
  	DefaultSearchRunner(SearchStartThread parent) {
		this.parent = parent;
  	}
  	
	@Override
	public final void run() {
    	Message msg= new Message();
    	
		parent.activity.page = 1;
		parent.activity.loadFilteredRestaurants("", "", "", "", "", "distance", "true", "", parent.activity.page, parent.activity.latitude, parent.activity.longitude);
		
		msg.what=1;
		parent.activity.handler.sendMessage(msg);
	} 
}
