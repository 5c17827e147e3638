/*
 * Applies loaded visitor lists to the activity on the main thread and clears the isRefreshing flag
 * that the load listener sets.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.util.List;

final class VisitedListHandler extends Handler {

	final VisitedListActivity activity;

	VisitedListHandler(VisitedListActivity activity) {
		this.activity = activity;
	}

	// 用户操作记录异步处理器
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 页面加载时使用
		case 10001:

			DialogHelper.dismissDialog(activity.progressDialog);

			// Cleared so that the next pull-to-refresh request is accepted.
			activity.isRefreshing = false;

			// An empty reply keeps the current list rather than clearing it.
			if (((List) msg.obj).size() != 0) {
				activity.visited.clear();
				activity.visited.addAll((List) msg.obj);
				activity.adapter.notifyDataSetChanged();
			}

			break;
		// 下拉刷新使用
		case 10003:
			activity.isRefreshing = false;

			if (((List) msg.obj).size() != 0) {
				activity.visited.clear();
				activity.visited.addAll((List) msg.obj);
				activity.adapter.notifyDataSetChanged();
			}

			// Stops the refresh state even when no items came back.
			activity.listView.stopRefresh();
			break;
		// 上拉加载更多时使用
		case 10005:

			// Appends the next page; the loading state ends in every case.
			if (((List) msg.obj).size() != 0) {
				activity.visited.addAll((List) msg.obj);
				activity.adapter.notifyDataSetChanged();
			}
			activity.listView.stopLoadMore();
			break;
		default:
			break;
		}
	}

}
