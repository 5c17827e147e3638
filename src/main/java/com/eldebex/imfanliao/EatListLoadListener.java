/*
 * Answers the pull list's refresh and load-more gestures by starting UserListThread2 with the
 * activity's handler, using a rank URL when rankOrder is set and a nearby URL otherwise. Refresh
 * restarts location updates and resets to page 1, while load-more advances pageNo first so that
 * the URL asks for the following page.
 */
package com.eldebex.imfanliao;

import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.v2.net.UserListThread2;

/**
 * 餐聚人列表的加载响应类
 */
final class EatListLoadListener implements ListViewListener {

    EatListLoadListener(EatListActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
    	 // There is no loading check here, so each load-more call advances pageNo by one, for
    	 // example from 1 to 2, before the URL is built.
    	 activity.pageNo ++;
         if (null != activity.rankOrder) 
             new UserListThread2(activity.handler, 10004, activity.buildRankUrl()).start();
         
         else 
             new UserListThread2(activity.handler, 10004, activity.buildAroundUrl()).start();
    }

    @Override
    public final void onRefresh() {
        // The loading flag blocks overlapping refreshes until the results are handled.
        if (!activity.loading) {
            activity.loading = true;
            // 重新获取当前用户地址
            if (null != activity.locationClient) {
                activity.locationClient.start();
                activity.locationClient.requestLocation();
            }

         activity.pageNo = 1;
         if (null != activity.rankOrder) 
             new UserListThread2(activity.handler, 10002, activity.buildRankUrl()).start();
         
         else 
             new UserListThread2(activity.handler, 10002, activity.buildAroundUrl()).start();
        }
    }

    final EatListActivity activity;
}
