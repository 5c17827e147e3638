/*
 * Restaurant search screen that shows results from searchResByName in an AroundAdapter list that
 * pages further results in. onCreate starts a location client whose SearchLocationListener stores
 * the coordinates. That listener also starts a search when the intent carried a non-blank
 * searchString. loadSearchResults makes the blocking request and appends Records to results, the
 * same list the adapter shows. onLoadMore raises pageIndex and starts SearchRequestThread, while
 * onRefresh posts SearchUpdateRunnable to handler. onDestroy unregisters and stops the location
 * client.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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

public class SearchActivity extends MyStandardActivity implements ListViewListener{
	
	EditText searchEdit;
	XListView resultListView;
	AroundAdapter resultAdapter;
	private Button searchButton;
	private Button backButton;
	private Button barcodeButton;
	
	/*搜索定位*/
    public LocationClient locationClient = null;
    public BDLocationListener locationListener = null;
	double latitude;
	double longitude;
	
	/**
	 * Set by SearchLocationListener on the first non-null fix, or through setLocated.
	 */
	boolean hasLocated = false;
	
	/**
	 * Allocates a new 10-slot array on each call, with every slot set to the same loading
	 * drawable.
	 */
	final void fillLoadingImages() {
		loadingImages = new int[10];
		for (int i = 0; i < 10; i++) {
			loadingImages[i] = R.drawable.jucanbaoload;
		}
	}

        
    private int[] loadingImages = null;

 	   
 	   /**
 	    * The same list object is handed to resultAdapter, so items appended here appear once the
 	    * adapter is notified.
 	    */
 	   List results = new ArrayList();
 	   String searchString;
 	   
 	   /**
 	    * One-based page number. onLoadMore increments it before the request, and resetPage sets it
 	    * back to 1 for a new search.
 	    */
 	   int pageIndex = 1;
 	   
 	  Handler handler = new SearchResultHandler(this);
    
    // 结束结果列表的刷新和加载状态
    static void stopListLoading(SearchActivity activity) {
    	activity.resultListView.stopRefresh();
    	activity.resultListView.stopLoadMore();
    }

    // 隐藏搜索框的软键盘
    void hideKeyboard() {
    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    	imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    static void setLocated(SearchActivity activity) {
    	activity.hasLocated = true;
    }

    static void resetPage(SearchActivity activity) {
    	activity.pageIndex = 1;
    }
    
	/**
	 * The parameters shadow the fields of the same names. Each entry maps to a Record: code is the
	 * id, url the address, title the name, summary the average price, level the distance, extra
	 * the icon, author the score. Exceptions are logged, and entries parsed before a failure stay
	 * in results.
	 */
	protected final void loadSearchResults(String searchString,int pageIndex,String lat,String lng) {

  	   ApiClient.getInstance();
  	   try {
  		   String apiReturn = ApiClient.searchResByName(searchString,pageIndex,lat,lng);
  		   
              
  		   Log.v("ret", apiReturn);
                      
               if (apiReturn != null) {
             JSONObject retJson = new JSONObject(apiReturn);
             JSONObject resJson = retJson.getJSONObject("Response");
             JSONArray resArray = resJson.getJSONArray("can_resinfo_list");	    
             
            for (int i = 0; i < resArray.length(); i++)
            {   	            		
        		JSONObject obj = resArray.getJSONObject(i);
        		
        		Record item = new Record();
        		item.setCode(obj.getString("id"));
        		item.setUrl(obj.getString("address"));
        		item.setTitle(obj.getString("res_name"));
        		item.setSummary(obj.getString("avg_price")); 
        		// getInt truncates a fractional number, so 1.5 becomes 1; a non-numeric string
        		// throws and ends the loop.
        		item.setLevel(obj.getInt("distance"));  		
        		item.setExtra(obj.getString("icon"));
            	  		item.setAuthor(obj.getString("score"));
        		
        		results.add(item);
             }
              } 
  	 } catch (Exception e) {
             e.printStackTrace();
         }
  	 
      	
	}
	@Override
	public void onRefresh() {
 	
    	// Runs SearchUpdateRunnable on the main thread after 100 ms.
    	handler.postDelayed(new SearchUpdateRunnable(this),100);
		
	}
	@Override
	public void onLoadMore() {
		
		fillLoadingImages();
		// The page advances before the request, so a request that returns nothing still leaves
		// pageIndex raised.
		pageIndex = pageIndex + 1;
		new SearchRequestThread(this).start();
		
	}

	@Override
	protected void onDestroy() {
		// Unregisters before stopping, so no location callback reaches this activity after it is
		// destroyed.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);			
		this.setContentView(R.layout.search);
	    	ActivityHelper.getInstance();
	    	ActivityHelper.addActivity(this);
		
		/*********定位服务*****************/
	    	locationListener = new SearchLocationListener(this);
	        // The listener is registered before start so the first fix is delivered to it.
	        locationClient = new LocationClient(getApplicationContext());
	        locationClient.registerLocationListener(locationListener);
	        LocationClientOption option = new LocationClientOption();
	        option.setOpenGps(true);				// 打开gps
	        option.setAddrType("all"); 				// 返回的定位结果包含地址信息
	        locationClient.setLocOption(option);
	        locationClient.start();
	        locationClient.requestLocation();
	        
	        searchButton = (Button) findViewById(R.id.serach_button);
	        backButton = (Button) findViewById(R.id.btn_back);
	        barcodeButton = (Button) findViewById(R.id.btn_barcode);
	        
	        searchEdit = (EditText) findViewById(R.id.search_edittext);           
	        resultListView = (XListView) findViewById(R.id.search_listview);
	        resultListView.setPullLoadEnabled(true);
			resultListView.setXListViewListener(this);

	        
	        searchButton.setOnClickListener(new SearchClickListener3(this));
	        backButton.setOnClickListener(new SearchBackListener(this));
	        barcodeButton.setOnClickListener(new SearchCaptureListener(this));
	        
	        resultListView.setOnItemClickListener(new SearchItemClickListener(this));

	        ActivityHelper.getInstance();
	        ActivityHelper.addActivity(this);
	        
	    	// Null when no "searchString" extra was passed; the location listener then skips the
	    	// automatic search.
	    	searchString = getIntent().getStringExtra("searchString");
	    	
        	resultAdapter = new AroundAdapter(this,results);
        	resultListView.setAdapter(resultAdapter);
        	resultListView.setPullLoadEnabled(true);
        	resultListView.setXListViewListener(this);
          
         }
}
