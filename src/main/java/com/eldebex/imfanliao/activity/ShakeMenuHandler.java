/*
 * Shows the menu loaded by ShakeLoadThread on the UI thread. Message 1 binds a new
 * ShakeDishAdapter over bookList and the selected dishList, and any other message is ignored.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.ShakeDishAdapter;

final class ShakeMenuHandler extends Handler {
	final ShakeActivity shakeActivity;

	ShakeMenuHandler(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// An empty bookList shows a toast and still binds an adapter, so a stale menu is
			// replaced by an empty list.
			if (shakeActivity.bookList.size() == 0) {
				Toast.makeText(shakeActivity, "没有菜单", Toast.LENGTH_LONG).show();
				// The ListView is looked up again on each message rather than kept from setup.
				shakeActivity.dishListView = ((ListView) shakeActivity
						.findViewById(R.id.yaoyiyao_listvew));
				shakeActivity.dishAdapter = new ShakeDishAdapter(
						shakeActivity, shakeActivity.bookList,
						shakeActivity.dishList);
				shakeActivity.dishListView
						.setAdapter(shakeActivity.dishAdapter);
			} else {
				shakeActivity.dishListView = ((ListView) shakeActivity
						.findViewById(R.id.yaoyiyao_listvew));
				shakeActivity.dishAdapter = new ShakeDishAdapter(
						shakeActivity, shakeActivity.bookList,
						shakeActivity.dishList);
				shakeActivity.dishListView
						.setAdapter(shakeActivity.dishAdapter);
			}
		}
	}
}
