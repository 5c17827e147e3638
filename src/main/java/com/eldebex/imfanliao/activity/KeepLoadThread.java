/*
 * Loads collected restaurants in the background for targetId if it is set, otherwise for userId.
 * It then posts message 0 so the handler can display them.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class KeepLoadThread extends Thread {
	
	final MyKeep owner;

	KeepLoadThread(MyKeep myKeep) {
		owner = myKeep;
	}

	@Override
	public final void run() {
      if (owner.targetId != null)
        owner.loadCollects(owner.targetId);
      else
        owner.loadCollects(owner.userId);
      Message localMessage = new Message();
      localMessage.what = 0;
      owner.refreshHandler.sendMessage(localMessage);
    }
}
