/*
 * Opens PublishActivity from the account screen when its view is clicked, with no extras.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.eldebex.imfanliao.PublishActivity;

final class PublishClickListener implements OnClickListener {

	final accountnumber activity;

	PublishClickListener(accountnumber activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity,PublishActivity.class);
		activity.startActivity(intent);
		
	}
}
