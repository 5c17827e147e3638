/*
 * Hosts three tabs, each an embedded activity with a TabItemView indicator built with its index: 0
 * shows ChatListActivity, 1 ContactsActivity and 2 TrendsActivity. It opens on the first tab and
 * wires the add-trends image to ShareClickListener. The back key does not finish this activity;
 * instead it switches the enclosing TabMainActivity to its first tab.
 */
package service.eldebex.imfanliao.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TabHost;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.TabMainActivity;

public class SocialityActivity extends TabActivity {

	private TabHost tabHost;
	
		
	ImageView addTrendsButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sociality);	
		
		tabHost = getTabHost();
		
		TabHost.TabSpec messageSpec = tabHost.newTabSpec("message")
				.setIndicator(
						new TabItemView(this, this, 0));
		Intent messageIntent = new Intent(this, ChatListActivity.class);
		messageSpec.setContent(messageIntent);
		tabHost.addTab(messageSpec);

		TabHost.TabSpec contactsSpec = tabHost.newTabSpec("contacts")
				.setIndicator(
						new TabItemView(this, this, 1));
		Intent contactsIntent = new Intent(this, ContactsActivity.class);
		contactsSpec.setContent(contactsIntent);
		tabHost.addTab(contactsSpec);
		
		// This tab is tagged "set" even though it holds TrendsActivity, so any lookup by tag must
		// use "set".
		TabHost.TabSpec trendsSpec = tabHost.newTabSpec("set")
		.setIndicator(
				new TabItemView(this, this, 2));
		Intent trendsIntent = new Intent(this, TrendsActivity.class);
		trendsSpec.setContent(trendsIntent);
		tabHost.addTab(trendsSpec);
		
		tabHost.setCurrentTab(0);
		
		addTrendsButton = (ImageView)findViewById(R.id.button_add_trends);
		addTrendsButton.setOnClickListener(new ShareClickListener(this));		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回键切换到主界面的第一个标签页
			TabMainActivity parent = (TabMainActivity) getParent();
			parent.getTabHost().setCurrentTab(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
