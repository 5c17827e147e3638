package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldebex.imfanliao.R;

/**
 * Handles a tap in the first-level district list. Row 0 clears the district filter and reloads
 * page 1. Every row then loads its sub-districts into the second list.
 */
final class DistrictItemClickListener implements
		AdapterView.OnItemClickListener {
	final AroundResActivity activity;

	DistrictItemClickListener(final AroundResActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int position,
			long arg3) {
		activity.popupAdapter.setSelected(position);
		activity.popupAdapter.notifyDataSetInvalidated();

			// Row 0 is the all-districts entry. Tag 0 tells the price, distance, sort and city
			// listeners to send no district filter.
			if (position == 0) {
				activity.restFilter = "";
				activity.distanceFilter = "";
				activity.restButton.setTag(0);
				activity.restButton.setText("全部商圈");
				activity.popupWindow.dismiss();
				// check the filters for price, distance and sort;
				String priceFilterText = activity.priceButton.getText().toString();
				String distanceFilterText = activity.distanceButton.getText().toString();
				String sortFilterText = activity.sortButton.getText().toString();
				// price filter
				if (priceFilterText.equals("全部价位")) {
					activity.typeFilter = "";
					activity.keyword = "";
				} else if (priceFilterText.equals("30元以下")) {
					activity.typeFilter = "0";
					activity.keyword = "30";
				} else if (priceFilterText.equals("30到50")) {
					activity.typeFilter = "30";
					activity.keyword = "50";
				} else if (priceFilterText.equals("50到100")) {
					activity.typeFilter = "50";
					activity.keyword = "100";
				} else {
					// Unmatched price labels fall through to a lower bound of "100" with no upper
					// bound.
					activity.typeFilter = "100";
					activity.keyword = "";
				}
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
					// Unmatched distance labels fall through to "5000".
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
						// Unmatched sort labels fall back to distance with "true", the same as
						// 默认排序.
						activity.areaFilter = "distance";
						activity.extraFilter = "true";
					}
				}
				
				activity.loadingDialog.show();
				
				// Started after the filters are set, because the thread reads them from the
				// activity.
				new DistrictLoadThread(this).start();
			}
			
			activity.filterListView = (ListView) activity.popupView.findViewById(R.id.list1);
			activity.filterListView.setDivider(null);

			// Runs for row 0 as well. The sub-district click listener is bound to this row's
			// position, and it later indexes priceList with it.
			new SubDistrictLoadThread(this,position).start();			
			// touch the listview and close the distract
			activity.filterListView
					.setOnItemClickListener(new SubDistrictItemClickListener(this,position));
		}
}
