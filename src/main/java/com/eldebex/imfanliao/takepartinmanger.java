/*
 * Shows a paged list for one item, named by the "id" extra, fetched by ActivityOperateThread with
 * the saved location. onCreate reads the intent extras and the saved coordinates, shows a spinner,
 * and wires the back and pull listeners. If online, it queues a page-1 request on the static
 * executor, with messageHandler receiving the reply. refreshHandler and moreHandler are built
 * alongside messageHandler when the activity is constructed.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.util.NetworkUtil;
import com.eldebex.imfanliao.v2.net.ActivityOperateThread;
import service.eldebex.imfanliao.adapter.TakePartAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class takepartinmanger extends Activity {

	XListView listView;
	LinearLayout backLayout;

	String userId, itemId, canTitle, latitude, longitude;
	TakePartAdapter adapter;
	ProgressDialog progressDialog;
	static int page = 1;
	public static ExecutorService executor = Executors.newSingleThreadExecutor();
	public static List cachedItems = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takepartinactivty_xml);

		Intent intent = getIntent();
		itemId = intent.getStringExtra("id");
		userId = intent.getStringExtra("userid");
		canTitle = intent.getStringExtra("cantitle");
		SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
		// Coordinates stay strings; if none were saved, 39.116 and 116.816 are sent.
		latitude = preferences.getString("latitude", "39.116");
		longitude = preferences.getString("longitude", "116.816");

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在下载数据。。。。");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.show();

		listView = (XListView) this.findViewById(R.id.xlistview);
		listView.enablePullRefresh();
		listView.setPullLoadEnabled(true);
		backLayout = (LinearLayout) this.findViewById(R.id.goback);
		backLayout.setOnClickListener(new TakepartinmangerBackListener(this));
		// page is static and shared across instances, so it is reset before the first request.
		page = 1;

		listView.setXListViewListener(new TakepartinmangerLoadListener(
				takepartinmanger.this));
		if (NetworkUtil.isNetworkConnected(takepartinmanger.this)) {
			// The request is keyed by itemId, page and coordinates only; userId is not passed.
			ActivityOperateThread thread = new ActivityOperateThread(itemId,
					messageHandler, page, latitude, longitude);
			executor.execute(thread);
		} else {
			progressDialog.dismiss();
			Toast.makeText(takepartinmanger.this, "没有网络！！！", Toast.LENGTH_LONG).show();
		}

		// This replaces the static list instead of clearing it, so any holder of the old list
		// keeps its contents.
		cachedItems = new ArrayList();
	}

	/**
	 * Created at construction, before onCreate, so messageHandler exists when the first request is
	 * built.
	 */
	Handler messageHandler = new TakepartinmangerDataHandler(this);

	Handler refreshHandler = new TakepartinmangerRefreshHandler(this);

	Handler moreHandler = new TakepartinmangerMoreHandler(this);
}
