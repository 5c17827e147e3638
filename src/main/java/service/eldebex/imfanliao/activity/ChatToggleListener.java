/*
 * Handles the chat's voice toggle by rewriting three shared visibility flags on ChatActivity and
 * pushing them to the panels.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ChatToggleListener implements OnClickListener {

	final ChatActivity activity;
	
	ChatToggleListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Hides the keyboard, toggles voice input and always closes the emoji and more panels.
	 */
	public final void onClick(View v) {
		activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit
				.getWindowToken(), 0);
		if (activity.voiceShown) {
			activity.emojiShown = false;
			activity.voiceShown = false;
			activity.moreShown = false;
		} else {
			activity.emojiShown = false;
			activity.voiceShown = true;
			activity.moreShown = false;
		}

		// The flags are set first and then applied together, so after each click the panels match
		// the flags.
		activity.setMorePanelVisible(activity.moreShown);
		activity.setVoicePanelVisible(activity.voiceShown);
		activity.setEmojiPanelVisible(activity.emojiShown);
	}
}
