package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a pick in the price popup. It rebuilds every query filter from the current button
 * labels, then reloads page one on a background thread.
 */
final class PriceItemClickListener2 implements AdapterView.OnItemClickListener {
	final AroundActivity activity;

	PriceItemClickListener2(AroundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView paramAnonymousAdapterView,
			View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
		if (this.activity.popupWindow != null) {
			this.activity.priceButton.setText(this.activity.popupItems[paramAnonymousInt]);
			this.activity.popupWindow.dismiss();
			this.activity.loadingDialog.show();

			// 实现多重筛选方案
			switch (paramAnonymousInt) {
			// The price range is stored with its lower bound in minPriceFilter and its upper bound in
			// maxPriceFilter. An empty string leaves that side open, so "30以下" gives 0 to 30 and
			// "100以上" gives 100 with no upper bound.
			case 0:
				// 全部价位
				activity.minPriceFilter = "";
				activity.maxPriceFilter = "";
				break;
			case 1:
				// 30以下
				activity.minPriceFilter = "0";
				activity.maxPriceFilter = "30";
				break;
			case 2:
				// 30～50
				activity.minPriceFilter = "30";
				activity.maxPriceFilter = "50";
				break;
			case 3:
				// 50～100
				activity.minPriceFilter = "50";
				activity.maxPriceFilter = "100";
				break;
			case 4:
				// 100以上
				activity.minPriceFilter = "100";
				activity.maxPriceFilter = "";
				break;

			default:
				break;
			}

			// The restButton tag must hold an Integer or the unboxing cast throws. Tags other than
			// 0 to 2 keep the previous areaFilter and subAreaFilter.
			switch ((Integer) this.activity.restButton.getTag()) {
			case 0:
				// 默认主题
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

			// These labels must match the popup texts exactly. Any other distance label falls
			// through to 5000, and any other sort label falls through to distance with "true".
			String distanceLabel = this.activity.distanceButton.getText().toString();
			String sortLabel = this.activity.sortButton.getText().toString();

			if (distanceLabel.equals("全部距离")) {
				activity.distanceFilter = "";
			} else if (distanceLabel.equals("500m以内")) {
				activity.distanceFilter = "500";
			} else if (distanceLabel.equals("1km以内")) {
				activity.distanceFilter = "1000";
			} else if (distanceLabel.equals("2km以内")) {
				activity.distanceFilter = "2000";
			} else {
				activity.distanceFilter = "5000";
			}
			if (sortLabel.equals("默认排序")) {
				activity.orderBy = "distance";
				activity.ascending = "true";
			} else if (sortLabel.equals("价格最低")) {
				activity.orderBy = "avg_price";
				activity.ascending = "true";
			} else if (sortLabel.equals("价格最高")) {
				activity.orderBy = "avg_price";
				activity.ascending = "false";
			} else if (sortLabel.equals("折扣最多")) {
				activity.orderBy = "discount";
				activity.ascending = "false";
			} else if (sortLabel.equals("评价最高")) {
				activity.orderBy = "score";
				activity.ascending = "false";
			} else {
				activity.orderBy = "distance";
				activity.ascending = "true";
			}
		}
		// This thread also starts when popupWindow is null, and then it queries with the filters
		// stored earlier.
		new PriceSearchThread(this).start();
	}

}
