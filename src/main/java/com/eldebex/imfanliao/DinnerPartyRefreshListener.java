/*
 * Turns the list view's refresh and load-more gestures into background page loads. It updates the
 * static DinnerPartyActivity.pageNo before each thread starts.
 */
package com.eldebex.imfanliao;

import com.eldebex.imfanliao.listview.ListViewListener;

final class DinnerPartyRefreshListener implements ListViewListener {

	final DinnerPartyActivity dinnerPartyActivity;

	DinnerPartyRefreshListener(final DinnerPartyActivity dinnerPartyActivity) {
		this.dinnerPartyActivity = dinnerPartyActivity;
	}

	@Override
	public final void onRefresh() {

		DinnerPartyActivity.pageNo = 1;
		new DinnerPartyFirstPageThread(this).start();
	}

	@Override
	public final void onLoadMore() {
		// With an empty list the counter falls back to 1. For example, pageNo 1 is advanced to 2
		// and then reset to 1, so the first page is fetched again.
		DinnerPartyActivity.pageNo++;
		if (DinnerPartyActivity.activityList.size() == 0) {
			DinnerPartyActivity.pageNo = 1;
		}
		new DinnerPartyNextPageThread(this).start();
	}
}
