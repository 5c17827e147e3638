/*
 * Applies group-list results to GroupAroundActivity on the main thread, covering the initial load,
 * a pull-to-refresh and a load-more page.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import com.eldebex.imfanliao.v2.util.DialogHelper;

final class GroupAroundHandler extends Handler {
  GroupAroundHandler(GroupAroundActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      // Clears the loading flag and dismisses the progress dialog. A non-empty list replaces the
      // groups, while an empty one keeps the old groups shown.
      case 20001: // 加载群组
        activity.loading = false;
        DialogHelper.dismissDialog(activity.progressDialog);
        if (((List) msg.obj).size() != 0) {
          activity.groups.clear();
          activity.groups.addAll((List) msg.obj);
          activity.adapter.notifyDataSetChanged();
        }
        break;

      case 20003: // 下拉刷新
        // Uses the same replace rule as the first load, but ends the refresh animation instead of
        // closing a dialog.
        activity.loading = false;

        activity.listView.stopRefresh();
        if (((List) msg.obj).size() != 0) {
          activity.groups.clear();
          activity.groups.addAll((List) msg.obj);
          activity.adapter.notifyDataSetChanged();
        }
        break;

      case 20005: // 上拉加载更多
        // Appends rather than replaces, and leaves the loading flag untouched.
        activity.listView.stopLoadMore();
        if (((List) msg.obj).size() != 0) {
          activity.groups.addAll((List) msg.obj);
          activity.adapter.notifyDataSetChanged();
        }
        break;

      default:
        break;
    }

  }

  final GroupAroundActivity activity;
}
