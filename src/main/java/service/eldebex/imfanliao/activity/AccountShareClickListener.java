/*
 * Opens ShareNewActivity from the account screen when the bound view is clicked, with no extras.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.eldebex.imfanliao.ShareNewActivity;

final class AccountShareClickListener implements OnClickListener {

	final accountnumber activity;
	
	AccountShareClickListener(accountnumber activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ShareNewActivity.class);
		activity.startActivity(intent);
	}
}
