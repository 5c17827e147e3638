/*
 * Loads restaurant details and the current comment page on a worker thread, then sends what=0 so
 * the handler fills the views only after both loads finish.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class RestInfoLoadThread extends Thread {

	final RestInfo owner;

	RestInfoLoadThread(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void run() {
		owner.loadRestInfo(owner.restId);
		owner.loadComments(owner.restId, owner.pageNumber);
		Message msg = new Message();
		msg.what = 0;
		owner.handler.sendMessage(msg);
	}

}
