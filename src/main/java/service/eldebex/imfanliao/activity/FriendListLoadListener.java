/*
 * Drives FriendActivity's pull-to-refresh: a refresh reloads the friend list for the current type
 * on a background thread, and load-more does nothing.
 */
package service.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.v2.net.FriendListThread;

/**
 * 下拉刷新与上拉加载
 */
final class FriendListLoadListener implements ListViewListener {
  FriendListLoadListener(FriendActivity activity1) {
    activity = activity1;
  }

  /**
   * 下拉刷新触发
   */
  @Override
  public final void onRefresh() {
    // While the loading flag is true, further refreshes are dropped. It is set here and not
    // cleared in this class.
    if (!activity.loading) {
      activity.loading = true;
      if (activity.type.equals("3")) {
        // Only the final argument differs: true for type "3" and false otherwise.
        new FriendListThread(activity.handler, 10002, activity.buildQuery(activity.type), true).start();
      } else {
        new FriendListThread(activity.handler, 10002, activity.buildQuery(activity.type), false).start();
      }
    }
  }

  /**
   * 上拉加载触发
   */
  @Override
  public final void onLoadMore() {
  }

  final FriendActivity activity; // 实例
}
