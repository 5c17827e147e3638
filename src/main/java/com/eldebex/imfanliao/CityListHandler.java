/*
 * Applies city lists loaded on a background thread to CityListActivity, choosing the update by
 * message code. Code 1 replaces the shown list and toasts 没有 when it is empty; code 2 replaces it
 * only when non-empty and stays silent; code 4 appends to the current list. Every handled path
 * ends by stopping the list's loading indicator. activity.cities must already be filled when the
 * message arrives.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CityListHandler extends Handler {

	// Class reference:
	final CityListActivity activity;

	// Constructor:
	CityListHandler(CityListActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		if (msg.what == 1) {
			// cityItems becomes the same list object as cities, not a copy.
			activity.cityItems = activity.cities;
			if (activity.cityItems.size() == 0) {
				Toast.makeText(activity, "没有", Toast.LENGTH_LONG).show();
			} else {
				activity.adapter = new CityListAdapter(activity, activity,
						activity.cityItems);
				activity.cityListView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
			}
			activity.stopListViewLoading();
		} else if (msg.what == 2) {
			activity.cityItems = activity.cities;
			if (activity.cityItems.size() > 0) {
				activity.adapter = new CityListAdapter(activity, activity,
						activity.cityItems);
				activity.cityListView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
			}
			activity.stopListViewLoading();
		} else if (msg.what == 4) {
			// Code 4 reuses the adapter installed by an earlier code 1 or 2 message.
			activity.cityItems.addAll(activity.cities);
			activity.adapter.notifyDataSetChanged();
			activity.stopListViewLoading();
		}
	}
}
