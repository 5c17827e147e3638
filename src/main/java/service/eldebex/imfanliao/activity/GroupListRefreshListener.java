/*
 * Starts a group-list network load on pull-to-refresh and reports it to the activity's handler
 * with what = 10002; load-more does nothing.
 */
package service.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.v2.net.GroupListThread;

final class GroupListRefreshListener implements ListViewListener {

    final GroupListActivity activity;

    GroupListRefreshListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // loadingFromNetwork blocks overlapping loads; it is set here and cleared by
        // GroupListHandler when a result arrives.
        if (!activity.loadingFromNetwork) {
            activity.loadingFromNetwork = true;
            new GroupListThread(activity.handler, 10002,
                    activity.getGroupListUrl()).start();
        }
    }

}
