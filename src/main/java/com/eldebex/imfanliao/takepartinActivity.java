/*
 * Lists the activities a user has taken part in, in a paged XListView. onCreate clears the shared
 * AppState.items and shows a spinner. It picks whose list to show: the stored userid, or target_id
 * from the intent for another user. Then it wires the back, pull-to-refresh, load-more and
 * item-click listeners. If online, it queues a page-1 ActivityListThread on the static executor,
 * with loadHandler receiving the reply.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.util.NetworkUtil;
import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.net.ActivityListThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 我参与的活动
 * 
 */
public class takepartinActivity extends Activity {

	ProgressDialog progressDialog;
	DinnerPartyAdapter adapter;
	XListView listView;
	private LinearLayout backLayout;
	String userId;
	/**
	 * Static, so one value is shared by every instance. onCreate sets it back to 1 before the first
	 * request.
	 */
	static int page = 1;
	private SharedPreferences preferences;
	TextView titleView;
	private String coordType = "bd09ll";// 坐标系类型：bd09ll（百度经纬度坐标）

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mystarted_list);

		// AppState.items is static, so clearing it starts this screen empty rather than with rows
		// left by an earlier screen.
		AppState.items.clear();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在下载数据。。。。");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.show();
		
		preferences = getSharedPreferences("user", MODE_PRIVATE);
		// This is null when no user is saved; a target_id extra overrides it below.
		userId = preferences.getString("userid", null);
		
		titleView = (TextView) this.findViewById(R.id.title);
		titleView.setText("我参与的活动");
		String targetId = getIntent().getStringExtra("target_id");
		// With target_id, the title shows the friend's name; a missing friend_name makes it read
		// "null参与的活动".
		if(targetId != null){
			userId = targetId;
			String friend_name = getIntent().getStringExtra("friend_name");
			titleView.setText(friend_name + "参与的活动");
		}

		backLayout = (LinearLayout) findViewById(R.id.goback);
		backLayout.setOnClickListener(new TakepartinActivityBackListener(this));

		listView = (XListView) findViewById(R.id.list);
		listView.setPullLoadEnabled(true);
		listView.enablePullRefresh();
		listView.setXListViewListener(new TakepartinActivityLoadListener(this));
		// page is static, so it may still hold a later page from a previous instance; the first
		// request must start at 1.
		page = 1;
		if (NetworkUtil.isNetworkConnected(takepartinActivity.this)) {
			ActivityListThread thread = new ActivityListThread(userId,
					loadHandler, page, "1");
			executor.execute(thread);
		} else {
			// Offline, the spinner is closed and a toast shown, and no request is queued.
			progressDialog.dismiss();
			Toast.makeText(takepartinActivity.this, R.string.nointentnet, Toast.LENGTH_LONG)
					.show();
		}
		listView.setOnItemClickListener(new TakepartinItemClickListener(this));
	}

	/**
	 * Field initializers run at construction, before onCreate, so loadHandler is non-null when the
	 * first request is built.
	 */
	Handler loadHandler = new TakePartInLoadHandler(this);

	Handler refreshHandler = new TakePartInRefreshHandler(this);

	Handler moreHandler = new TakepartinActivityHandler(this);

	/**
	 * A static single-thread executor shared by every instance runs requests one at a time in
	 * submission order and outlives the activity.
	 */
	public static ExecutorService executor = Executors.newSingleThreadExecutor();

}
