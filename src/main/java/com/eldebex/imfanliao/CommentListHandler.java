/*
 * Applies comment results from background loaders to the detail screen on the handler's thread.
 * Code 3 replaces the shared static comment list and code 4 appends to it; both then refresh the
 * adapter and end the list view's refresh and load-more indicators. Codes 1 and 2 only print to
 * standard output.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class CommentListHandler extends Handler {

	final DinnerPartyDetail activity;

	CommentListHandler(DinnerPartyDetail paramDinnerPartyDetail) {
		activity = paramDinnerPartyDetail;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			System.out.println("成功");
		} else if (msg.what == 2) {
			System.out.println("失败");
		} else if (msg.what == 3) {
			DinnerPartyDetail.commentList = msg.getData().getParcelableArrayList("comments");
			this.activity.commentAdapter.notifyDataSetChanged();
			this.activity.commentListView.stopRefresh();
			this.activity.commentListView.stopLoadMore();
		} else if (msg.what == 4) {
			ArrayList al = msg.getData().getParcelableArrayList("comments");
			DinnerPartyDetail.commentList.addAll(al);
			this.activity.commentAdapter.notifyDataSetChanged();
			this.activity.commentListView.stopRefresh();
			this.activity.commentListView.stopLoadMore();
		}
	}
}
