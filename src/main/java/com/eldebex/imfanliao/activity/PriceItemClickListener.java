/*
 * Handles a tap in the price popup. It shows the label on priceButton and sets the price bounds
 * from the row position. It then rebuilds the area filters from restButton's tag and the distance
 * and sort filters from the other buttons' labels, and starts PriceLoadThread for page one. All
 * values pass through AroundResActivity fields, which the thread reads after start().
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

final class PriceItemClickListener implements AdapterView.OnItemClickListener {

	final AroundResActivity activity;
	PriceItemClickListener(final AroundResActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int position,
			long arg3) {
		if (activity.popupWindow != null) {
			activity.priceButton.setText(activity.popupItems[position]);
			activity.popupWindow.dismiss();
			//after choosing the price, we should show the loading dialog
			activity.loadingDialog.show();
			
			// Positions 0 to 4 must follow the order of popupItems. minPriceFilter is the lower bound
			// and maxPriceFilter the upper, with empty meaning unbounded. For example, position 3 gives
			// "50" and "100".
			switch (position) {
			//全部价格
			case 0:
				activity.minPriceFilter = "";
				activity.maxPriceFilter = "";
				
				break;
			//30以下
			case 1:
				activity.minPriceFilter = "0";
				activity.maxPriceFilter = "30";
				break;
			//30-50
			case 2:
				activity.minPriceFilter = "30";
				activity.maxPriceFilter = "50";
				break;
			//50-100
			case 3:
				activity.minPriceFilter = "50";
				activity.maxPriceFilter = "100";
				break;
			case 4:
				//100以上
				activity.minPriceFilter = "100";
				activity.maxPriceFilter = "";
				break;
			}
			
			// The cast needs an Integer tag. Values 0, 1 and 2 select all districts, one district,
			// or a sub-district under selectedArea; any other value keeps the previous area
			// filters.
			switch ((Integer) activity.restButton.getTag()) {
			case 0:
				//全部商圈
				activity.areaFilter = "";
				activity.subAreaFilter = "";
				break;
			case 1:
				//指定商圈
				activity.areaFilter = activity.restButton.getText().toString();
				activity.subAreaFilter = "";
				break;
			case 2:
				//指定子商圈
				activity.areaFilter = activity.selectedArea;
				activity.subAreaFilter = activity.restButton.getText().toString();
				break;
			}
			
			// check the filter for distance and sort;
			String distanceFilterText = activity.distanceButton.getText().toString();
			String sortFilterText = activity.sortButton.getText().toString();
			
			// distance filter
			if (distanceFilterText.equals("全部距离")) {
				activity.distanceFilter = "";
			} else if (distanceFilterText.equals("500m以内")) {
				activity.distanceFilter = "500";
			} else if (distanceFilterText.equals("1km以内")) {
				activity.distanceFilter = "1000";
			} else if (distanceFilterText.equals("2km以内")) {
				activity.distanceFilter = "2000";
			} else {
				// Labels are matched exactly, so any other text, such as the 5 km row or a renamed
				// item, gives 5000.
				activity.distanceFilter = "5000";
			}

			if (sortFilterText.equals("默认排序")) {
				activity.orderBy = "distance";
				activity.ascending = "true";
			} else {
				if (sortFilterText.equals("价格最低")) {
					activity.orderBy = "avg_price";
					activity.ascending = "true";
				} else if (sortFilterText.equals("价格最高")) {
					activity.orderBy = "avg_price";
					activity.ascending = "false";
				} else if (sortFilterText.equals("折扣最多")) {
					activity.orderBy = "discount";
					activity.ascending = "false";
				} else if (sortFilterText.equals("评价最高")) {
					activity.orderBy = "score";
					activity.ascending = "false";
				} else {
					// Unlisted sort labels, such as 离我最近, fall back to distance ascending, the
					// same as 默认排序.
					activity.orderBy = "distance";
					activity.ascending = "true";
				}
			}
			
			
		}				
		// The thread starts whether or not the popup branch ran; without that branch it sends the
		// filter fields unchanged.
		new PriceLoadThread(this).start();
	}
}
