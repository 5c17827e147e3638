package com.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.util2.ListViewUtil;

/**
 * 加载下一页评论
 *
 */
final class RestInfoPageNextRunnable implements Runnable {

	final RestInfo owner;

	RestInfoPageNextRunnable(RestInfo restInfo) {
		owner = restInfo;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		// pageNumber advances before loading, so loadComments fetches the next page. The adapter
		// is then notified and the list height recomputed.
		owner.pageNumber++;
		owner.loadComments(owner.restId, owner.pageNumber);
		owner.commentAdapter.notifyDataSetChanged();
		ListViewUtil.setListViewHeightBasedOnChildren(owner.commentListView);
		RestInfo.stopListLoading(owner);
	}

}
