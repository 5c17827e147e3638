/*
 * Sends the gathered comment, rating and comma-joined photo ids through
 * MyDishCom.submitDishComment on a background thread. It then posts message 0 so the handler can
 * report the outcome.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class CommentSubmitThread extends Thread {
	
	final CommentResultHandler owner;

	CommentSubmitThread(CommentResultHandler commentResultHandler) {
		owner = commentResultHandler;
	}

	@Override
	public final void run() {
	  owner.owner.submitDishComment(owner.owner.restId, owner.owner.dishId, owner.owner.userId, owner.owner.comment, owner.owner.rating, owner.owner.buffer.toString());
      Message localMessage = new Message();
      localMessage.what = 0;
      owner.owner.handler.sendMessage(localMessage);
	}
}
