/*
 * Returns the tapped district to whoever started ChooseDistrictActivity and closes it. The
 * district text goes in the "address" extra, and its one-based position goes in "result" as a
 * string, with result code 1.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class DistrictItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseDistrictActivity activity;// 区域选择Activity

	DistrictItemClickListener(ChooseDistrictActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(android.widget.AdapterView<?> parent,
			View view, int position, long id) {

		Intent i = new Intent();
		i.putExtra("address", (String) activity.districts.get(position));
		// The position is zero-based, so tapping the third row sends "3".
		i.putExtra("result", String.valueOf((position + 1)));
		activity.setResult(1, i);
		activity.finish();
	}
}
