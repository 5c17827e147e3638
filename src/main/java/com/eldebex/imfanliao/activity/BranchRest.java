/*
 * Lists the other branches of one restaurant in a pull-to-refresh XListView. onCreate reads the
 * restaurant id and a location from the Intent, then starts BranchLoadThread with this activity.
 * loadBranchRests fetches the branches through ApiClient and appends one Record per entry to
 * restList, which the handler and listener classes reach through this activity. Pull to refresh
 * and load more each post a runnable to the main-thread handler after a delay.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.Record;
import com.eldebex.imfanliao.listview.AroundAdapter;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.common.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更多分店预定的窗口
 */
public class BranchRest extends MyStandardActivity implements ListViewListener {

	public BranchRest activity;
	AroundAdapter listHelper;
	XListView listView;
	private Button backButton, barcodeButton, searchButton;
	private TextView logoView;
	List restList = new ArrayList();
	int pageIndex = 0;
	int[] loadingImages = null;
	int currentPage = 1;
	String resId;//餐厅ID
	static int requestCount = 0;

	Handler uiHandler = new BranchListHandler(this);

	// 初始化加载中的占位图片
	static void showLoading(BranchRest rest) {
		rest.loadingImages = new int[10];
		for (int i = 0; i < 10; i++) {
			rest.loadingImages[i] = R.drawable.jucanbaoload;
		}
	}

	// 结束列表的刷新和加载状态
	static void hideLoading(BranchRest rest) {
		rest.listView.stopRefresh();
		rest.listView.stopLoadMore();
	}

	/**
	 * Appends without clearing restList, so a second call adds the branches again. Each JSON field
	 * goes to a Record setter with a different name, such as address to url and score to author. A
	 * missing or mistyped field throws, and the records added before it remain.
	 */
	protected final void loadBranchRests(String username,String userId,String resid) {
		ApiClient client = ApiClient.getInstance();
		try {
			String ret = client.getBranchRes(username, userId,resid);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject jObject = new JSONObject(ret);
				JSONObject rObject = jObject.getJSONObject("Response");
				JSONArray sites = rObject.getJSONArray("can_resinfo_list");

				JSONObject site;
				for (int i = 0; i < sites.length(); i++) {
					site = sites.getJSONObject(i);
					Record u = new Record();
					u.setCode(site.getString("id"));
					u.setUrl(site.getString("address"));
					u.setTitle(site.getString("res_name"));
					u.setSummary(site.getString("avg_price"));
					u.setLevel(site.getInt("distance"));
					u.setSortOrder(site.getInt("res_btype"));
					u.setCount(site.getInt("accept_vip"));
					u.setTotal(site.getInt("discount_type"));
					u.setExtra(site.getString("icon"));
					u.setAuthor(site.getString("score"));
					restList.add(u);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;

		setContentView(R.layout.otherrest);
		// 添加该页面到栈中
		ActivityHelper.prepare();
		ActivityHelper.addActivity(this);
		listView = (XListView) findViewById(R.id.xlistview);
		listView.setPullLoadEnabled(true);
		listView.setXListViewListener(this);

		backButton = (Button) findViewById(R.id.btn_back);
		barcodeButton = (Button) findViewById(R.id.btn_barcode);
		searchButton = (Button) findViewById(R.id.btn_search);
		logoView = (TextView) findViewById(R.id.logo);
		
		// Created on the main thread, so runnables posted by onRefresh and onLoadMore run there;
		// both callbacks need this set first.
		handler = new Handler();
		logoView.setText("其他分店");
		
		listView.setOnItemClickListener(new BranchItemClickListener(this));

		backButton.setOnClickListener(new BranchFinishListener(this));

		searchButton.setOnClickListener(new SearchClickListener(this));

		Intent intent = getIntent();
		resId = intent.getStringExtra("res_id");
		// Kept as the Intent strings; either is null if the caller did not pass it.
		localLat = intent.getStringExtra("locallat");
		localLon = intent.getStringExtra("locallon");

		// Loading runs on BranchLoadThread rather than the main thread, and starts only after
		// resId and the coordinates above are set.
		new BranchLoadThread(this).start();
	}
	
	String localLat,localLon;
	
	private Handler handler;
	// 刷新
	@Override
	public final void onRefresh() {
		handler.postDelayed(new BranchLoadRunnable(this), 1500L);
	}
	// 加载更多
	@Override
	public final void onLoadMore() {
		handler.postDelayed(new BranchRefreshRunnable(this), 2000L);
	}
}
