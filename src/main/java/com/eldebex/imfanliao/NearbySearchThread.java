/*
 * Starts a fresh default search near the activity's coordinates. It replaces the restaurant list
 * with an empty one, resets the page to one, loads with blank filters and posts message 1.
 */
package com.eldebex.imfanliao;

import android.os.Message;

import com.eldebex.imfanliao.bean.Record;

import java.util.ArrayList;

final class NearbySearchThread extends Thread {
	final ShareSearchActivity activity;
	
	NearbySearchThread(ShareSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		Message msg= new Message();
		
		// This creates a new list rather than clearing the old one, so an adapter still holding
		// the old list keeps its rows until the handler builds a new adapter.
		activity.restaurants = new ArrayList<Record>();	
		
		activity.page = 1;
		activity.loadFilteredRestaurants("", "", "", "", "", "distance", "true", "", activity.page, activity.latitude, activity.longitude);
		
		msg.what=1;
		activity.handler.sendMessage(msg);
	}
}
