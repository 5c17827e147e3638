/*
 * Shows a restaurant's dishes in a pull-to-refresh list and hands a chosen dish name back to the
 * screen that started it. onCreate takes the restaurant id from the "res_id" extra, starts a
 * worker thread, and wires up the list, adapter and buttons. onRefresh and onLoadMore move the
 * shared page counter and then start further threads. loadDishes and loadDishesByName put the
 * parsed server reply into the dishes field instead of returning it, so callers read dishes
 * afterwards. Request 10000 ends the screen with result code 1, carrying can_name and can_type.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;

import com.eldebex.imfanliao.activity.MyStandardActivity;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.BooK;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareFoodSearchActivity extends MyStandardActivity implements ListViewListener {
		
	XListView listView ;

	private LayoutInflater inflater;
	private Button backButton ;
	/* 添加 */
	private Button confirmButton;
	/* 搜索 */
	private Button searchButton ;
	String resId,canName,canType;
	ArrayList dishes;
	FoodSearchAdapter adapter;
	ArrayList foodItems ;
	/**
	 * Built at field initialisation with this activity, so it exists before onCreate starts the
	 * first thread.
	 */
	Handler handler = new FoodSearchHandler(ShareFoodSearchActivity.this);
	int page = 1;
	
	/* 停止列表的刷新和加载更多 */
	static void finishLoading(ShareFoodSearchActivity activity) {
		// Both indicators are stopped together, so one call ends either a refresh or a page fetch.
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchfood);
        // Null when the starting intent has no "res_id" extra.
        resId = getIntent().getStringExtra("res_id");
		Thread thread = new FirstPageThread(this);						
		thread.start();
		/*inflater*/
		inflater = LayoutInflater.from(this);
		/*列表*/
		
		listView = (XListView) findViewById(R.id.listView1);
		adapter = new FoodSearchAdapter(this,ShareFoodSearchActivity.this,foodItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FoodItemClickListener(this));
		listView.setPullLoadEnabled(true);
		listView.setXListViewListener(this);
		/* 返回 */
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new CloseClickListener(ShareFoodSearchActivity.this));
		/* 搜索 */
		searchButton = (Button) findViewById(R.id.bt_SearchMenu);
		searchButton.setOnClickListener(new SearchClickListener(ShareFoodSearchActivity.this));
		/* 添加 */
		confirmButton = (Button) findViewById(R.id.button1);
		confirmButton.setOnClickListener(new AddFoodClickListener(this));
    }
    
	@Override
	public final void onRefresh() {
        // Refresh drops the old item list and goes back to page 1 before its thread starts; after
        // two load-more calls page is 3 and becomes 1 here.
        foodItems = new ArrayList() ;
        page = 1 ;
        Thread thread = new RefreshThread(this);
		thread.start();
    }

	@Override
	public final void onLoadMore() {
    	// Incremented before the thread starts so the thread sees the next page, for example 1
    	// becomes 2.
    	page ++ ;
    	Thread thread = new NextPageThread(this);
		thread.start();
	}
	
	protected final void loadDishes(String restId, String dishType, String pageNo) {
		String ret ;
		
		ApiClient.getInstance();
		JSONArray dishArray;
		
		try {
			ret = ApiClient.searchDishesByType(restId, dishType, pageNo);
			Log.v("ret", ret);
			if (ret != null) { 
				JSONObject object = new JSONObject(ret).getJSONObject("Response");
				dishArray = object.getJSONArray("can_menuinfo_list");
				// dishes is replaced only after the reply parses and has the list key. If parsing
				// fails earlier, the previous list stays; if a later entry fails, the new list
				// holds the entries read before it.
				dishes= new ArrayList();
				
				for (int i = 0; i < dishArray.length(); i++) {
					BooK dish = new BooK();
					object = dishArray.getJSONObject(i);
					
					// Each entry maps dish_btype to language, res_id to edition and detail_drpt to
					// publisher; a missing key throws and ends the loop.
					dish.setId(object.getInt("id"));
					dish.setTitle(object.getString("dish_name"));
					dish.setPrice(object.getDouble("dish_price"));
					dish.setDiscount(object.getDouble("discount_price"));
					dish.setLanguage(object.getString("dish_btype"));
					dish.setEdition(object.getString("res_id"));
					dish.setCoverUrl(object.getString("dish_icon"));
					dish.setPublisher(object.getString("detail_drpt"));
					// Every parsed dish starts with count 0.
					dish.setCount(0);
					dishes.add(dish);
				}
	          
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses the reply the same way as loadDishes, but the server query is by keyword rather than
	 * by type.
	 */
	protected final void loadDishesByName(String restId, String keyword, String pageNo) {
		String ret ;
		
		ApiClient.getInstance();
		JSONArray dishArray;
		
		try {
			ret = ApiClient.searchDishesByName(restId, keyword, pageNo);
			Log.v("ret", ret);
			if (ret != null) { 
				JSONObject object = new JSONObject(ret).getJSONObject("Response");
				dishArray = object.getJSONArray("can_menuinfo_list");
				dishes= new ArrayList();
				
				for (int i = 0; i < dishArray.length(); i++) {
					BooK dish = new BooK();
					object = dishArray.getJSONObject(i);
					
					dish.setId(object.getInt("id"));
					dish.setTitle(object.getString("dish_name"));
					dish.setPrice(object.getDouble("dish_price"));
					dish.setDiscount(object.getDouble("discount_price"));
					dish.setLanguage(object.getString("dish_btype"));
					dish.setEdition(object.getString("res_id"));
					dish.setCoverUrl(object.getString("dish_icon"));
					dish.setPublisher(object.getString("detail_drpt"));
					dish.setCount(0);
					dishes.add(dish);
				}
	          
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
    	case 10000:
    		// With no result intent nothing is returned and this screen stays open.
    		if(data!=null){
    		canName = data.getExtras().getString("can_name");
    		// can_type is always "0" from this screen; the name comes from the result's extras.
    		canType = "0";
    		Intent intent = new Intent();    		
    		Bundle bundle = new Bundle();
    		bundle.putString("can_name", canName);
    		bundle.putString("can_type", canType);
			intent.putExtras(bundle);
			// Result code 1 is neither RESULT_OK nor RESULT_CANCELED.
			setResult(1, intent);
    		finish();
    		}
    		break;
    	}
    }

}
