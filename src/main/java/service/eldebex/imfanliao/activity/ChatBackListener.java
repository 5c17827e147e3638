/*
 * Closes ChatActivity when its back view is clicked.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ChatBackListener implements OnClickListener {

	final ChatActivity activity;
	
	ChatBackListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.finish();
	}
}
