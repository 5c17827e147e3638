/*
 * Hosts two tabs in a FragmentTabHost: FriendActivity at index 0 and ChatListActivity at index 1.
 * Separate LinearLayout views act as the tab buttons, and their click listeners take this
 * activity. It opens on index 1 and, on destroy, stops the service held in serviceIntent when that
 * field is set.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.eldebex.imfanliao.R;

public class ChatMainActivity extends FragmentActivity {

	Intent serviceIntent;
	FragmentTabHost tabHost;
	private final Class[] tabClasses = { FriendActivity.class,
			ChatListActivity.class };

	private LinearLayout chatTab;

	private LinearLayout friendTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_chat_main);

		findViewById(R.id.layout_title);

		Button backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ChatMainBackListener(this));

		friendTab = (LinearLayout) findViewById(R.id.friend);
		chatTab = (LinearLayout) findViewById(R.id.chat);

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(ChatMainActivity.this, getSupportFragmentManager(),
				R.id.realtabcontent);

		for (int i = 0; i < tabClasses.length; i++) {
			// Each tab's tag and indicator are its index as a string, "0" and "1".
			TabHost.TabSpec tab = tabHost.newTabSpec("" + i).setIndicator("" + i);
			tabHost.addTab(tab, tabClasses[i], null);
		}

		friendTab.setOnClickListener(new ChatMainChatTabListener(this));
		chatTab.setOnClickListener(new ChatMainContactsTabListener(this));

		tabHost.setCurrentTab(1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the service only when serviceIntent is non-null.
		if (serviceIntent != null) {
			stopService(serviceIntent);
		}
	}
}
