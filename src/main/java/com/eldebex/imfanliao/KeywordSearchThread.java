/*
 * Runs a keyword search for the text captured when the search button was clicked. It uses the page
 * that SearchClickListener2 already reset, then posts message 1 to the activity's handler.
 */
package com.eldebex.imfanliao;

import android.os.Message;

final class KeywordSearchThread extends Thread {
	private final String keyword;
	final SearchClickListener2 parent;
	
	KeywordSearchThread(SearchClickListener2 parent, String keyword) {
		this.parent = parent;
		this.keyword = keyword;
	}
	
	@Override
	public final void run() {
		Message msg= new Message();
		
		parent.activity.loadRestaurants(keyword, parent.activity.page, parent.activity.latitude, parent.activity.longitude);
		
		msg.what=1;
		parent.activity.handler.sendMessage(msg);
	}
}
