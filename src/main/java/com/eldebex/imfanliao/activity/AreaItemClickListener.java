package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldebex.imfanliao.R;

/**
 * Handles a pick in the business-area list. It marks the row, then loads the sub-areas for that
 * row.
 */
final class AreaItemClickListener implements AdapterView.OnItemClickListener {
	final AroundActivity activity;

	AreaItemClickListener(final AroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.resultAdapter.setSelected(position);
		activity.resultAdapter.notifyDataSetInvalidated();
		// Row 0 means all areas. It clears the area filters and reloads results at once, without
		// waiting for a sub-area pick.
		if (position == 0) {
			activity.searchKeyword = "";
			activity.priceFilter = "";

			activity.restButton.setTag(0);
			activity.restButton.setText("全部商圈");
			activity.popupWindow.dismiss();

			String price = activity.priceButton.getText().toString();
			String distance = activity.distanceButton.getText().toString();
			String sort = activity.sortButton.getText().toString();

			// The price label sets sortFilter as the lower bound and districtFilter as the upper
			// bound. For example, "30到50" gives 30 and 50, and an empty bound means no limit.
			if (price.equals("全部价位")) {
				activity.sortFilter = "";
				activity.districtFilter = "";
			} else {
				if (price.equals("30元以下")) {
					activity.sortFilter = "0";
					activity.districtFilter = "30";
				} else if (price.equals("30到50")) {
					activity.sortFilter = "30";
					activity.districtFilter = "50";
				} else if (price.equals("50到100")) {
					activity.sortFilter = "50";
					activity.districtFilter = "100";
				} else {
					activity.sortFilter = "100";
					activity.districtFilter = "";
				}
			}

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

			// Labels must match the button texts exactly. An unknown label takes the last branch:
			// distance with "true".
			if (!sort.equals("默认排序")) {
				if (sort.equals("价格最低")) {
					activity.typeFilter = "avg_price";
					activity.categoryFilter = "true";
				} else if (sort.equals("价格最高")) {
					activity.typeFilter = "avg_price";
					activity.categoryFilter = "false";
				} else if (sort.equals("折扣最多")) {
					activity.typeFilter = "discount";
					activity.categoryFilter = "false";
				} else if (sort.equals("评价最高")) {
					activity.typeFilter = "score";
					activity.categoryFilter = "false";
				} else {
					activity.typeFilter = "distance";
					activity.categoryFilter = "true";
				}
			} else {
				activity.typeFilter = "distance";
				activity.categoryFilter = "true";
			}

			activity.loadingDialog.show();
			new FilterLoadThread(this).start();
		}

		// Sub-areas are loaded for every row, row 0 included.
		activity.districtList = (ListView) activity.popupView
				.findViewById(R.id.list1);

		activity.districtList.setDivider(null);

		new AreaLoadThread(this, position).start();

		// The sub-area listener keeps this row's position so it can look up the row's memo.
		activity.districtList.setOnItemClickListener(new SubAreaItemClickListener(this, position));
	}
}
