package com.eldebex.imfanliao;

import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.net.ActivityListThread;

final class TakepartinActivityLoadListener implements ListViewListener {
    final takepartinActivity activity;
    
    TakepartinActivityLoadListener(takepartinActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onRefresh() {
		// page is static and shared by every takepartinActivity. Refresh empties AppState.items
		// and restarts at page 1, and the result goes to refreshHandler.
		AppState.items.clear();
		// The list is told at once, so its next layout doesn't count rows that are gone.
		if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
        takepartinActivity.page = 1;
        
    	ActivityListThread clt = new ActivityListThread(activity.userId, activity.refreshHandler, takepartinActivity.page, "1");
        takepartinActivity.executor.execute(clt);
	}

	@Override
	public final void onLoadMore() {
		// The page counter is bumped before the fetch, so the first load more after page 1 asks
		// for page 2. The result goes to moreHandler.
		takepartinActivity.page += 1;
		ActivityListThread clt = new ActivityListThread(activity.userId, activity.moreHandler, takepartinActivity.page, "1");
        takepartinActivity.executor.execute(clt);
	}
}
