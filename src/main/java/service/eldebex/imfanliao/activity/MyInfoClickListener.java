/*
 * Opens MyInfoActivity from the account screen with the "type" extra set to "0".
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class MyInfoClickListener implements OnClickListener {

	final accountnumber activity;
	
	MyInfoClickListener(accountnumber activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		 
		Intent intent = new Intent();
		intent.setClass(activity, MyInfoActivity.class);
		intent.putExtra("type", "0");
		activity.startActivity(intent);
	}
}
