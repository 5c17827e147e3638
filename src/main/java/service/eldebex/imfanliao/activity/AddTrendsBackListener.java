/*
 * Closes AddTrendsActivity when its back view is clicked.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class AddTrendsBackListener implements OnClickListener {

	final AddTrendsActivity activity;
	
	AddTrendsBackListener(AddTrendsActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.finish();
	}
}
