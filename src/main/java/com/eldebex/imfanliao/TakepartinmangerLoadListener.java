/*
 * Drives paging of the participant list through takepartinmanger's static page counter and
 * cachedItems. Refresh clears the cache and asks for page 1. Load more moves the page forward
 * first. Both requests carry the item id and position and report to refreshHandler on the shared
 * executor.
 */
package com.eldebex.imfanliao;

import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.v2.net.ActivityOperateThread;

final class TakepartinmangerLoadListener implements ListViewListener {
    final takepartinmanger manager;
    
    TakepartinmangerLoadListener(takepartinmanger manager) {
        this.manager = manager;
    }
    
	@Override
	public final void onRefresh() {
		takepartinmanger.page = 1;
		// The cache is emptied before the request is queued, so the refreshed page does not append
		// to old rows.
		takepartinmanger.cachedItems.clear();
		ActivityOperateThread clt = new ActivityOperateThread(manager.itemId, manager.refreshHandler, takepartinmanger.page, manager.latitude, manager.longitude);
        takepartinmanger.executor.execute(clt);
	}

	@Override
	public final void onLoadMore() {
		// The counter is bumped before the request, so after page 1 the next load asks for page 2.
		takepartinmanger.page += 1;
		ActivityOperateThread clt = new ActivityOperateThread(manager.itemId, manager.refreshHandler, takepartinmanger.page, manager.latitude, manager.longitude);
    	takepartinmanger.executor.execute(clt);
	}
}
