/*
 * Click handler on the chat main screen that selects the tab at index 1 of the activity's tab
 * host.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

/**
 * Switches to tab 1, the chat tab.
 */
final class ChatMainContactsTabListener implements View.OnClickListener {
	
	final ChatMainActivity activity;
	
	ChatMainContactsTabListener(ChatMainActivity chatMainActivity) {
		activity = chatMainActivity;
	}

	@Override
	public void onClick(View v) {
		activity.tabHost.setCurrentTab(1);
	}
	
}
