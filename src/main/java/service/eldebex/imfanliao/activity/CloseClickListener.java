/*
 * Closes the settings activity when its view is tapped.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener{
	
	final SetActivity activity;
	
	CloseClickListener(SetActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
