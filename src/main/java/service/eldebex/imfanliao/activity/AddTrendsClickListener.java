/*
 * Opens AddTrendsActivity from the account screen with the "type" extra set to "0", which
 * AddTrendsSubmitListener checks as the text-only type.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class AddTrendsClickListener implements OnClickListener {

	final accountnumber activity;
	
	AddTrendsClickListener(accountnumber activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, AddTrendsActivity.class);
		intent.putExtra("type", "0");
		activity.startActivity(intent);
	}
}
