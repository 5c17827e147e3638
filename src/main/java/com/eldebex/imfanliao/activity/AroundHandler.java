/*
 * Binds list data that AroundActivity's fields already hold to its views, on the thread that owns
 * this handler, choosing the work by message code. Codes 0 and 1 fill the two picker lists. Codes
 * 2 to 4 bind the result list. Codes 3 and 4 also end the list's loading state through
 * AroundActivity.stopListLoading.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.eldebex.imfanliao.adapter.ChoiceAdapter;
import com.eldebex.imfanliao.adapter.TextListAdapter;
import com.eldebex.imfanliao.listview.AroundAdapter;

final class AroundHandler extends Handler {
	final AroundActivity activity;

	AroundHandler(AroundActivity aroundActivity) {
		activity = aroundActivity;
	}

	/**
	 * Message 0 binds areaItems, 1 binds subAreaItems, 2 binds results and closes the dialog, 3
	 * refreshes after a further page, and 4 rebinds results.
	 */
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			for (int i = 0; i < activity.areaItems.size(); i++) {
				Log.v("name", activity.areaItems.get(i).getMemo());
			}
			activity.areaAdapter = new ChoiceAdapter(activity,
					activity.areaItems);
			activity.groupList.setAdapter(activity.areaAdapter);
		}
		if (msg.what == 1) {
			activity.adapter = new TextListAdapter(activity,
					activity.subAreaItems);
			activity.districtList.setAdapter(activity.adapter);
		}
		// Both branches build the same adapter over results; an empty result only adds a toast
		// first. Codes 0 and 1 are separate ifs, while 2, 3 and 4 form one else-if chain.
		if (msg.what == 2) {
			activity.loadingDialog.dismiss();
			if (activity.results.size() == 0) {
				Toast.makeText(activity, "没有找到餐厅", Toast.LENGTH_LONG).show();
				activity.listHelper = new AroundAdapter(activity.activity,
						activity.results);
				activity.resultList.setAdapter(activity.listHelper);
			} else {
				activity.listHelper = new AroundAdapter(activity.activity,
						activity.results);
				activity.resultList.setAdapter(activity.listHelper);

			}
		}

		else if (msg.what == 3) {

			// Keeps the existing adapter and only notifies it, unlike code 4, which builds a new
			// adapter over results before notifying.
			activity.listHelper.notifyDataSetChanged();
			AroundActivity.stopListLoading(activity);
		}
		else if (msg.what == 4) {
			activity.listHelper = new AroundAdapter(activity.activity,
					activity.results);
			activity.resultList.setAdapter(activity.listHelper);

			activity.listHelper.notifyDataSetChanged();

			AroundActivity.stopListLoading(activity);
		}

	}

}
