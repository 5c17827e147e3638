/*
 * Closes the trends activity when its back view is tapped.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class TrendsBackClickListener implements View.OnClickListener{

	final TrendsActivity activity;
	
	TrendsBackClickListener(TrendsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
