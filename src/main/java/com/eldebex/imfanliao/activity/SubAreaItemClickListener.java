package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a pick in the sub-area list of the area row given by position, then reloads results with
 * all filters.
 */
final class SubAreaItemClickListener implements AdapterView.OnItemClickListener {
	final AreaItemClickListener listener;
	private final int position;

	SubAreaItemClickListener(final AreaItemClickListener listener,
			final int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int itemPosition,
			long id) {
		// A "全部" sub-area filters by the whole area. If the row itself is "全部商圈", area filtering
		// is cleared entirely.
		if (listener.activity.distanceItems.get(itemPosition).getLabel().equals("全部")) {
			if (listener.activity.priceItems.get(position).getMemo()
					.equals("全部商圈")) {
				listener.activity.searchKeyword = "";
				listener.activity.priceFilter = "";

				// Tag 0 means no area filter, 1 means one area, 2 means an area plus a sub-area.
				listener.activity.restButton.setTag(0);
			} else {
				listener.activity.searchKeyword = listener.activity.priceItems.get(position).getMemo();
				listener.activity.priceFilter = "";

				listener.activity.restButton.setTag(1);
				listener.activity.restButton.setText(listener.activity.priceItems
						.get(position).getMemo());
			}
		} else {

			listener.activity.searchKeyword = listener.activity.priceItems.get(position).getMemo();
			// lastQuery is only updated when a specific sub-area is chosen.
			listener.activity.lastQuery = listener.activity.searchKeyword;
			listener.activity.priceFilter = listener.activity.distanceItems
					.get(itemPosition).getLabel();
			listener.activity.restButton.setText(listener.activity.distanceItems.get(itemPosition).getLabel());
			listener.activity.restButton.setTag(2);
		}

		listener.activity.popupWindow.dismiss();

		listener.activity.loadingDialog.show();

		// The price, distance and sort mapping repeats AreaItemClickListener's, so both must
		// change together.
		String price = listener.activity.priceButton.getText().toString();
		String distance = listener.activity.distanceButton.getText().toString();
		String sort = listener.activity.sortButton.getText().toString();

		if (price.equals("全部价位")) {
			listener.activity.sortFilter = "";
			listener.activity.districtFilter = "";
		} else {
			if (price.equals("30元以下")) {
				listener.activity.sortFilter = "0";
				listener.activity.districtFilter = "30";
			} else if (price.equals("30到50")) {
				listener.activity.sortFilter = "30";
				listener.activity.districtFilter = "50";
			} else if (price.equals("50到100")) {
				listener.activity.sortFilter = "50";
				listener.activity.districtFilter = "100";
			} else {
				listener.activity.sortFilter = "100";
				listener.activity.districtFilter = "";
			}
		}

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

		if (!sort.equals("默认排序")) {
			if (sort.equals("价格最低")) {
				listener.activity.typeFilter = "avg_price";
				listener.activity.categoryFilter = "true";
			} else if (sort.equals("价格最高")) {
				listener.activity.typeFilter = "avg_price";
				listener.activity.categoryFilter = "false";
			} else if (sort.equals("折扣最多")) {
				listener.activity.typeFilter = "discount";
				listener.activity.categoryFilter = "false";
			} else if (sort.equals("评价最高")) {
				listener.activity.typeFilter = "score";
				listener.activity.categoryFilter = "false";
			} else {
				listener.activity.typeFilter = "distance";
				listener.activity.categoryFilter = "true";
			}
		} else {
			listener.activity.typeFilter = "distance";
			listener.activity.categoryFilter = "true";
		}

		// FilterReloadThread reads these fields on its own thread, so every one is set before it
		// starts.
		new FilterReloadThread(this).start();
	}
}
