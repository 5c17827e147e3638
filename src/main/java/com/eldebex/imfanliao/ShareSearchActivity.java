/*
 * Lets the user find a restaurant in a pull-to-refresh list and hands the chosen one back to the
 * screen that started it. onCreate reads the user id and stored location from the "user"
 * preferences, falling back to fixed values, then starts the first worker thread. Refresh and
 * load-more only start further threads. The search methods report through shared fields: they
 * append parsed Record items to restaurants and set resType to "0". addRestaurant posts its
 * outcome to the handler instead. Request 10000 ends the screen with result code 1, carrying
 * res_name, res_type and res_id.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.eldebex.imfanliao.activity.MyStandardActivity;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.Record;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareSearchActivity extends MyStandardActivity implements ListViewListener {
		
	XListView listView ;
	private LayoutInflater inflater;
	/**
	 * Only ever appended to in these methods, so each parsed reply adds to the items already held.
	 */
	protected ArrayList restaurants ;
	protected int page ;	
	
	private Button backButton ;	
	private Button confirmButton ;
	/* 搜索 */
	private Button searchButton ;
	EditText resNameEdit ;
	/**
	 * "1" at start and after a 10000 result; "0" after a successful search parse.
	 */
	String resType;
	PoiListAdapter adapter;
	PoiSearch poiSearch;
	private SharedPreferences prefs ;
	String userId, province, city, cityId, latitude, longitude; 
	Handler handler = new SearchResultHandler(ShareSearchActivity.this);
	private String resName;
	private String resId;
	
	/* 停止列表的刷新和加载更多 */
	static void finishLoading(ShareSearchActivity activity) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharesearch);   
		/*inflater*/
		inflater = LayoutInflater.from(this);
		/*列表*/
		
		listView = (XListView) findViewById(R.id.listView1);
		
		/* 返回 */
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new CloseClickListener2(ShareSearchActivity.this));
		/* 搜索 */
		searchButton = (Button) findViewById(R.id.bt_search);
		resNameEdit = (EditText) findViewById(R.id.et_resname);
		searchButton.setOnClickListener(new SearchClickListener2(ShareSearchActivity.this));
		
		confirmButton = (Button) findViewById(R.id.button1);
		confirmButton.setOnClickListener(new AddResClickListener(this));
		/*List*/
		resType = "1";
		page = 1 ;
		listView.setPullLoadEnabled(true);
		listView.setXListViewListener(this);
		/* 用户 */
		prefs = this.getSharedPreferences("user", MODE_PRIVATE);
		// Each value has a fallback used when nothing is stored: user, province and city ids of
		// "1", a fixed city name and fixed coordinates.
		userId = prefs.getString("userid", "1");
		/* 地点 */
		province = prefs.getString("province", "1");
		cityId = prefs.getString("cityid", "1");
		city = prefs.getString("city", "北京");
		latitude = prefs.getString("latitude", "39.116");
		longitude = prefs.getString("longitude", "116.816");
		// Started once page, resType and the stored location above are assigned.
		Thread thread = new NearbySearchThread(this);						
		thread.start();
    }
    

	@Override
	public final void onRefresh() {
		// Unlike ShareFoodSearchActivity, neither the page nor the list is reset here before the
		// thread starts.
		new SearchStartThread(ShareSearchActivity.this).start();
    }
	
	protected final void loadRestaurants(String keyword, int pageNo, String lat, String lng) {
		String ret ;	
		ApiClient.getInstance();
		JSONArray resArray;
		
		try {
			// Results land in restaurants rather than a return value. resType becomes "0" only
			// after every entry parses, so an empty list also sets it. A failure midway leaves the
			// entries read before it appended and resType unchanged.
			ret = ApiClient.searchResByName(keyword, pageNo, lat, lng);
			Log.v("ret", ret);
			if (ret != null) { 
				JSONObject object = new JSONObject(ret).getJSONObject("Response");
				resArray = object.getJSONArray("can_resinfo_list");
				
				 
				for (int i = 0; i < resArray.length(); i++) {
					object = resArray.getJSONObject(i);
					Record item = new Record();
					item.setId(object.getString("id"));
					item.setAddress(object.getString("address"));
					item.setResName(object.getString("res_name"));
					item.setAvgPrice(object.getString("avg_price"));
					item.setDistance(object.getInt("distance"));
					item.setIcon(object.getString("icon"));
					item.setScore(object.getString("score"));
					restaurants.add(item);
				}
				this.resType = "0";
	          
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected final void addRestaurant(String userId, String name, String address, String provinceName, String cityName, String lat, String lng ) {
		String ret ;	
		ApiClient.getInstance();
		
		
		try {
			ret = ApiClient.applyResRegistration(userId, name, address, provinceName, cityName, lat, lng);
			Log.v("ret", ret);
			Map map = new HashMap();
			if (ret != null) {
				JSONObject object = new JSONObject(ret).getJSONObject("Response");
				// The map carries the server's message, id and result_flag, plus the name passed
				// in as resname, and goes to the handler as message 4. Nothing is sent when the
				// reply is null or fails to parse.
				map.put("result", object.getString("message"));
				map.put("id", object.getString("id"));
				map.put("resname", name);
				map.put("result_flag", object.getString("result_flag"));
				Message msg = this.handler.obtainMessage(4, map); 
				this.handler.sendMessage(msg); 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected final void loadFilteredRestaurants(String district, String township, String range, String lowAvgPrice, String highAvgPrice, String orderBy, String isAsc, String resBtype, int pageNo, String lat, String lng) {
		String ret ;			
		
		ApiClient.getInstance();
			
		JSONArray resArray;
		try {
			// The city argument is the stored city; the province is left open ("" = any).
			ret = ApiClient.searchResByFilter(district, township, range, lowAvgPrice, highAvgPrice, orderBy, isAsc, resBtype, pageNo, lat, lng,"",city);
			Log.v("ret", ret);
			if (ret != null) { 
				JSONObject object = new JSONObject(ret).getJSONObject("Response");
				resArray = object.getJSONArray("can_resinfo_list");
				
				 
				// Unlike loadRestaurants, resType is set inside the loop, so a reply with an empty
				// list leaves it unchanged.
				for (int i = 0; i < resArray.length(); i++) {
					object = resArray.getJSONObject(i);
					Record item = new Record();
					item.setId(object.getString("id"));
					item.setAddress(object.getString("address"));
					item.setResName(object.getString("res_name"));
					item.setAvgPrice(object.getString("avg_price"));
					item.setDistance(object.getInt("distance"));
					// This reply also fills res_btype, accept_vip, discount_type, corporate_type,
					// open_type and takeout_type, each read as an int; a missing key throws and
					// stops the loop.
					item.setResBtype(object.getInt("res_btype"));
					item.setAcceptVip(object.getInt("accept_vip"));
					item.setDiscountType(object.getInt("discount_type"));
					item.setCorporateType(object.getInt("corporate_type"));
					item.setOpenType(object.getInt("open_type"));
					item.setTakeoutType(object.getInt("takeout_type"));

					item.setIcon(object.getString("icon"));
					item.setScore(object.getString("score"));
					restaurants.add(item);
					this.resType = "0";
				}
	          
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	    
	OnGetPoiSearchResultListener poiListener = new PoiResultListener(ShareSearchActivity.this);
    
	@Override
	public final void onLoadMore() {
    		// No page change happens here; the thread is simply given this activity.
    		new LoadMoreThread(this).start();
	}
    
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
    	case 10000:
    		if(data!=null){
    		resName = data.getExtras().getString("res_name");
    		resId = data.getExtras().getString("res_id");
    		// The chosen name and id come from the result extras, with res_type reset to "1"; with
    		// no result intent nothing happens and the screen stays open.
    		resType = "1";
    		Intent intent = new Intent();    		
    		Bundle bundle = new Bundle();
    		bundle.putString("res_name", resName);
    		bundle.putString("res_type", resType);
    		bundle.putString("res_id", resId);
			intent.putExtras(bundle);
			setResult(1, intent);
    		finish();
    		}
    		break;
    	}
    }
}
