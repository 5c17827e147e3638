/*
 * Receives dinner-party page results on the main thread. It ends both the refresh and the
 * load-more indicators for every message, whatever its type.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

final class DinnerPartyHandler extends Handler {

	final DinnerPartyActivity dinnerPartyActivity;

	DinnerPartyHandler(final DinnerPartyActivity dinnerPartyActivity) {
		this.dinnerPartyActivity = dinnerPartyActivity;
	}

	@Override
	public final void handleMessage(Message msg) {

		super.handleMessage(msg);
		dinnerPartyActivity.listView.stopRefresh();
		dinnerPartyActivity.listView.stopLoadMore();
		// Message 1 carries a page list in obj. When arg1 is 1, the shared static list is cleared
		// first so the page replaces the older rows; otherwise the rows are appended.
		if (msg.what == 1) {
			if (dinnerPartyActivity.progressDialog != null) {
				dinnerPartyActivity.progressDialog.dismiss();
			}
			if (msg.arg1 == 1) {
				DinnerPartyActivity.activityList.clear();
			}
			DinnerPartyActivity.activityList.addAll((List) msg.obj);
			dinnerPartyActivity.adapter.notifyDataSetChanged();
		} else {
			if (dinnerPartyActivity.progressDialog != null) {
				dinnerPartyActivity.progressDialog.dismiss();
			}
			Toast.makeText(dinnerPartyActivity, "连接超时,请检查网络！",
					Toast.LENGTH_LONG).show();
		}
	}
}
