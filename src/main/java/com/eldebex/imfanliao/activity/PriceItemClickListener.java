package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a price choice. Updates the price button and rebuilds every query filter, then starts a
 * page-1 reload.
 */
final class PriceItemClickListener implements AdapterView.OnItemClickListener {

	final AroundResActivity activity;
	PriceItemClickListener(final AroundResActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int position,
			long arg3) {
		// Without a popup nothing is updated, but the reload below still runs with the existing
		// filters.
		if (activity.popupWindow != null) {
			activity.priceButton.setText(activity.popupItems[position]);
			activity.popupWindow.dismiss();
			//after choosing the price, we should show the loading dialog
			activity.loadingDialog.show();
			
			// Positions 0 to 4 must follow the order of popupItems. typeFilter is the lower bound
			// and keyword the upper, with empty meaning unbounded. For example, position 3 gives
			// "50" and "100".
			switch (position) {
			//全部价格
			case 0:
				activity.typeFilter = "";
				activity.keyword = "";
				
				break;
			//30以下
			case 1:
				activity.typeFilter = "0";
				activity.keyword = "30";
				break;
			//30-50
			case 2:
				activity.typeFilter = "30";
				activity.keyword = "50";
				break;
			//50-100
			case 3:
				activity.typeFilter = "50";
				activity.keyword = "100";
				break;
			case 4:
				//100以上
				activity.typeFilter = "100";
				activity.keyword = "";
				break;
			}
			
			// The tag must be an Integer 0, 1 or 2. A null tag fails on unboxing, and other values
			// leave the district filters unchanged.
			switch ((Integer) activity.restButton.getTag()) {
			case 0:
				//全部商圈
				activity.restFilter = "";
				activity.distanceFilter = "";
				break;
			case 1:
				//指定商圈
				activity.restFilter = activity.restButton.getText().toString();
				activity.distanceFilter = "";
				break;
			case 2:
				//指定子商圈
				activity.restFilter = activity.priceFilter;
				activity.distanceFilter = activity.restButton.getText().toString();
				break;
			}
			
			// check the filter for distance and sort;
			String distanceFilterText = activity.distanceButton.getText().toString();
			String sortFilterText = activity.sortButton.getText().toString();
			
			// distance filter
			if (distanceFilterText.equals("全部距离")) {
				activity.sortFilter = "";
			} else if (distanceFilterText.equals("500m以内")) {
				activity.sortFilter = "500";
			} else if (distanceFilterText.equals("1km以内")) {
				activity.sortFilter = "1000";
			} else if (distanceFilterText.equals("2km以内")) {
				activity.sortFilter = "2000";
			} else {
				activity.sortFilter = "5000";
			}

			if (sortFilterText.equals("默认排序")) {
				activity.areaFilter = "distance";
				activity.extraFilter = "true";
			} else {
				if (sortFilterText.equals("价格最低")) {
					activity.areaFilter = "avg_price";
					activity.extraFilter = "true";
				} else if (sortFilterText.equals("价格最高")) {
					activity.areaFilter = "avg_price";
					activity.extraFilter = "false";
				} else if (sortFilterText.equals("折扣最多")) {
					activity.areaFilter = "discount";
					activity.extraFilter = "false";
				} else if (sortFilterText.equals("评价最高")) {
					activity.areaFilter = "score";
					activity.extraFilter = "false";
				} else {
					activity.areaFilter = "distance";
					activity.extraFilter = "true";
				}
			}
			
			
		}				
		new PriceLoadThread(this).start();
	}
}
