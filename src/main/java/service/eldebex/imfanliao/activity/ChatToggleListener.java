package service.eldebex.imfanliao.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ChatToggleListener implements OnClickListener {

	final ChatActivity activity;
	
	ChatToggleListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Hides the keyboard, toggles the attach panel and always closes the emoji and voice panels.
	 */
	public final void onClick(View v) {
		activity.inputManager.hideSoftInputFromWindow(activity.inputEdit
				.getWindowToken(), 0);
		if (activity.attachOpen) {
			activity.emojiOpen = false;
			activity.attachOpen = false;
			activity.voiceOpen = false;
		} else {
			activity.emojiOpen = false;
			activity.attachOpen = true;
			activity.voiceOpen = false;
		}

		// All three panels are updated from the flags so that no more than one stays open.
		activity.showVoice(activity.voiceOpen);
		activity.showAttach(activity.attachOpen);
		activity.showEmoji(activity.emojiOpen);
	}
}
