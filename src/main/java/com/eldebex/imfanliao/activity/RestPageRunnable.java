package com.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.listview.AroundAdapter;

/**
 * Stores the incremented static OtherRest.counter in page, then rebinds listView to a new
 * AroundAdapter over resList between showLoading and dismissLoading.
 */
final class RestPageRunnable implements Runnable {

	final OtherRest activity;

	RestPageRunnable(OtherRest otherRest) {
		activity = otherRest;
	}

	@Override
	public void run() {
		activity.page = ++OtherRest.counter;
		OtherRest.showLoading(activity);
		activity.adapter = new AroundAdapter(activity.self, activity.resList);
		activity.listView.setAdapter(activity.adapter);
		OtherRest.dismissLoading(activity);
	}

}
