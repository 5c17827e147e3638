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
		// position indexes resList directly, so the list must show resList in the same order. The
		// code travels under the "rest_id" key.
		intent.putExtra("rest_id", activity.resList.get(position).getCode());
		Log.v("rest_id", "aaaaa" + activity.resList.get(position).getCode());
		intent.setClass(activity, RestInfo.class);
		activity.startActivity(intent);
	}

}
