/*
 * Reloads nearby groups on refresh and fetches the next page on load-more, each on a background
 * thread that reports to the activity's handler.
 */
package service.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.v2.net.GroupListThread;

/**
 * 下拉刷新与上拉加载
 */
final class GroupAroundLoadListener implements ListViewListener {
  GroupAroundLoadListener(GroupAroundActivity activity1) {
    activity = activity1;
  }

  /**
   * 下拉刷新触发
   */
  @Override
  public final void onRefresh() {
    if (!activity.loading) {
      activity.loading = true;
      // pageNo is reset to 1 before the URL is built.
      activity.pageNo = 1;
      new GroupListThread(activity.handler, 20002, activity.buildGroupsUrl()).start();
    }
  }

  /**
   * 上拉加载触发
   */
  @Override
  public final void onLoadMore() {
    // There is no loading guard here, and each call advances the page, for example from 1 to 2.
    activity.pageNo = activity.pageNo + 1;
    new GroupListThread(activity.handler, 20004, activity.buildGroupsUrl()).start();
  }

  final GroupAroundActivity activity; // 实例
}
