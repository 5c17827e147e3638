/*
 * Stores the spinner's zero-based position as the user's marital status string, so the first item
 * is saved as "0". Nothing is stored while userInfo is null.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

final class ProfileItemSelectListener implements AdapterView.OnItemSelectedListener{

	final MyInfoActivity activity;
	
	ProfileItemSelectListener(MyInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent,
			View view, int position, long id) {
		if (activity.userInfo != null)
			activity.userInfo.setMaritalStatus(position + "");

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}
	
}
