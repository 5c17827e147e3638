/*
 * Handles a tap in the sub-area list that appears after an area row is chosen. From the tapped
 * item and the remembered area row, it sets areaFilter, subAreaFilter and restButton's tag and
 * text, then closes the popup. It rebuilds the price, distance and sort filters from the button
 * labels, and starts FilterReloadThread to fetch page 1.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

final class SubAreaItemClickListener implements AdapterView.OnItemClickListener {
	final AreaItemClickListener listener;
	/**
	 * Index into areaItems of the area row tapped in AreaItemClickListener. It is fixed when this
	 * listener is installed.
	 */
	private final int position;

	SubAreaItemClickListener(final AreaItemClickListener listener,
			final int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int itemPosition,
			long id) {
		// A "全部" item selects a whole area. On restButton, tag 0 means no area, 1 a whole area,
		// and 2 a single sub-area.
		if (listener.activity.subAreaItems.get(itemPosition).getLabel().equals("全部")) {
			// If the area's memo is itself "全部商圈", the tap means no area at all, and restButton's
			// text is left unchanged.
			if (listener.activity.areaItems.get(position).getMemo()
					.equals("全部商圈")) {
				listener.activity.areaFilter = "";
				listener.activity.subAreaFilter = "";

				listener.activity.restButton.setTag(0);
			} else {
				listener.activity.areaFilter = listener.activity.areaItems.get(position).getMemo();
				listener.activity.subAreaFilter = "";

				listener.activity.restButton.setTag(1);
				listener.activity.restButton.setText(listener.activity.areaItems
						.get(position).getMemo());
			}
		} else {

			listener.activity.areaFilter = listener.activity.areaItems.get(position).getMemo();
			// selectedArea is only updated when a specific sub-area is chosen.
			listener.activity.selectedArea = listener.activity.areaFilter;
			listener.activity.subAreaFilter = listener.activity.subAreaItems
					.get(itemPosition).getLabel();
			listener.activity.restButton.setText(listener.activity.subAreaItems.get(itemPosition).getLabel());
			listener.activity.restButton.setTag(2);
		}

		listener.activity.popupWindow.dismiss();

		listener.activity.loadingDialog.show();

		String price = listener.activity.priceButton.getText().toString();
		String distance = listener.activity.distanceButton.getText().toString();
		String sort = listener.activity.sortButton.getText().toString();

		// Price labels map to a lower and an upper bound. For example, "50到100" gives 50 and 100.
		// An unmatched label gives 100 with no upper bound, and empty strings mean no limit.
		if (price.equals("全部价位")) {
			listener.activity.minPriceFilter = "";
			listener.activity.maxPriceFilter = "";
		} else {
			if (price.equals("30元以下")) {
				listener.activity.minPriceFilter = "0";
				listener.activity.maxPriceFilter = "30";
			} else if (price.equals("30到50")) {
				listener.activity.minPriceFilter = "30";
				listener.activity.maxPriceFilter = "50";
			} else if (price.equals("50到100")) {
				listener.activity.minPriceFilter = "50";
				listener.activity.maxPriceFilter = "100";
			} else {
				listener.activity.minPriceFilter = "100";
				listener.activity.maxPriceFilter = "";
			}
		}

		// Distance labels map to metres. Any label that is not listed gives 5000.
		if (distance.equals("全部距离")) {
			listener.activity.distanceFilter = "";
		} else {
			if (distance.equals("500m以内")) {
				listener.activity.distanceFilter = "500";
			} else if (distance.equals("1km以内")) {
				listener.activity.distanceFilter = "1000";
			} else if (distance.equals("2km以内")) {
				listener.activity.distanceFilter = "2000";
			} else {
				listener.activity.distanceFilter = "5000";
			}
		}

		// Each sort label maps to a column name and a string flag. The default label, or any label
		// that matches none, sorts by distance ascending.
		if (!sort.equals("默认排序")) {
			if (sort.equals("价格最低")) {
				listener.activity.orderBy = "avg_price";
				listener.activity.ascending = "true";
			} else if (sort.equals("价格最高")) {
				listener.activity.orderBy = "avg_price";
				listener.activity.ascending = "false";
			} else if (sort.equals("折扣最多")) {
				listener.activity.orderBy = "discount";
				listener.activity.ascending = "false";
			} else if (sort.equals("评价最高")) {
				listener.activity.orderBy = "score";
				listener.activity.ascending = "false";
			} else {
				listener.activity.orderBy = "distance";
				listener.activity.ascending = "true";
			}
		} else {
			listener.activity.orderBy = "distance";
			listener.activity.ascending = "true";
		}

		new FilterReloadThread(this).start();
	}
}
