/*
 * Closes the visitors list activity when its back view is tapped.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class VisitedBackClickListener implements View.OnClickListener {

	final VisitedListActivity activity;
	
	VisitedBackClickListener(VisitedListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();

	}
	
}
