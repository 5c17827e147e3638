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
		// pageNumber advances before loading, so loadComments fetches the next page. The page
		// loads on a worker thread, which then notifies the adapter and recomputes the list
		// height on the UI thread.
		owner.pageNumber++;
		new Thread() {
			@Override
			public void run() {
				owner.loadComments(owner.restId, owner.pageNumber);
				owner.commentListView.post(new Runnable() {
					@Override
					public void run() {
						owner.commentAdapter.notifyDataSetChanged();
						ListViewUtil.setListViewHeightBasedOnChildren(owner.commentListView);
						RestInfo.stopListLoading(owner);
					}
				});
			}
		}.start();
	}

}
