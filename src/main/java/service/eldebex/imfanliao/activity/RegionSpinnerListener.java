/*
 * Reacts to a province choice by saving it, reloading the city spinner with that province's
 * cities, and restoring the user's saved city. Province keys are one-based, so position 0 is
 * stored and queried as "1".
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.v2.c.CityDao;
import com.eldebex.imfanliao.v2.model.KeyValueItem;

final class RegionSpinnerListener implements AdapterView.OnItemSelectedListener{

	final MyInfoActivity activity;
	
	RegionSpinnerListener(MyInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent,
			View view, int position, long id) {
		// Nothing happens while userInfo is null or the city table is empty.
		if (activity.userInfo != null && CityDao.hasCities(activity)){
			activity.userInfo.setProvince((position + 1) + "");

			ArrayAdapter<KeyValueItem> cityAdapter = new ArrayAdapter<KeyValueItem>(
					activity, R.layout.spinnerlistitem_xml, CityDao
							.queryCitiesByProvince(activity, (position + 1) + ""));
			cityAdapter
					.setDropDownViewResource(R.layout.havebackgroundspinnerlistitem_xml);
			// The new adapter replaces the city list before the saved city is looked up in it.
			activity.citySpinner.setAdapter(cityAdapter);

			// Looks for the saved city's key among the new items and selects the first match; with
			// no match, no selection is set here.
			if (!activity.userInfo.getCity().equals("")) {
				for (int i = 0; i < cityAdapter.getCount(); i++) {

					if (activity.userInfo.getCity().equals(
							cityAdapter.getItem(i)
									.getKey())) {
						activity.citySpinner.setSelection(i);
						break;
					}
				}
			} else {
				// With no saved city, the first city is selected.
				activity.citySpinner.setSelection(0);
			}
		}

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}
	
}
