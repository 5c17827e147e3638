/*
 * Begins the initial search off the UI thread. It replaces the restaurant list with an empty one,
 * then starts KeywordSearchRunner when the name field has text, or DefaultSearchRunner when it is
 * empty.
 */
package com.eldebex.imfanliao;

import com.eldebex.imfanliao.bean.Record;

import java.util.ArrayList;

final class SearchStartThread extends Thread {
	final ShareSearchActivity activity;
	
	SearchStartThread(ShareSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.restaurants = new ArrayList<Record>();
		
		if(!activity.resNameEdit.getText().toString().equals("")) {
			KeywordSearchRunner keywordSearchRunner = new KeywordSearchRunner(this);
			keywordSearchRunner.start();
		} else {
			DefaultSearchRunner defaultSearchRunner = new DefaultSearchRunner(this);
			defaultSearchRunner.start();
		}
	}
}
