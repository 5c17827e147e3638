/*
 * Rebuilds the comment adapter over commentList on the list view and ends the loading state.
 */
package com.eldebex.imfanliao.activity;

/**
 * 刷新评论列表
 *
 */
final class RestInfoAdapterRefreshRunnable implements Runnable {

	final RestInfo owner;

	RestInfoAdapterRefreshRunnable(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void run() {
		// refreshCount is static, so it counts across all RestInfo instances; with it at 2, both
		// it and commentPage become 3.
		owner.commentPage = ++RestInfo.refreshCount;
		owner.commentAdapter = new com.eldebex.imfanliao.adapter.RestCommentAdapter(owner.activityRef, owner.commentList);
		owner.commentListView
				.setAdapter(owner.commentAdapter);
		RestInfo.stopListLoading(owner);
	}

}
