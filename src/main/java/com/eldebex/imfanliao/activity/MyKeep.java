/*
 * Shows the signed-in user's saved restaurants in a pull-to-refresh list. onCreate checks the
 * network first. If the network is up and the user is logged in, it shows a loading dialog and
 * starts KeepLoadThread; otherwise it shows a login prompt or the network dialog. loadCollects
 * turns the server's collect list into Record objects appended to collectList. onRefresh and
 * onLoadMore post delayed runnables on handler.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.RestaurantListAdapter;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.Record;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.common.LoadingDialog;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyKeep extends MyStandardActivity implements ListViewListener {
	LoadingDialog loadingDialog;
	SharedPreferences userPrefs;
	public MyKeep activity;
	XListView listView;
	RestaurantListAdapter listAdapter;
	/**
	 * Raw list of Record objects. loadCollects only appends to it and never clears it.
	 */
	List collectList = new ArrayList();
	
	private Handler handler;
	/**
	 * Static, so it is shared by every instance and outlives a recreated activity.
	 */
	static int pageCounter = 0;
	
	private Button backButton;
	
	int pageNumber = 0;
	String username;
	String userId;
	String targetId;
	
	Handler refreshHandler = new KeepListHandler(this);
	
	/**
	 * Despite its name, this only stops the list's refresh and load-more indicators and does not
	 * touch loadingDialog.
	 */
	static void dismissLoading(MyKeep keep) {
		keep.listView.stopRefresh();
		keep.listView.stopLoadMore();
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.mykeep);
        ActivityHelper.init();
        ActivityHelper.init(this);
        
		userPrefs = this.getSharedPreferences("user",
				Activity.MODE_PRIVATE);
		
		username = userPrefs.getString("username", null);
		userId = userPrefs.getString("userid", null);
		
		targetId = getIntent().getStringExtra("target_id");
		
		listView = (XListView) findViewById(R.id.xlistview);
	    backButton = (Button) findViewById(R.id.btn_back);
	    listView.setPullLoadEnabled(true);
		listView.setXListViewListener(this);
		// Created in onCreate on the main thread, so the delayed refresh and load-more runnables
		// run on the UI thread.
		handler = new Handler();
		listView.setOnItemClickListener(new RestItemClickListener2(this));		
		backButton.setOnClickListener(new FinishKeepListener(this));
		
    	// When offline, only the network dialog appears; neither loading nor the login redirect
    	// happens.
    	if(!NetworkUtil.isNetworkConnected(this.activity)) {
			NetworkUtil.showNetworkDialog(this.activity, this);
		} else {				
	    	// Loading needs both the username and the userid stored in the "user" preferences.
	    	if(username != null && userId != null) {
	    		loadingDialog = new LoadingDialog(MyKeep.this, "加载中......");
	    		loadingDialog.setCancelable(true);
	    		loadingDialog.setCanceledOnTouchOutside(false);
	    		loadingDialog.show();
	    		
				// The fetch runs on KeepLoadThread rather than in onCreate.
				Thread pullThread = new KeepLoadThread(MyKeep.this);
				pullThread.start();
			
	        } else {
	        	Toast.makeText(MyKeep.this, "请先登录", Toast.LENGTH_LONG).show();
	        	
	    		// Opens the login screen without finishing this activity, so Back returns here.
	    		Intent intent = new Intent();
				intent.setClass(MyKeep.this, LoginActivity.class);
				startActivity(intent);
	        }					
		}
    }
    
    /**
     * Maps each item as follows: res_id to code, address to url, res_name to title, avg_price to
     * summary, accept_vip to count, discount_type to total, icon to extra and score to author. A
     * missing required key throws, and the exception is caught, but earlier items stay. For
     * example, if the third item lacks "icon", the first two remain in collectList.
     */
    protected final void loadCollects(String collectorId) {
    	ApiClient client = ApiClient.getInstance();
    	String ret = null;
    	
    	try {
			ret = client.getResCollects(collectorId);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject object = new JSONObject(ret);
				JSONObject response = object.getJSONObject("Response");
				
				JSONArray res_collect_list = response.getJSONArray("res_collect_list");
				
				for (int i=0; i<res_collect_list.length(); i++) {
					JSONObject collect = res_collect_list.getJSONObject(i);
					Record record = new Record();
					record.setCode(collect.getString("res_id"));
					record.setUrl(collect.getString("address"));
					record.setTitle(collect.getString("res_name"));
					record.setSummary(collect.getString("avg_price"));
					record.setCount(collect.getInt("accept_vip"));
					record.setTotal(collect.getInt("discount_type"));
					record.setExtra(collect.getString("icon"));
					record.setAuthor(collect.getString("score"));
					
					// isNull is true for both an absent key and a JSON null, and either case
					// leaves sortOrder at the Record default.
					if (!collect.isNull("res_btype")) {
						record.setSortOrder(collect.getInt("res_btype"));
					}
					
					collectList.add(record);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	@Override
	public final void onRefresh() {
		// Defers the refresh work by 1500 ms.
		handler.postDelayed(new KeepRefreshRunnable(this), 1500);
	}

	@Override
	public final void onLoadMore() {
		// Defers the load-more work by 2000 ms.
		handler.postDelayed(new KeepNotifyRunnable(this), 2000);
	}
}
