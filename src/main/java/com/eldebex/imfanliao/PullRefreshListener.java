/*
 * Connects the comment list's pull gestures to paging. Refresh scrolls to the top, resets the
 * shared static pageIndex to 1 and reloads. Load more advances pageIndex by one before starting
 * the next-page loader.
 */
package com.eldebex.imfanliao;

import com.eldebex.imfanliao.listview.ListViewListener;

final class PullRefreshListener implements ListViewListener {

	final DinnerPartyDetail activity;

	PullRefreshListener(DinnerPartyDetail paramDinnerPartyDetail) {
		activity = paramDinnerPartyDetail;
	}

	@Override
	public final void onRefresh() {
		activity.scrollView.smoothScrollTo(0, 0);
		DinnerPartyDetail.pageIndex = 1;
		new Thread(activity.commentLoader).start();
	}

	@Override
	public final void onLoadMore() {
		// pageIndex is incremented before the thread starts because the loader reads it when it
		// runs; from page 1, the next request asks for page 2.
		DinnerPartyDetail.pageIndex = 1 + DinnerPartyDetail.pageIndex;
		new Thread(activity.moreCommentsLoader).start();
	}
}
