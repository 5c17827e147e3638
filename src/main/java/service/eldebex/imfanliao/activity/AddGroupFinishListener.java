/*
 * Closes the AddGroupStepTwo screen when its view is clicked, with no check and no result set.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class AddGroupFinishListener implements OnClickListener {

	final AddGroupStepTwo activity;
	
	AddGroupFinishListener(AddGroupStepTwo activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.finish();
	}
}
