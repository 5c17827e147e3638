/*
 * Performs the comment submission off the main thread, passing the values CommentHandler stored on
 * the activity. It then posts what 0 so that the result is reported on screen.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class CommentSubmitThread2 extends Thread {

    final CommentHandler handler;

    CommentSubmitThread2(CommentHandler handler) { super(); this.handler=handler;}

    @Override
    public final void run() {
        handler.activity.submitRestComment(handler.activity.restId, handler.activity.userId,
                handler.activity.comment, handler.activity.ratingValue, handler.activity.tasteScore,
                handler.activity.serviceScore, handler.activity.environmentScore, handler.activity.buffer.toString());
        Message msg=new Message();
        msg.what=0;
        handler.activity.handler.sendMessage(msg);
    }
}
