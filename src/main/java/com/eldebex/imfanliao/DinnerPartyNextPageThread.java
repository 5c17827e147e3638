/*
 * Loads the page named by the already advanced static pageNo on a worker thread. It passes false,
 * where the first-page threads pass true.
 */
package com.eldebex.imfanliao;

final class DinnerPartyNextPageThread extends Thread {

	final DinnerPartyRefreshListener listener;

	DinnerPartyNextPageThread(final DinnerPartyRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {

		DinnerPartyActivity.loadActivityPage(
				listener.dinnerPartyActivity, false);
	}
}
