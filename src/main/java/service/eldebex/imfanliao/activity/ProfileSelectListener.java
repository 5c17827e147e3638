/*
 * Stores the spinner's zero-based position as the user's constellation string, so the first item
 * is saved as "0". Nothing is stored while userInfo is null.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

final class ProfileSelectListener implements AdapterView.OnItemSelectedListener{
	
	final MyInfoActivity activity;
	
	ProfileSelectListener(MyInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent,
			View view, int position, long id) {
		if (activity.userInfo != null)
			activity.userInfo.setConstellation(position + "");
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}

}
