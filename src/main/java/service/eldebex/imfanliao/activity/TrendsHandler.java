/*
 * Applies loaded trends lists to the trends activity on the main thread, with one case per message
 * code. Case 10003 ends by calling stopRefresh and case 10005 by calling stopLoadMore on the list
 * view.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.util.List;

final class TrendsHandler extends Handler{

	final TrendsActivity activity;
	
	TrendsHandler(TrendsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		// Initial load: the list is cleared even on an empty reply, and the adapter is notified
		// either way.
		case 10001:

			DialogHelper.dismissDialog(activity.progressDialog);
			activity.trends.clear();

			if (((List) msg.obj).size() != 0) {
				activity.trends.addAll((List) msg.obj);
			}
			activity.adapter.notifyDataSetChanged();
			break;
		// Replaces the list, so an empty reply empties it. The adapter is handed the list again
		// only when items arrived.
		case 10003:
			activity.trends.clear();
			if (((List) msg.obj).size() != 0) {
				activity.trends.addAll((List) msg.obj);
				activity.adapter.setItems(activity.trends);
			}
			activity.adapter.notifyDataSetChanged();

			// Called on every reply, so the refresh state always ends.
			activity.listView.stopRefresh();
			break;
		case 10005:
			// Appends to the list; an empty reply leaves the list unchanged but still ends the
			// loading state.
			if (((List) msg.obj).size() != 0) {
				activity.trends.addAll((List) msg.obj);
				activity.adapter.notifyDataSetChanged();
			}
			activity.listView.stopLoadMore();

			break;
		default:
			break;
		}
	}
	
}
