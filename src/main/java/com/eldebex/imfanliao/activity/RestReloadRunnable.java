package com.eldebex.imfanliao.activity;

final class RestReloadRunnable implements Runnable {

	final OtherRest activity;

	RestReloadRunnable(OtherRest otherRest) {
		activity = otherRest;
	}

	@Override
	public void run() {
		OtherRest.showLoading(activity);
		// Requests the next page. notifyDataSetChanged needs an adapter set by an earlier load.
		activity.pageNumber += 1;
		activity.loadRestaurants("", "", "", "", "", "", "", "",
				activity.pageNumber, activity.localLat, activity.localLon);
		activity.adapter.notifyDataSetChanged();
		OtherRest.dismissLoading(activity);
	}

}
