/*
 * Shows a paged, pull-to-refresh list of shared posts in one of three modes, chosen by intent
 * extras: the user's own posts, the posts of all friends, or the posts of one friend. Every load
 * goes through buildUrl and a ShareListLoader, which reports to TrendsHandler with a request code:
 * 10000 for the first page, 10002 for a refresh and 10004 for the next page. pageNo is the state
 * shared by these calls. Loaded items survive recreation through the saved-state Bundle, and a
 * restored list is not fetched again.
 */
package service.eldebex.imfanliao.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.TabMainActivity;
import com.eldebex.imfanliao.activity.MyStandardActivity;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.v2.model.Trends;
import com.eldebex.imfanliao.v2.net.ShareListLoader;
import com.eldebex.imfanliao.v2.util.DialogHelper;
import service.eldebex.imfanliao.adapter.TrendsAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class TrendsActivity extends MyStandardActivity implements
		ListViewListener {
	/**
	 * Set to the newest instance in onCreate, so it points at whichever TrendsActivity was created
	 * last.
	 */
	public static TrendsActivity instance;
	XListView listView;
	TrendsAdapter adapter;
	ArrayList trends;
	private final int pageSize;
	private int pageNo;
	ProgressDialog progressDialog;
	private Handler handler;
	private SharedPreferences prefs;
	private String userId;
	private String username;
	private RelativeLayout titleLayout;
	private TextView titleText;
	private Button backButton;
	private String friendId;
	private String friendName;
	/**
	 * Defaults to true when the "type" extra is absent.
	 */
	private boolean isFriendsMode;
	private boolean isMySelf;

	public TrendsActivity() {
		userId = "";
		isFriendsMode = false;
		trends = new ArrayList();
		pageSize = 12;
		pageNo = 1;
		handler = new TrendsHandler(this);
		isMySelf = false;
	}

	/**
	 * isMySelf wins over isFriendsMode. Only the third branch uses friendId and sends the user's
	 * own id as friend_id. For example, friendId "7", userId "3" and pageNo 2 give user_id=7,
	 * page_no=2 and friend_id=3. A null id is appended as the text "null".
	 */
	private String buildUrl() {
		if (isMySelf) {
			return (new StringBuilder(
					"Action=canUserShare&test=eldebex&cmd=getListByUserId&user_id=")).append(userId).append("&copyRightId=2&page_no=").append(pageNo).append("&page_size=12")
					.toString();
		}
		if (isFriendsMode) {
			return (new StringBuilder(
					"Action=canUserShare&test=eldebex&cmd=getListOfFriends&user_id=")).append(userId).append("&copyRightId=2&page_no=").append(pageNo).append("&page_size=12")
					.toString();
		} else {
			return (new StringBuilder("Action=canUserShare&test=eldebex&cmd=getListByUserId&user_id=")).append(friendId).append("&copyRightId=2&page_no=").append(
					pageNo).append("&page_size=12&friend_id=").append(userId).toString();
		}
	}

	@Override
	public final void onRefresh() {
		// A refresh always restarts at page 1.
		pageNo = 1;
		(new ShareListLoader(handler, 10002, buildUrl())).start();
	}

	@Override
	public final void onLoadMore() {
		// pageNo is raised before the request, so the first load-more asks for page 2.
		pageNo = pageNo + 1;
		(new ShareListLoader(handler, 10004, buildUrl())).start();
	}

	protected void onCreate(Bundle savedInstanceState) {
		int i = 0;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trends);
		instance = this;
		isFriendsMode = getIntent().getBooleanExtra("type", true);
		isMySelf = getIntent().getBooleanExtra("MySelf", false);
		// friendId and friendName are read only in single-friend mode, the only mode in which
		// buildUrl's third branch can use them.
		if (!isFriendsMode) {
			friendId = getIntent().getStringExtra("friend_id");
			friendName = getIntent().getStringExtra("friend_name");
		}
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		userId = prefs.getString("userid", null);
		username = prefs.getString("username", null);

		titleLayout = (RelativeLayout) findViewById(R.id.layout_trends_title);
		titleText = (TextView) findViewById(R.id.text_title);
		backButton = (Button) findViewById(R.id.button_back);
		// The title bar is made visible only for the own-posts and single-friend modes. The
		// own-posts title is set only when a username is stored.
		if(isMySelf){
			titleLayout.setVisibility(View.VISIBLE);
			if (username != null) {
				titleText.setText("我的动态");
			}
		} else if (!isFriendsMode) {
			titleLayout.setVisibility(View.VISIBLE);
			if (friendName != null) {
				titleText.setText((new StringBuilder(String
						.valueOf(friendName))).append("的动态").toString());
			}
		}
		listView = (XListView) findViewById(R.id.trends_listView);
		backButton.setOnClickListener(new TrendsBackClickListener(this));
		adapter = new TrendsAdapter(trends, this, isFriendsMode);
		listView.setAdapter(adapter);
		listView.setPullLoadEnabled(true);
		listView.enablePullRefresh();
		listView.setXListViewListener(this);
		// Items are read back under the keys "0", "1" and onward, the keys onSaveInstanceState
		// writes, and no network load happens on this path.
		if (savedInstanceState != null) {
			ArrayList items = new ArrayList();
			int size = savedInstanceState.getInt("size");
			for (i = 0; i < size; i++)
				items.add((Trends) savedInstanceState.getSerializable((new StringBuilder(
						String.valueOf(i))).toString()));

			trends.addAll(items);
			adapter.setItems(trends);
			adapter.notifyDataSetChanged();
		} else {
			// When the activity is embedded in a parent, the dialog uses the parent as its
			// context.
			if (getParent() == null) {
				progressDialog = DialogHelper.showCancelableDialog(this,
						"正在加载动态");
			} else {
				progressDialog = DialogHelper.showCancelableDialog(getParent(),
						"正在加载动态");
			}
			pageNo = 1;
			(new ShareListLoader(handler, 10000, buildUrl())).start();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the activity is hosted, Back switches the grandparent, cast to TabMainActivity, to
		// its first tab and consumes the key instead of closing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && getParent() != null) {
			TabMainActivity tabMainActivity = (TabMainActivity) getParent()
					.getParent();
			if (tabMainActivity != null) {
				tabMainActivity.getTabHost().setCurrentTab(0);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onRestart() {
		// Re-reads the stored user before reloading page 1, so buildUrl uses the current values
		// each time the screen comes back from being stopped.
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		userId = prefs.getString("userid", null);
		username = prefs.getString("username", null);
		super.onRestart();
		if (getParent() == null) {
			progressDialog = DialogHelper.showCancelableDialog(this, "正在加载动态");
		} else {
			progressDialog = DialogHelper.showCancelableDialog(getParent(),
					"正在加载动态");
		}
		pageNo = 1;
		(new ShareListLoader(handler, 10000, buildUrl())).start();
		return;
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the count and then each item under its index. Each item must be Serializable, or
		// the cast throws.
		outState.putInt("size", adapter.getItems().size());
		for (int i = 0; i < adapter.getItems().size(); i++)
			outState.putSerializable((new StringBuilder(String.valueOf(i)))
					.toString(), (Serializable) adapter.getItems().get(i));

	}

}
