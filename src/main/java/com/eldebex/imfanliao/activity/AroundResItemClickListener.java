/*
 * Opens RestInfo for a tapped row of the restaurant list and passes it the row's restaurant code
 * and the activity's current coordinates. When there is no network, it shows the network dialog
 * instead.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.bean.Record;
import com.eldebex.imfanliao.util.NetworkUtil;

final class AroundResItemClickListener implements AdapterView.OnItemClickListener {

	final AroundResActivity activity;

	AroundResItemClickListener(AroundResActivity paramAroundResActivity) {
		activity = paramAroundResActivity;
	}

	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
		// the list's header view takes position 0
		int i = paramInt - 1;
		boolean localObject = NetworkUtil.isNetworkConnected(activity.self);
		if (!localObject) {
			NetworkUtil.showNetworkDialog(activity.self, activity);
		} else {
			Intent localIntent = new Intent();
			// After the header shift, row i maps to resultList index i, so position 3 reads
			// element 2.
			localIntent.putExtra("rest_id", ((Record) activity.resultList.get(i)).getCode());
			// The coordinates are sent as strings, made by joining each number with an empty
			// string.
			localIntent.putExtra("locallat", activity.latitude + "");
			localIntent.putExtra("locallon", activity.longitude + "");
			localIntent.setClass(activity, RestInfo.class);
			activity.startActivity(localIntent);
		}
	}
}
