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
		// The page loads on a worker thread, which posts the refresh back to the UI thread.
		new Thread() {
			@Override
			public void run() {
				activity.loadRestaurants("", "", "", "", "", "", "", "",
						activity.pageNumber, activity.localLat, activity.localLon);
				activity.listView.post(new Runnable() {
					@Override
					public void run() {
						activity.adapter.notifyDataSetChanged();
						OtherRest.dismissLoading(activity);
					}
				});
			}
		}.start();
	}

}
