/*
 * Reloads the dinner-party list from its first page on a worker thread. It resets the shared
 * static pageNo to 1 before calling loadActivityPage with true.
 */
package com.eldebex.imfanliao;

final class DinnerPartyReloadThread extends Thread {

	final DinnerPartyActivity dinnerPartyActivity;

	DinnerPartyReloadThread(final DinnerPartyActivity dinnerPartyActivity) {
		this.dinnerPartyActivity = dinnerPartyActivity;
	}

	@Override
	public final void run() {

		DinnerPartyActivity.pageNo = 1;
		DinnerPartyActivity.loadActivityPage(dinnerPartyActivity, true);
	}
}
