/*
 * Stores the spinner choice as the user's residence, one-based, so position 0 is saved as "1".
 * Choices made while userInfo is null are dropped, not kept for later.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

final class OneBasedSelectListener implements AdapterView.OnItemSelectedListener{
	
	final MyInfoActivity activity;
	
	OneBasedSelectListener(MyInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent,
			View view, int position, long id) {
		if (activity.userInfo != null)
			activity.userInfo.setResidence((position + 1) + "");

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}
	
}
