/*
 * Handles a pick in the order filter popup. It shows the label on the select button, closes the
 * popup, shows a loading dialog, clears orders and resets pageNo to 1, then starts one fetch
 * thread by position. Each thread reads pageNo and reports back with message 0.
 */
package com.eldebex.imfanliao.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.bean.Details;

import java.util.ArrayList;

final class OrderFilterClickListener2 implements AdapterView.OnItemClickListener {

	final OrderServerActivity activity;

	OrderFilterClickListener2(OrderServerActivity orderServerActivity) {
		activity = orderServerActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> view, View convertView, int position,
			long id) {
		// Clicks before the popup has been built are ignored.
		if (activity.popupWindow != null) {
			activity.selectButton.setText(activity.popupItems[position]);
			activity.popupWindow.dismiss();
			activity.loadingDialog = new ProgressDialog(activity);
			activity.loadingDialog.setMessage("正在加载......");
			activity.loadingDialog.show();
			activity.orders= new ArrayList<Details>();
			activity.pageNo = 1;
			// Position 0 loads the default list, and positions 1 to 5 use type codes "0", "1",
			// "2", "3" and "". Any other position starts no thread, so the dialog is not dismissed
			// here.
			switch (position) {
			case 0:
				new OrderFetchDefaultThread(this).start();
				break;
			case 1:
				new UnorderedFetchThread(this).start();
				break;
			case 2:
				new UnpaidFetchThread(this).start();
				break;
			case 3:
				new PaidFetchThread(this).start();
				break;
			case 4:
				new CompletedFetchThread(this).start();
				break;
			case 5:
				new AllOrdersFetchThread(this).start();
				break;
			default:
				break;
			}
		}
	}
	
}
