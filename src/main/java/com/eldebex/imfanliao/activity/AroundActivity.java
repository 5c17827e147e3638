/*
 * Lists restaurants around the user's position, with filters for area, price, distance and sort
 * order, in a pull-to-refresh XListView. onCreate starts a Baidu location client whose listener,
 * AroundLocationListener, writes latitude and longitude into this activity and then starts
 * LocateRefreshThread. Pull-down and pull-up start background threads, and loadRestaurants and
 * loadDistricts fetch JSON through ApiClient into results and districts. The static show*Popup
 * helpers build a new PopupWindow under a filter button and attach item listeners. Filter strings,
 * paging state and results are package-private fields, and the listener and thread classes are all
 * constructed with this activity.
 */
package com.eldebex.imfanliao.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.ChoiceAdapter;
import com.eldebex.imfanliao.adapter.StringArrayAdapter;
import com.eldebex.imfanliao.adapter.TextListAdapter;
import com.eldebex.imfanliao.bean.Label;
import com.eldebex.imfanliao.bean.Memo;
import com.eldebex.imfanliao.bean.NameValue;
import com.eldebex.imfanliao.bean.Record;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.common.LoadingDialog;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.api.ApiClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AroundActivity extends MyStandardActivity implements
		ListViewListener {
	Button restButton;
	Button priceButton;
	Button distanceButton;
	Button sortButton;
	TextView locationText;
	private Button backButton;
	private Button searchButton;
	Button cityButton;

	XListView resultList;
	View popupView;
	PopupWindow popupWindow;
	private Handler handler;
	Handler uiHandler;
	public AroundActivity activity = this;

	private int pageNumber = 0;

	// 百度位置
	double latitude;
	double longitude;
	public LocationClient locationClient = null;
	public BDLocationListener locationListener = null;

	com.eldebex.imfanliao.listview.AroundAdapter listHelper;

	// 分别表示商圈，子商圈，距离，最低价，最高价，排序字段，是否升序
	String areaFilter = "";
	String subAreaFilter = "";
	String distanceFilter = "";
	String minPriceFilter = "";
	String maxPriceFilter = "";
	String orderBy = "";
	String ascending = "";
	int currentPage = 1; // 当前页
	String resourceType = ""; // 资源类型
	/**
	 * loadRestaurants only appends to this list and never clears or creates it, so it must be
	 * assigned, and emptied for a fresh query, before a load.
	 */
	List results;
	LoadingDialog loadingDialog;

	// 当前城市和省份
	String city, province;
	CityXmlStore dataHelper;

	LocalXmlStore mapHelper;
	ListView groupList;
	ListView districtList;
	ListView popupList;
	List<Memo> areaItems;
	List<Label> subAreaItems;
	String[] popupItems;
	ChoiceAdapter areaAdapter;
	TextListAdapter adapter;
	String selectedArea;
	private static int sequence = 0;
	private List districts;
	
	/**
	 * Runs before onCreate; activity already equals this here because field initializers run right
	 * after super(), so both XML stores and the handler get this instance.
	 */
	public AroundActivity() {
		super();
		mapHelper = new LocalXmlStore(activity);
		dataHelper = new CityXmlStore(activity);
		uiHandler = new AroundHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		this.setContentView(R.layout.around);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		// A missing res_btype extra becomes an empty string, so later string use never sees null.
		resourceType = this.getIntent().getStringExtra("res_btype");
		if (resourceType == null) {
			resourceType = "";
		}
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new CloseActivityListener(this));
		locationListener = new AroundLocationListener(this);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		locationClient.setLocOption(option);
		// The listener is registered and options are set before start, and requestLocation asks
		// for a fix at once; AroundLocationListener stops the client after the first non-null fix.
		locationClient.start();
		locationClient.requestLocation();
		loadingDialog = new LoadingDialog(this, "加载中......");
		// The loading dialog can be dismissed with back but not by touching outside it; nothing in
		// this class dismisses it.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		// 上拉加载更多
		// 加入可下拉加载的列表
		resultList = (XListView) findViewById(R.id.xlistview);
		// Enables the pull-up footer; with setXListViewListener below, the list calls onRefresh
		// and onLoadMore.
		resultList.setPullLoadEnabled(true);

		resultList.setXListViewListener(this);
		handler = new Handler();

		// 设置监听事件
		resultList.setOnItemClickListener(new RestItemClickListener(this));

		restButton = (Button) findViewById(R.id.rest);
		priceButton = (Button) findViewById(R.id.price);
		distanceButton = (Button) findViewById(R.id.distance);
		sortButton = (Button) findViewById(R.id.sort);
		locationText = (TextView) findViewById(R.id.location);
		searchButton = (Button) findViewById(R.id.btn_search);
		cityButton = (Button) findViewById(R.id.around_city);
		// Default city and province used by loadDistricts; loadRestaurants reads the city button
		// text instead.
		city = "北京";
		province = "北京";
		// 查询各按钮的事件处理
		restButton.setOnClickListener(new LocationGatedClickListener(this));
		priceButton.setOnClickListener(new AroundFilterClickListener(this));
		distanceButton.setOnClickListener(new AroundSortClickListener(this));
		sortButton.setOnClickListener(new AroundTypeClickListener(this));

		searchButton.setOnClickListener(new OpenSearchClickListener(this));
		cityButton.setOnClickListener(new AroundMapClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// The listener is removed and the client is stopped before super.onDestroy, so no fix is
		// delivered to a destroyed activity.
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		super.onDestroy();
	}

	@Override
	public final void onRefresh() {
		// Pull-down refresh starts AroundLoadThread, while pull-up load-more below starts
		// AroundRefreshThread.
		new AroundLoadThread(this).start();
	}

	/**
	 * 加载餐厅信息
	 */
	protected final void loadRestaurants(String area, String subArea,
			String distance, String minPrice, String maxPrice, String orderBy,
			String ascending, String resType, int pageNo, String lat, String lng) {
		// Calls ApiClient synchronously and appends one Record per entry of
		// Response.can_resinfo_list to results.
		String ret = null;
		ApiClient.getInstance();
		try {
			// 此处城市应该跟城市按钮上的文字匹配
	        String provinceName = "北京";
	        String cityName = "北京";
	        // Province and city come from the button text, not from the city and province fields:
	        // text containing "北京" queries 北京/北京, and any other text, such as "赤峰" or an empty
	        // label, queries 内蒙古/赤峰.
	        String localCity = cityButton.getText().toString().trim();
	        if (!localCity.contains("北京")) {
	        	provinceName = "内蒙古";
	        	cityName = "赤峰";
	        }
			ret = ApiClient.searchResByFilter(area, subArea, distance, minPrice,
					maxPrice, orderBy, ascending, resType, pageNo, lat, lng, provinceName, cityName);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject retObj = new JSONObject(ret);
				JSONArray resArr = retObj.getJSONObject("Response")
						.getJSONArray("can_resinfo_list");
				// Records keep server order; getString and getInt throw on a missing key, which
				// ends the loop and leaves the records already added in results.
				for (int i = 0; i < resArr.length(); i++) {
					JSONObject singleRes = resArr.getJSONObject(i);
					Record record = new Record();
					record.setCode(singleRes.getString("id"));
					record.setUrl(singleRes.getString("address"));
					record.setTitle(singleRes.getString("res_name"));
					record.setSummary(singleRes.getString("avg_price")); // 人均消费
					record.setLevel(singleRes.getInt("distance")); // 距离
					record.setSortOrder(singleRes.getInt("res_btype")); // 资源类型
					record.setCount(singleRes.getInt("accept_vip")); // VIP
					record.setTotal(singleRes.getInt("discount_type")); // 是否有折扣
					record.setWidth(singleRes.getInt("corporate_type")); // 是否签约
					record.setHeight(singleRes.getInt("open_type")); // 是否营业
					record.setVersion(singleRes.getInt("takeout_type")); // 是否外卖
					record.setExtra(singleRes.getString("icon")); // 图标标签
					record.setAuthor(singleRes.getString("score")); // 星级评分
					results.add(record);
				}
			}
		} catch (Exception e) {
			// Any network or JSON exception is only printed, so the caller sees a shorter or
			// unchanged results list, not an error.
			e.printStackTrace();
		}

	}


	@Override
	public final void onLoadMore() {
		new AroundRefreshThread(this).start();
	}

	// 加载区域信息
	protected final void loadDistricts() {
		// Replaces districts with a new list built from Response.can_district_list for the city
		// and province fields, then caches that list as an XML file the first time.
		String ret = null;
		ApiClient.getInstance();
		try {
			ret = ApiClient.getDistrictsByCity(this.city, this.province);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject retObj = new JSONObject(ret);
				JSONArray resArr = retObj.getJSONObject("Response")
						.getJSONArray("can_district_list");
				this.districts = new ArrayList();
				for (int i = 0; i < resArr.length(); i++) {
					NameValue nameValue = new NameValue();
					JSONObject singleRes = resArr.getJSONObject(i);
					nameValue.setName(singleRes.getString("district")); // 区域名称
					// The last character of township is dropped, for example "abc" becomes "ab".
					// An empty township is kept as an empty value.
					String township = singleRes.getString("township");
					nameValue.setValue(township.length() > 0 ? township.substring(0,
							township.length() - 1) : township); // 区域分组信息
					this.districts.add(nameValue);
				}
				// 如果未包含文件，则保存XML文件到本地
				String localCity = this.cityButton.getText().toString().trim();
				// Only an exact "北京" on the trimmed text picks beijing.xml; any other text picks
				// chifeng.xml. An existing file is never overwritten, so the first download for
				// each name is kept.
				if (!localCity.equals("北京")) {
					File file = new File("/data/data/"
							+ activity.getPackageName() + "/files/chifeng.xml");
					if (!file.exists()) {
						saveDistrictFile("chifeng", this.districts);
					}
				} else { // 北京
					File file = new File("/data/data/"
							+ activity.getPackageName() + "/files/beijing.xml");
					if (!file.exists()) {
						saveDistrictFile("beijing", this.districts);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes districtItems through CityXmlStore.saveCities under cityName; argument, state and I/O
	 * exceptions are printed and swallowed, so a failed write just means the file check runs again
	 * on the next load.
	 */
	private void saveDistrictFile(String cityName, List districtItems) {
		try {
			String fileName = this.dataHelper.saveCities(cityName, districtItems);
			String filePath = "/data/data/" + activity.getPackageName()
					+ "/files/";
			String realFileName = filePath + fileName;
			new File(realFileName);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 餐厅分组弹出列表，分组数据在后台线程中加载
	static void showGroupPopup(AroundActivity activity, View view) {
		// Clearing the field first makes the block below run on every call, so each call inflates
		// a new layout and window and drops the earlier reference.
		activity.popupWindow = null;
		if (activity.popupWindow == null) {
			activity.popupView = ((LayoutInflater) activity
					.getSystemService("layout_inflater")).inflate(
					R.layout.grouplist, null);
			activity.groupList = (ListView) activity.popupView
					.findViewById(R.id.list);
			new AroundLoadThread2(activity).start();
			// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
			activity.popupWindow = new PopupWindow(activity.popupView, -2, -2);
		}
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		// With a background drawable and outside-touchable set, a touch outside the popup
		// dismisses it; focusable lets the list take input.
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.showAsDropDown(view);
		// groupList is assigned only inside the block above, so this line relies on that block
		// having run.
		activity.groupList.setOnItemClickListener(new AreaItemClickListener(activity));
	}

	// 价格过滤弹出列表
	static void showPricePopup(AroundActivity activity, View view) {
		activity.popupWindow = null;
		if (activity.popupWindow == null) {
			View popupContent = ((LayoutInflater) activity
					.getSystemService("layout_inflater")).inflate(
					R.layout.grouplist2, null);
			activity.popupList = (ListView) popupContent.findViewById(R.id.poplist);
			activity.popupItems = new String[] { "全部价位", "30元以下", "30到50",
					"50到100", "100以上" };
			StringArrayAdapter optionAdapter = new StringArrayAdapter(activity,
					activity.popupItems);
			activity.popupList.setAdapter(optionAdapter);
			// The width is the anchor button's width times 3/2 in integer arithmetic: 120 px gives
			// 180, and 121 px gives 363/2 = 181.
			activity.popupWindow = new PopupWindow(popupContent,
					view.getWidth() * 3 / 2, -2);
		}
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.showAsDropDown(view);
		activity.popupList.setOnItemClickListener(new PriceItemClickListener2(activity));
	}

	// 距离过滤弹出列表
	static void showDistancePopup(AroundActivity activity, View view) {
		activity.popupWindow = null;
		if (activity.popupWindow == null) {
			View popupContent = ((LayoutInflater) activity
					.getSystemService("layout_inflater")).inflate(
					R.layout.grouplist2, null);
			activity.popupList = (ListView) popupContent.findViewById(R.id.poplist);
			activity.popupItems = new String[] { "全部距离", "500m以内", "1km以内",
					"2km以内", "5km以内" };
			StringArrayAdapter optionAdapter = new StringArrayAdapter(activity,
					activity.popupItems);
			activity.popupList.setAdapter(optionAdapter);
			activity.popupWindow = new PopupWindow(popupContent,
					view.getWidth() * 3 / 2, -2);
		}
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.showAsDropDown(view);
		activity.popupList.setOnItemClickListener(new DistanceItemClickListener2(activity));
	}

	// 排序方式弹出列表
	static void showSortPopup(AroundActivity activity, View view) {
		activity.popupWindow = null;
		if (activity.popupWindow == null) {
			View popupContent = ((LayoutInflater) activity
					.getSystemService("layout_inflater")).inflate(
					R.layout.grouplist2, null);
			activity.popupList = (ListView) popupContent.findViewById(R.id.poplist);
			activity.popupItems = new String[] { "默认排序", "价格最低", "价格最高",
					"折扣最多", "评价最高", "离我最近" };
			StringArrayAdapter optionAdapter = new StringArrayAdapter(activity,
					activity.popupItems);
			activity.popupList.setAdapter(optionAdapter);
			activity.popupWindow = new PopupWindow(popupContent,
					view.getWidth() * 3 / 2, -2);
		}
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.showAsDropDown(view);
		activity.popupList.setOnItemClickListener(new SortItemClickListener2(activity));
	}

	// 城市选择弹出列表
	static void showCityPopup(AroundActivity activity, View view) {
		activity.popupWindow = null;
		if (activity.popupWindow == null) {
			View popupContent = ((LayoutInflater) activity
					.getSystemService("layout_inflater")).inflate(
					R.layout.grouplist2, null);
			activity.popupList = (ListView) popupContent.findViewById(R.id.poplist);
			// Only two cities are offered, and the load methods treat any text other than 北京 as
			// 赤峰.
			activity.popupItems = new String[] { "北京", "赤峰" };
			StringArrayAdapter optionAdapter = new StringArrayAdapter(activity,
					activity.popupItems);
			activity.popupList.setAdapter(optionAdapter);
			// The city list is three times the anchor width, for example 80 px gives 240 px.
			activity.popupWindow = new PopupWindow(popupContent,
					view.getWidth() * 3, -2);
		}
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.showAsDropDown(view);
		activity.popupList.setOnItemClickListener(new CityItemClickListener2(activity));
	}

	// 结束列表的刷新和加载状态
	static void stopListLoading(AroundActivity activity) {
		// Stops both the header and footer indicators, whichever gesture started the load.
		activity.resultList.stopRefresh();
		activity.resultList.stopLoadMore();
	}
}
