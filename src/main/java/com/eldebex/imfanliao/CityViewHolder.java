/*
 * Holds the title TextView of one city row, together with the activity that owns the list.
 */
package com.eldebex.imfanliao;

import android.widget.TextView;

final class CityViewHolder {
	
	public TextView nameText;
	
	final CityListActivity cityListActivity;
	
	CityViewHolder(final CityListActivity cityListActivity) {
		this.cityListActivity = cityListActivity;
	}
}
