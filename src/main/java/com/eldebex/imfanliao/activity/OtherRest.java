/*
 * Builds a scrollable list of restaurants for the location passed in by the caller. onCreate reads
 * the res_id, locallat and locallon extras, wires the list, back and search buttons to their
 * listeners, and starts a RestLoadThread. loadRestaurants sends one filtered search through
 * ApiClient and appends each returned entry to resList as a Record. Pull-to-refresh and load-more
 * each post a runnable on handler after a delay, and dismissLoading stops both list indicators.
 * handler is only created in onCreate, so the list callbacks depend on onCreate having run.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.Record;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.listview.AroundAdapter;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherRest extends MyStandardActivity implements ListViewListener
{
   AroundAdapter adapter;
    /**
     * Shared result list: loadRestaurants only appends to it and never clears it, so successive
     * pages pile up here.
     */
    List<Record> resList = new ArrayList<Record>();
    private Handler handler;
    static int counter = 0;
	int page = 0;
	int[] loadImages = null;
	int pageNumber = 1;
	XListView listView;
	private Button backButton;
	private Button searchButton;
	String localLat;
	String localLon;
	private String resId;
	public OtherRest self;
	/**
	 * Built when the activity object is constructed, so unlike handler it already exists before
	 * onCreate.
	 */
	Handler uiHandler = new RestListHandler(this);

	// Fills the image slots with the loading placeholder
	static void showLoading(OtherRest rest)
	{
		// A new array of 10 slots is made on each call, replacing any earlier one.
		rest.loadImages = new int[10];
		for (int i = 0; i < 10; i++)
		{
			rest.loadImages[i] = R.drawable.jucanbaoload;
		}
	}

	/**
	 * Stops both the refresh and the load-more indicator, so it works whichever of the two was
	 * running.
	 */
	static void dismissLoading(OtherRest rest)
	{
		rest.listView.stopRefresh();
		rest.listView.stopLoadMore();
	}

	@Override
	public final void onRefresh()
	{
		// Runs 1500 ms later on the main thread, because handler was created there in onCreate.
		this.handler.postDelayed(new RestPageRunnable(this), 1500L);
	}

	/**
	 * Blocking network call made on the caller's thread. JSON keys do not match the Record
	 * setters: id goes to code, address to url, res_name to title, avg_price to summary, distance
	 * to level, res_btype to sortOrder, accept_vip to count, discount_type to total, icon to
	 * extra, and score to author.
	 */
	protected final void loadRestaurants(String district, String township, String range, String lowAvgPrice, String highAvgPrice, String orderBy, String isAsc, String resBtype, int pageNo, String userLatitude, String userLongtitude)
	{
		ApiClient.getInstance();
		try
		{
			// The last two arguments are fixed city values, so every search is limited to that
			// city.
			String ret = ApiClient.searchResByFilter(district, township, range, lowAvgPrice, highAvgPrice, orderBy, isAsc, resBtype, pageNo, userLatitude, userLongtitude, "北京","北京");
			Log.v("ret", ret);
			if (ret != null)
			{
				JSONObject jsonResponse = new JSONObject(ret);
				JSONObject jsonMessage = jsonResponse.getJSONObject("Response");
				JSONArray jsonReses = jsonMessage.getJSONArray("can_resinfo_list");
				for(int i = 0; i<jsonReses.length(); i++){
				JSONObject jsonRes = jsonReses.getJSONObject(i);


					Record record = new Record();
					record.setCode(jsonRes.getString("id"));
					record.setUrl(jsonRes.getString("address"));
					record.setTitle(jsonRes.getString("res_name"));
					record.setSummary(jsonRes.getString("avg_price"));
					record.setLevel(jsonRes.getInt("distance"));
					record.setSortOrder(jsonRes.getInt("res_btype"));
					record.setCount(jsonRes.getInt("accept_vip"));
					record.setTotal(jsonRes.getInt("discount_type"));
					record.setExtra(jsonRes.getString("icon"));
					record.setAuthor(jsonRes.getString("score"));
					// If a later entry lacks a key, the exception ends the loop, but records
					// already added stay in resList.
					resList.add(record);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public final void onLoadMore()
	{
		// Load-more waits 2000 ms, which is longer than the 1500 ms refresh delay.
		this.handler.postDelayed(new RestReloadRunnable(this), 2000L);
	}

	@Override
	public void onCreate(Bundle icick)
	{
		super.onCreate(icick);
		this.self = this;
		setContentView(R.layout.otherrest);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		this.listView = ((XListView)findViewById(R.id.xlistview));
		this.listView.setPullLoadEnabled(true);
		this.listView.setXListViewListener(this);
		this.backButton = ((Button)findViewById(R.id.btn_back));
		this.searchButton = ((Button)findViewById(R.id.btn_search));
		// The no-argument Handler binds to the thread running onCreate, which is the main thread.
		this.handler = new Handler();
		this.listView.setOnItemClickListener(new com.eldebex.imfanliao.activity.RestItemClickListener3(this));
		this.backButton.setOnClickListener(new com.eldebex.imfanliao.activity.BackClickListener2(this));
		this.searchButton.setOnClickListener(new com.eldebex.imfanliao.activity.SearchClickListener2(this));
		Intent intent = getIntent();
		// getStringExtra returns null for any extra the caller did not put.
		this.resId = intent.getStringExtra("res_id");
		this.localLat = intent.getStringExtra("locallat");
		this.localLon = intent.getStringExtra("locallon");
		// Started last, once listView, handler and the three intent extras have been assigned.
		new RestLoadThread(this).start();
	}
}
