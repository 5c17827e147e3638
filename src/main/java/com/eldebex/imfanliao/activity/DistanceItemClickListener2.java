/*
 * Handles a tap in the distance popup. It puts the chosen label on the distance button, closes the
 * popup, shows the loading dialog and rebuilds every search filter on the activity, then starts
 * DistanceSearchThread. The distance filter comes from the tapped index. The price, sort and area
 * filters are rebuilt from the other buttons' labels and the restButton tag, so the query keeps
 * all current selections. The thread starts even when popupWindow is null, and it then uses the
 * filters left from before.
 */
package com.eldebex.imfanliao.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class DistanceItemClickListener2 implements AdapterView.OnItemClickListener {
	final AroundActivity activity;

	DistanceItemClickListener2(AroundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView paramAnonymousAdapterView,
			View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
		if (this.activity.popupWindow != null) {
			activity.distanceButton.setText(activity.popupItems[paramAnonymousInt]);
			activity.popupWindow.dismiss();
			activity.loadingDialog.show();

			// Read here so that the other two buttons' labels, not the tapped item, decide the
			// price and sort filters.
			String priceItem = this.activity.priceButton.getText().toString();
			String sortItem = this.activity.sortButton.getText().toString();

			// Distance is sent as metres in a string, so index 2 gives "1000". An empty string
			// means no limit, and indices above 4 keep the previous filter.
			switch (paramAnonymousInt) {
			case 0:
				// 全部距离
				activity.distanceFilter = "";
				break;
			case 1:
				// 500m内
				activity.distanceFilter = "500";
				break;
			case 2:
				// 1km内
				activity.distanceFilter = "1000";
				break;
			case 3:
				// 2km内
				activity.distanceFilter = "2000";
				break;
			case 4:
				// 5km内
				activity.distanceFilter = "5000";
				break;

			default:
				break;
			}

			// The tag must hold an Integer or the unboxing cast throws. Tags outside 0 to 2 keep
			// the previous area filters.
			int districtFlag = (Integer) this.activity.restButton.getTag();
			Log.v("districtflag", districtFlag + "");
			switch (districtFlag) {
			case 0:
				// 美食主题
				activity.areaFilter = "";
				activity.subAreaFilter = "";
				break;
			case 1:
				// 菜系
				activity.areaFilter = this.activity.restButton.getText().toString();
				activity.subAreaFilter = "";
				break;
			case 2:
				// 搜索
				activity.areaFilter = this.activity.selectedArea;
				activity.subAreaFilter = this.activity.restButton.getText().toString();
				break;
			default:
				break;
			}

			// Labels are matched exactly, and any label not listed falls to the last branch:
			// minimum 100 with no upper bound.
			if (priceItem.equals("全部价位")) {
				activity.minPriceFilter = "";
				activity.maxPriceFilter = "";
			} else if (priceItem.equals("30元以下")) {
				activity.minPriceFilter = "0";
				activity.maxPriceFilter = "30";
			} else if (priceItem.equals("30到50")) {
				activity.minPriceFilter = "30";
				activity.maxPriceFilter = "50";
			} else if (priceItem.equals("50到100")) {
				activity.minPriceFilter = "50";
				activity.maxPriceFilter = "100";
			} else {
				activity.minPriceFilter = "100";
				activity.maxPriceFilter = "";
			}

			// Any sort label not listed sorts by distance, ascending.
			if (sortItem.equals("默认排序")) {
				activity.orderBy = "distance";
				activity.ascending = "true";
			} else if (sortItem.equals("价格最低")) {
				activity.orderBy = "avg_price";
				activity.ascending = "true";
			} else if (sortItem.equals("价格最高")) {
				activity.orderBy = "avg_price";
				activity.ascending = "false";
			} else if (sortItem.equals("折扣最多")) {
				activity.orderBy = "discount";
				activity.ascending = "false";
			} else if (sortItem.equals("评价最高")) {
				activity.orderBy = "score";
				activity.ascending = "false";
			} else {
				activity.orderBy = "distance";
				activity.ascending = "true";
			}
		}
		new DistanceSearchThread(this).start();
	}

}
