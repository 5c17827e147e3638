/*
 * Feeds the city list with one row per BooK in the given list, showing its title. Each row gets a
 * CityItemClickListener that knows the row's index, and clicks reach the owning CityListActivity
 * through cityListActivity.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldebex.imfanliao.bean.BooK;

import java.util.List;

final class CityListAdapter extends BaseAdapter {
	
	final CityListActivity cityListActivity;
	
	private Context context;

	private List cities;

	public CityListAdapter(final CityListActivity cityListActivity, Context context,
			List cities) {
		this.cityListActivity = cityListActivity;		
		this.context = context;
		this.cities = cities;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so no rows are drawn.
		return (cities != null) ? cities.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are just the positions.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused. Each row therefore
		// gets its own listener bound to the current position.
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_citylist, null);

		CityViewHolder holder = new CityViewHolder(cityListActivity);
		holder.nameText = (TextView) view.findViewById(R.id.text_name);
		view.setOnClickListener(new CityItemClickListener(this, position));

		String name = ((BooK) cities.get(position)).getTitle();

		holder.nameText.setText(name);

		return view;
	}
}
