/*
 * Closes the city list screen on click without setting a result itself.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class CityListCloseListener implements View.OnClickListener {
	
	final CityListActivity cityListActivity;
	
	CityListCloseListener(final CityListActivity cityList) {
		this.cityListActivity = cityList;
	}

	@Override
	public final void onClick(final View v) {
		cityListActivity.finish();
	}
}
