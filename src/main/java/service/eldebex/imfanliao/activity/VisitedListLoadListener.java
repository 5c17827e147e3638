/*
 * Starts visitor list loads for pull-to-refresh and load-more, and posts the replies to the
 * activity's handler.
 */
package service.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.v2.net.UserOperateListThread;

final class VisitedListLoadListener implements ListViewListener {
	final VisitedListActivity activity;

	VisitedListLoadListener(VisitedListActivity activity) {
		this.activity = activity;
	}

	// 下拉刷新事件
	@Override
	public final void onRefresh() {
		// isRefreshing drops repeat refreshes until the handler clears it.
		if (!activity.isRefreshing) {
			activity.isRefreshing = true;
			// pageNo is reset before buildUrl is called.
			activity.pageNo = 1;

			UserOperateListThread thread = new UserOperateListThread(
					activity.handler, activity.buildUrl(),
					10002);
			thread.start();
		}
	}

	// 上拉加载事件
	@Override
	public final void onLoadMore() {
		// Load-more has no in-flight guard, so each call advances pageNo by one before the URL is
		// built.
		activity.pageNo++;

		UserOperateListThread thread = new UserOperateListThread(
				activity.handler, activity.buildUrl(),
				10004);
		thread.start();
	}

}
