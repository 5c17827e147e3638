/*
 * Runs a keyword search off the UI thread. It resets the page to one, loads restaurants matching
 * the name field's text near the stored location, and posts message 1 so the handler shows the
 * results.
 */
package com.eldebex.imfanliao;

import android.os.Message;

final class KeywordSearchRunner extends Thread {
	final SearchStartThread parent;
	
	KeywordSearchRunner(SearchStartThread parent) {
	  	this.parent = parent;
	}
	
	@Override
	public final void run() {
    	Message msg= new Message();
    	
		parent.activity.page = 1;
		parent.activity.loadRestaurants(parent.activity.resNameEdit.getText().toString(), parent.activity.page, parent.activity.latitude, parent.activity.longitude);
		
		msg.what=1;
		parent.activity.handler.sendMessage(msg);
	}
}
