/*
 * Opens Menuiden with the dishes CaptureActivity has selected, or shows a toast when nothing is
 * selected yet.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.bean.BooK;

import java.util.ArrayList;

final class OrderViewClickListener implements View.OnClickListener {
	final CaptureActivity captureActivity;

	OrderViewClickListener(CaptureActivity paramCaptureActivity) {
		this.captureActivity = paramCaptureActivity;
	}

	public final void onClick(View paramView) {
		if (captureActivity.selectedList.size() == 0) {
			Toast.makeText(captureActivity, "还没有点餐", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent();
			// The restaurant id comes from the first selected item's edition alone; edition 12
			// gives "12".
			intent.putExtra("rest_id",
					""
							+ ((BooK) captureActivity.selectedList.get(0))
									.getEdition());
			// The cast needs selectedList to actually be an ArrayList.
			intent.putParcelableArrayListExtra("selectedlist",
					(ArrayList) captureActivity.selectedList);
			intent.setClass(captureActivity, Menuiden.class);
			captureActivity.startActivity(intent);
		}
	}
}
