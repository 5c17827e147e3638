package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class RestItemClickListener3 implements AdapterView.OnItemClickListener {

	final OtherRest activity;

	RestItemClickListener3(OtherRest otherRest) {
		activity = otherRest;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent();
		// The XListView header is row 0, so row position shows resList.get(position - 1). The
		// code travels under the "rest_id" key.
		position += -1;
		intent.putExtra("rest_id", activity.resList.get(position).getCode());
		Log.v("rest_id", "aaaaa" + activity.resList.get(position).getCode());
		intent.setClass(activity, RestInfo.class);
		activity.startActivity(intent);
	}

}
