/*
 * Handles a tap in the sort popup. It puts the chosen label on the sort button, closes the popup,
 * shows the loading dialog and rebuilds all search filters on the activity, then starts
 * SortSearchThread. The sort order comes from the tapped index. The price and distance filters are
 * rebuilt from those buttons' labels, and the area filters from the restButton tag and text, so
 * the new query keeps every earlier selection.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

final class SortItemClickListener2 implements AdapterView.OnItemClickListener {
	final AroundActivity activity;
	
	SortItemClickListener2(AroundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView paramAnonymousAdapterView,
			View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
		if (this.activity.popupWindow != null) {
			this.activity.sortButton.setText(this.activity.popupItems[paramAnonymousInt]);
			this.activity.popupWindow.dismiss();
			this.activity.loadingDialog.show();

			// Read before the switches, because these labels rather than the tapped item set the
			// price and distance filters.
			String priceItem = this.activity.priceButton.getText().toString();
			String distanceItem = this.activity.distanceButton.getText().toString();

			// orderBy names the sort field, and ascending is sent as the string "true" or
			// "false". Indices 0 and 5 produce the same query. Indices above 5 keep the previous
			// sort.
			switch (paramAnonymousInt) {
			case 0:
				// 默认排序
				this.activity.orderBy = "distance";
				this.activity.ascending = "true";
				break;
			case 1:
				// 价格最低
				this.activity.orderBy = "avg_price";
				this.activity.ascending = "true";
				break;
			case 2:
				// 价格最高
				this.activity.orderBy = "avg_price";
				this.activity.ascending = "false";
				break;
			case 3:
				// 折扣最多
				this.activity.orderBy = "discount";
				this.activity.ascending = "false";
				break;
			case 4:
				// 评价最高
				this.activity.orderBy = "score";
				this.activity.ascending = "false";
				break;
			case 5:
				// 距离最近
				this.activity.orderBy = "distance";
				this.activity.ascending = "true";
				break;

			default:
				break;
			}

			// The tag must hold an Integer or the unboxing cast throws. Tags outside 0 to 2 keep
			// the previous area filters.
			int districtFlag = (Integer) this.activity.restButton.getTag();
			switch (districtFlag) {
			case 0:
				// 默认主题
				this.activity.areaFilter = "";
				this.activity.subAreaFilter = "";
				break;
			case 1:
				// 菜系
				this.activity.areaFilter = this.activity.restButton
						.getText().toString();
				this.activity.subAreaFilter = "";
				break;
			case 2:
				// 搜索
				this.activity.areaFilter = this.activity.selectedArea;
				this.activity.subAreaFilter = this.activity.restButton.getText()
						.toString();
				break;
			default:
				break;
			}

			// Prices are matched by exact label. Any other label gives a minimum of 100 and an
			// empty, open maximum.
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

			// Distances are in metres. Any label not matched here, including the last popup
			// option, gives "5000".
			if (distanceItem.equals("全部距离")) {
				activity.distanceFilter = "";
			} else if (distanceItem.equals("500m以内")) {
				activity.distanceFilter = "500";
			} else if (distanceItem.equals("1km以内")) {
				activity.distanceFilter = "1000";
			} else if (distanceItem.equals("2km以内")) {
				activity.distanceFilter = "2000";
			} else {
				activity.distanceFilter = "5000";
			}
		}
		// This is started even when popupWindow is null, and the query then uses whatever filters
		// were set before.
		new SortSearchThread(this).start();
	}
}
