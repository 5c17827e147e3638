/*
 * Handles a tap on one row of the city list. A tap made while no province is chosen stores the row
 * id plus one as the province. Rows whose id plus one is below 5 are returned at once, and the
 * others start a background reload of cities for that province. A tap made once the province is
 * set returns that row as the chosen city.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldebex.imfanliao.bean.BooK;

final class CityItemClickListener implements View.OnClickListener {
	
	/**
	 * Index into cityListActivity.cityItems, fixed when the adapter builds the row.
	 */
	private final int position;
	
	final CityListAdapter adapter;
	
	CityItemClickListener(final CityListAdapter adapter,final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {

		if (adapter.cityListActivity.provinceId == null) {
			adapter.cityListActivity.provinceId = String.valueOf(((BooK) adapter.cityListActivity.cityItems
					.get(position)).getId() + 1);
			// Example: id 2 gives provinceId "3", and since 3 < 5 the row is returned with city_id
			// "2". Id 10 gives "11", so the list reloads instead.
			if (((BooK) adapter.cityListActivity.cityItems.get(position)).getId() + 1 < 5) {
				adapter.cityListActivity.selectedCityName = ((BooK) adapter.cityListActivity.cityItems
						.get(position)).getTitle();
				adapter.cityListActivity.cityId = String.valueOf(((BooK) adapter.cityListActivity.cityItems
						.get(position)).getId());
				Intent i = new Intent();
				Bundle b = new Bundle();
				b.putString("pid", adapter.cityListActivity.provinceId);
				b.putString("city_name", adapter.cityListActivity.selectedCityName);
				b.putString("city_id", adapter.cityListActivity.cityId);
				i.putExtras(b);
				adapter.cityListActivity.setResult(1, i);
				adapter.cityListActivity.finish();
			} else {
				// The GPS and more-cities headers and the GPS row are hidden before the reload
				// thread starts.
				adapter.cityListActivity.gpsCityTitle.setVisibility(View.GONE);
				adapter.cityListActivity.moreCityTitle.setVisibility(View.GONE);
				adapter.cityListActivity.gpsCityLayout.setVisibility(View.GONE);
				new CityListRefreshThread(this).start();
			}
		} else {
			// provinceId is already set here, so the result pairs the earlier province with this
			// row's title and id.
			adapter.cityListActivity.selectedCityName = ((BooK) adapter.cityListActivity.cityItems
					.get(position)).getTitle();
			adapter.cityListActivity.cityId = String.valueOf(((BooK) adapter.cityListActivity.cityItems
					.get(position)).getId());
			Intent i = new Intent();
			Bundle b = new Bundle();
			b.putString("pid", adapter.cityListActivity.provinceId);
			b.putString("city_name", adapter.cityListActivity.selectedCityName);
			b.putString("city_id", adapter.cityListActivity.cityId);
			i.putExtras(b);
			adapter.cityListActivity.setResult(1, i);
			adapter.cityListActivity.finish();
		}
	}
}
