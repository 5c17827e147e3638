/*
 * Click handler on the chat main screen that selects the tab at index 0 of the activity's tab
 * host.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

/**
 * Switches to tab 0, the friend tab.
 */
final class ChatMainChatTabListener implements View.OnClickListener {

	final ChatMainActivity activity;
	
	ChatMainChatTabListener(ChatMainActivity chatMainActivity) {
		activity = chatMainActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.tabHost.setCurrentTab(0);
	}

}
