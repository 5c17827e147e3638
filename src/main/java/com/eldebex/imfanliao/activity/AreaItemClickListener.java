/*
 * Handles a tap on an area row in AroundActivity's area popup. For row 0 it clears the area
 * filters, rebuilds the price, distance and sort filters from the button labels, and starts
 * FilterLoadThread to reload the results. For every row, including row 0, it then binds the
 * sub-area list and starts AreaLoadThread to fill subAreaItems for that area. Last, it installs a
 * SubAreaItemClickListener that remembers the tapped position.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldebex.imfanliao.R;

final class AreaItemClickListener implements AdapterView.OnItemClickListener {
	final AroundActivity activity;

	AreaItemClickListener(final AroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.areaAdapter.setSelected(position);
		activity.areaAdapter.notifyDataSetInvalidated();
		// Row 0 reloads the results at once with no area filter. Any other row waits for a
		// sub-area choice, which SubAreaItemClickListener handles.
		if (position == 0) {
			activity.areaFilter = "";
			activity.subAreaFilter = "";

			activity.restButton.setTag(0);
			activity.restButton.setText("全部商圈");
			activity.popupWindow.dismiss();

			String price = activity.priceButton.getText().toString();
			String distance = activity.distanceButton.getText().toString();
			String sort = activity.sortButton.getText().toString();

			// The price label sets minPriceFilter as the lower bound and maxPriceFilter as the upper
			// bound. For example, "30到50" gives 30 and 50, and an empty bound means no limit.
			if (price.equals("全部价位")) {
				activity.minPriceFilter = "";
				activity.maxPriceFilter = "";
			} else {
				if (price.equals("30元以下")) {
					activity.minPriceFilter = "0";
					activity.maxPriceFilter = "30";
				} else if (price.equals("30到50")) {
					activity.minPriceFilter = "30";
					activity.maxPriceFilter = "50";
				} else if (price.equals("50到100")) {
					activity.minPriceFilter = "50";
					activity.maxPriceFilter = "100";
				} else {
					activity.minPriceFilter = "100";
					activity.maxPriceFilter = "";
				}
			}

			// Distance labels map to metres. For example, "1km以内" gives "1000", and any label not
			// listed gives "5000".
			if (distance.equals("全部距离")) {
				activity.distanceFilter = "";
			} else {
				if (distance.equals("500m以内")) {
					activity.distanceFilter = "500";
				} else if (distance.equals("1km以内")) {
					activity.distanceFilter = "1000";
				} else if (distance.equals("2km以内")) {
					activity.distanceFilter = "2000";
				} else {
					activity.distanceFilter = "5000";
				}
			}

			// The default label and any label that matches none of these both sort by distance,
			// ascending.
			if (!sort.equals("默认排序")) {
				if (sort.equals("价格最低")) {
					activity.orderBy = "avg_price";
					activity.ascending = "true";
				} else if (sort.equals("价格最高")) {
					activity.orderBy = "avg_price";
					activity.ascending = "false";
				} else if (sort.equals("折扣最多")) {
					activity.orderBy = "discount";
					activity.ascending = "false";
				} else if (sort.equals("评价最高")) {
					activity.orderBy = "score";
					activity.ascending = "false";
				} else {
					activity.orderBy = "distance";
					activity.ascending = "true";
				}
			} else {
				activity.orderBy = "distance";
				activity.ascending = "true";
			}

			// FilterLoadThread calls loadRestaurants off the UI thread and sends what 2 to
			// uiHandler when it finishes.
			activity.loadingDialog.show();
			new FilterLoadThread(this).start();
		}

		activity.districtList = (ListView) activity.popupView
				.findViewById(R.id.list1);

		activity.districtList.setDivider(null);

		// The sub-area list fills asynchronously. AreaLoadThread sends what 1 to uiHandler after
		// it updates subAreaItems.
		new AreaLoadThread(this, position).start();

		activity.districtList.setOnItemClickListener(new SubAreaItemClickListener(this, position));
	}
}
