/*
 * Loads the dinner-party list on a worker thread. It resets the static pageNo to 1 and passes
 * true, where DinnerPartyNextPageThread passes false.
 */
package com.eldebex.imfanliao;

final class DinnerPartyFirstPageThread extends Thread {

	final DinnerPartyRefreshListener listener;

	DinnerPartyFirstPageThread(final DinnerPartyRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {

		DinnerPartyActivity.pageNo = 1;
		DinnerPartyActivity.loadActivityPage(
				listener.dinnerPartyActivity, true);
	}
}
