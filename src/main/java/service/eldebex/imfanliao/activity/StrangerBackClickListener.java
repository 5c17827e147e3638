/*
 * Closes the stranger list activity when its back view is tapped.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class StrangerBackClickListener implements View.OnClickListener{

	final StrangerListActivity activity;
	
	StrangerBackClickListener(StrangerListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();

	}
	
}
