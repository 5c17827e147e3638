/*
 * Lists one conversation row per other party for the signed-in user, built from message rows in
 * the local chat database. loadChats filters rows by the search keyword and updates the list at
 * once. The static reloadChats rebuilds the same chatItems and contactIds lists from the latest
 * conversations without touching any view. onCreate starts loadTask on its own thread, registers a
 * broadcast receiver and passes chatItems to the adapter. onResume and onRefresh run a keyword
 * search when the search box has text, and otherwise post a message to handler; both loaders clear
 * and refill chatItems in place.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.TabMainActivity;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.v2.c.ChatDatabase;
import com.eldebex.imfanliao.v2.model.Banner;
import service.eldebex.imfanliao.adapter.ChatListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatListActivity extends Activity implements ListViewListener {

	XListView listView;

	ChatListAdapter adapter;

	List chatItems = new ArrayList();

	/**
	 * Ids of the other parties already listed, so only the first cursor row met for each party
	 * becomes an item.
	 */
	List contactIds = new ArrayList();

	SharedPreferences prefs;

	String userId;

	/**
	 * Makes reloadChats rebuild even when its lastId query returns no rows; onResume sets it
	 * before posting its reload message.
	 */
	boolean refreshPending = false;

	EditText searchInput;

	private ChatFinishReceiver messageReceiver;

	Handler handler = new ChatListHandler(this);

	Runnable loadTask = new ChatListRefreshTask(this);

	/**
	 * Runs on the calling thread and ends by notifying the adapter and stopping the list's pull
	 * indicators.
	 */
	final void loadChats(String keyword) {
		contactIds.clear();
		chatItems.clear();

		ChatDatabase.getInstance(this);
		Cursor chats = ChatDatabase.searchMessages(keyword);

		// On an empty result the loop is skipped and the list stays cleared.
		if (chats.getCount() > 0) {
			while (chats.moveToNext()) {
				// Columns 1 and 6 hold the two party ids. When column 1 is the user, the other
				// party is column 6, with intro and tag from columns 7 and 8; the else branch
				// mirrors this with columns 1, 2 and 3. For user A with rows A-to-B then B-to-A,
				// the first row adds B and the second is skipped because B is already in
				// contactIds.
				if (userId.equals(chats.getString(1))
						&& !contactIds.contains(chats.getString(6))) {
					contactIds.add(chats.getString(6));

					Banner chat = new Banner();
					chat.setId(chats.getString(0));
					chat.setIntro(chats.getString(7));
					chat.setTag(chats.getString(8));
					chat.setExtra(chats.getString(6));
					chat.setUrl(chats.getString(12));
					chat.setIcon(chats.getString(13));
					chat.setCount(chats.getString(17));
					chatItems.add(chat);
				} else if (userId.equals(chats.getString(6))
						&& !contactIds.contains(chats.getString(1))) {
					contactIds.add(chats.getString(1));

					Banner chat = new Banner();
					chat.setId(chats.getString(0));
					chat.setIntro(chats.getString(2));
					chat.setTag(chats.getString(3));
					chat.setExtra(chats.getString(1));
					chat.setUrl(chats.getString(12));
					chat.setIcon(chats.getString(13));
					chat.setCount(chats.getString(17));
					chatItems.add(chat);
				}
			}
		}
		chats.close();

		// Notifies only after the list is refilled and the cursor closed, then ends any
		// pull-to-refresh in progress.
		adapter.notifyDataSetChanged();
		refreshList();
	}

	// Rebuilds the chat list from the database when newer messages exist or a refresh is pending.
	static void reloadChats(ChatListActivity activity) {
		ChatDatabase.getInstance(activity);
		// Passes the first item's id to the query, or "0" when the list is empty, the same value
		// used below for the full reload.
		String lastId = activity.chatItems.size() > 0
				? ((Banner) activity.chatItems.get(0)).getId() : "0";
		// userId is re-read from the "user" preferences before the query uses it.
		activity.prefs = activity.getSharedPreferences("user", Activity.MODE_PRIVATE);
		activity.userId = activity.prefs.getString("userid", null);
		Cursor chats = ChatDatabase.queryLatestConversations(lastId, activity.userId);

		// Rebuilds when the lastId query found rows or refreshPending was already set; in both
		// cases refreshPending is left true.
		if (chats.getCount() > 0 || activity.refreshPending) {
			activity.refreshPending = true;
			activity.contactIds.clear();
			activity.chatItems.clear();
			// The full set is queried again with "0" and parsed with the same column mapping as
			// loadChats.
			chats = ChatDatabase.queryLatestConversations("0", activity.userId);

			if (chats.getCount() > 0) {
				while (chats.moveToNext()) {
					if (activity.userId.equals(chats.getString(1))
							&& !activity.contactIds.contains(chats.getString(6))) {
						activity.contactIds.add(chats.getString(6));

						Banner chat = new Banner();
						// The id is read by the next call as the lower bound.
						chat.setId(chats.getString(0));
						chat.setIntro(chats.getString(7));
						chat.setTag(chats.getString(8));
						chat.setExtra(chats.getString(6));
						chat.setUrl(chats.getString(12));
						chat.setIcon(chats.getString(13));
						chat.setCount(chats.getString(17));
						activity.chatItems.add(chat);
					} else if (activity.userId.equals(chats.getString(6))
							&& !activity.contactIds.contains(chats.getString(1))) {
						activity.contactIds.add(chats.getString(1));

						Banner chat = new Banner();
						chat.setId(chats.getString(0));
						chat.setIntro(chats.getString(2));
						chat.setTag(chats.getString(3));
						chat.setExtra(chats.getString(1));
						chat.setUrl(chats.getString(12));
						chat.setIcon(chats.getString(13));
						chat.setCount(chats.getString(17));
						activity.chatItems.add(chat);
					}
				}
			}
		}
		// Neither the adapter nor any view is touched in this method.
		chats.close();
	}

	/**
	 * Ends both the pull-to-refresh and the load-more indicators of the list.
	 */
	final void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public final void onLoadMore() {
	}

	@Override
	public final void onRefresh() {
		// A non-empty trimmed search box keeps a pull refresh within the search results; otherwise
		// message 2 with obj 1 goes to handler.
		if (searchInput.getText().toString().trim().length() > 0) {
			loadChats(searchInput.getText().toString().trim());
		} else {
			Message message = handler.obtainMessage();
			message.what = 2;
			message.obj = 1;
			handler.sendMessage(message);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_list_activity);

		prefs = getSharedPreferences("user", Activity.MODE_PRIVATE);
		userId = prefs.getString("userid", null);

		View secondTitleBanner = findViewById(R.id.layout_second_titel_chat);

		searchInput = (EditText) secondTitleBanner
				.findViewById(R.id.textview_showtype);

		secondTitleBanner.findViewById(R.id.textview_find);

		TextView addFriendButton = (TextView) secondTitleBanner
				.findViewById(R.id.textview_add);
		// The add button is hidden but still gets a click listener.
		addFriendButton.setVisibility(View.GONE);
		addFriendButton.setOnClickListener(new ChatListAddFriendListener(this));

		searchInput.addTextChangedListener(new ChatListSearchWatcher(this));

		final Thread loadThread = new Thread(loadTask);
		loadThread.start();

		listView = (XListView) findViewById(R.id.listView1);

		messageReceiver = new ChatFinishReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Broadcasts with this action reach messageReceiver until onDestroy unregisters it.
		filter.addAction("com.example.communication.RECEIVER");
		registerReceiver(messageReceiver, filter);
		listView.setOnItemClickListener(new ChatListItemClickListener(this));
		listView
				.setOnItemLongClickListener(new ChatListItemLongClickListener(
						this));
		listView.setFooterVisibility(View.GONE);
		listView.setPullLoadEnabled(true);
		listView.setXListViewListener(this);

		adapter = new ChatListAdapter(ChatListActivity.this, chatItems);

		listView.setAdapter(adapter);
	}

	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// Back inside a tab host goes two parents up to TabMainActivity, switches it to tab 0 and
		// consumes the key; otherwise default handling runs.
		if ((KeyCode == KeyEvent.KEYCODE_BACK) && getParent() != null) {
			TabMainActivity parentActivity = (TabMainActivity) getParent()
					.getParent();
			if (parentActivity != null) {
				parentActivity.getTabHost().setCurrentTab(0);
				return true;
			}
		}
		return super.onKeyDown(KeyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Registered in onCreate, so it goes with the screen.
		unregisterReceiver(messageReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (searchInput.getText().toString().trim().length() > 0) {
			loadChats(searchInput.getText().toString().trim());
		} else {
			// With no search text, the flag makes reloadChats rebuild even if no newer rows exist;
			// message 1 goes to handler.
			refreshPending = true;
			Message reloadMessage = handler.obtainMessage();
			reloadMessage.what = 1;
			handler.sendMessage(reloadMessage);
		}

	}
}
