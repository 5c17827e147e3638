/*
 * Lists restaurants around the device's location in a pull-to-refresh list, with drop-down popups
 * for area, price, distance, sort order and city. onCreate starts a Baidu location request.
 * AroundResLocationListener then stores the fix in latitude and longitude and starts a load
 * thread. Pull-down and pull-up callbacks from XListView start their own threads. loadRestaurants
 * parses the server reply into Record objects appended to resultList, and onLoad stops the list's
 * indicators afterwards. The hidden cityButton's text picks the city for both network calls.
 * loadDistricts fetches the district list and caches it once per city in an XML file.
 */
package com.eldebex.imfanliao.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.TabMainActivity;
import com.eldebex.imfanliao.adapter.ChoiceAdapter;
import com.eldebex.imfanliao.adapter.StringArrayAdapter;
import com.eldebex.imfanliao.adapter.TextListAdapter;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.Label;
import com.eldebex.imfanliao.bean.Memo;
import com.eldebex.imfanliao.bean.NameValue;
import com.eldebex.imfanliao.bean.Record;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.common.LoadingDialog;
import com.eldebex.imfanliao.listview.AroundAdapter;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AroundResActivity extends MyStandardActivity implements ListViewListener {

	public AroundResActivity	self		= this;
	private Button				backButton;
	private Button				searchButton;
	Button						cityButton;
	ChoiceAdapter				popupAdapter;
	TextListAdapter				subAreaAdapter;
	ListView					popupListView;
	double						longitude;
	double						latitude;
	View						popupView	= null;
	PopupWindow					popupWindow	= null;

	private List				districtList;
	String[]					popupItems;
	private int					pageIndex	= 0;
	XListView					resListView;
	AroundAdapter				refreshHelper;
	List						resultList;
	private Handler				handler;
	private RelativeLayout		topLayout;
	LoadingDialog				loadingDialog;

	public LocationClient		locationClient		= null;
	public BDLocationListener	locationListener	= null;

	@Override
	public final void onRefresh() {
		// XListView calls this on pull-down, because onCreate registers this activity as its
		// listener; the reload runs on a new thread rather than the UI thread.
		new ResLoadThread(this).start();
	}

	@Override
	public final void onLoadMore() {
		// Same as onRefresh but for pull-up, which onCreate turns on with
		// setPullLoadEnabled(true).
		new LoadMoreThread(this).start();
	}

	// The popup is rebuilt every time it is opened
	static void showGroupListPopup(AroundResActivity activity, View view) {
		activity.popupWindow = null;
		if (activity.popupWindow == null) {
			// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this yields
			// the activity's LayoutInflater.
			activity.popupView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.grouplist, null);
			// Must be assigned before the click listener below reads areaListView.
			activity.areaListView = (ListView) activity.popupView.findViewById(R.id.list);
			// District data is loaded on a separate thread, so the popup is created and shown
			// without waiting for it.
			new LoadCityDataThread(activity).start();
			activity.popupWindow = new PopupWindow(activity.popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		// Focusable lets the list inside get key events, and a non-null background is what lets
		// outside touches and the back key dismiss a PopupWindow on older Android releases.
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.showAsDropDown(view);
		activity.areaListView.setOnItemClickListener(new DistrictItemClickListener(activity));
	}

	static void showPricePopup(AroundResActivity activity, View view) {
		// Nulling popupWindow makes the branch below always run. Each call inflates a fresh
		// layout, and the shared popupListView and popupItems fields now refer to this price list.
		activity.popupWindow = null;
		if (activity.popupWindow == null) {
			View contentView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.grouplist2, null);
			activity.popupListView = (ListView) contentView.findViewById(R.id.poplist);
			activity.popupItems = new String[] { "全部价位", "30元以下", "30到50", "50到100", "100以上" };
			StringArrayAdapter adapter = new StringArrayAdapter(activity, activity.popupItems);
			activity.popupListView.setAdapter(adapter);
			// Width is one and a half times the anchor with integer division: a 200 px button
			// gives 300 px, a 201 px button gives 301 px.
			activity.popupWindow = new PopupWindow(contentView, view.getWidth() * 3 / 2, LayoutParams.WRAP_CONTENT);
		}
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.showAsDropDown(view);
		activity.popupListView.setOnItemClickListener(new PriceItemClickListener(activity));
	}

	static void showDistancePopup(AroundResActivity activity, View view) {
		// Same flow as showPricePopup; only the options and the click listener differ.
		activity.popupWindow = null;
		if (activity.popupWindow == null) {
			View contentView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.grouplist2, null);
			activity.popupListView = (ListView) contentView.findViewById(R.id.poplist);
			activity.popupItems = new String[] { "全部距离", "500m以内", "1km以内", "2km以内", "5km以内" };
			StringArrayAdapter adapter = new StringArrayAdapter(activity, activity.popupItems);
			activity.popupListView.setAdapter(adapter);
			activity.popupWindow = new PopupWindow(contentView, view.getWidth() * 3 / 2, LayoutParams.WRAP_CONTENT);
		}
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.showAsDropDown(view);
		activity.popupListView.setOnItemClickListener(new DistanceItemClickListener(activity));
	}

	static void showSortPopup(AroundResActivity activity, View view) {
		// Same flow again, with six sort options instead of five.
		activity.popupWindow = null;
		if (activity.popupWindow == null) {
			View contentView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.grouplist2, null);
			activity.popupListView = (ListView) contentView.findViewById(R.id.poplist);
			activity.popupItems = new String[] { "默认排序", "价格最低", "价格最高", "折扣最多", "评价最高", "离我最近" };
			StringArrayAdapter adapter = new StringArrayAdapter(activity, activity.popupItems);
			activity.popupListView.setAdapter(adapter);
			activity.popupWindow = new PopupWindow(contentView, view.getWidth() * 3 / 2, LayoutParams.WRAP_CONTENT);
		}
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.showAsDropDown(view);
		activity.popupListView.setOnItemClickListener(new SortItemClickListener(activity));
	}

	static void showCityPopup(AroundResActivity activity, View view) {
		activity.popupWindow = null;
		if (activity.popupWindow == null) {
			View contentView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.grouplist2, null);
			activity.popupListView = (ListView) contentView.findViewById(R.id.poplist);
			// Only two cities are offered; loadRestaurants maps any city text not containing 北京 to
			// 赤峰.
			activity.popupItems = new String[] { "北京", "赤峰" };
			StringArrayAdapter adapter = new StringArrayAdapter(activity, activity.popupItems);
			activity.popupListView.setAdapter(adapter);
			// The city popup is three times the anchor width, for example 120 px becomes 360 px,
			// wider than the other popups.
			activity.popupWindow = new PopupWindow(contentView, view.getWidth() * 3, LayoutParams.WRAP_CONTENT);
		}
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.showAsDropDown(view);
		activity.popupListView.setOnItemClickListener(new CityItemClickListener(activity));
	}

	// 重新定位，定位结果由 AroundResLocationListener 处理并重新加载
	void ReLocate(View view) {
		// The location listener stops the client after each fix, so start() is needed again before
		// requestLocation() can deliver a new one.
		loadingDialog.show();
		locationClient.start();
		locationClient.requestLocation();
	}

	/**
	 * Stops both indicators, so one call ends whichever of refresh or load-more was running; it
	 * touches views, so it belongs on the UI thread.
	 */
	static void onLoad(AroundResActivity activity) {
		activity.resListView.stopRefresh();
		activity.resListView.stopLoadMore();
	}

	protected final void loadRestaurants(String area, String subArea, String distance, String minPrice, String maxPrice, String orderBy,
			String ascending, String resType, int pageNumber, String latitude, String longitude) {

		ApiClient.getInstance();
		try {
			String p = "北京";
			String c = "北京";
			// Any text containing 北京 keeps province and city as 北京; anything else, empty text
			// included, selects 内蒙古 and 赤峰.
			if (cityButton.getText().toString().trim().contains("北京")) {
				p = "北京";
				c = "北京";
			} else {
				p = "内蒙古";
				c = "赤峰";
			}
			String ret = ApiClient.searchResByFilter(area, subArea, distance, minPrice, maxPrice, orderBy, ascending, resType, pageNumber,
					latitude, longitude, p, c);
			Log.v("ret", ret);
			if (ret != null) {

				// Expects {"Response":{"can_resinfo_list":[...]}}; a missing key or a non-numeric
				// value for a getInt field throws JSONException, caught below.
				JSONArray	list	= new JSONObject(ret).getJSONObject("Response").getJSONArray("can_resinfo_list");
				for (int i = 0; i < list.length(); i++) {
					JSONObject	item	= list.getJSONObject(i);
					Record r = new Record();
					r.setId(item.getString("id"));
					r.setAddress(item.getString("address"));
					r.setResName(item.getString("res_name"));
					r.setAvgPrice(item.getString("avg_price"));
					r.setDistance(item.getInt("distance"));
					r.setResBtype(item.getInt("res_btype"));
					r.setAcceptVip(item.getInt("accept_vip"));
					r.setDiscountType(item.getInt("discount_type"));
					r.setCorporateType(item.getInt("corporate_type"));
					r.setOpenType(item.getInt("open_type"));
					r.setTakeoutType(item.getInt("takeout_type"));
					r.setIcon(item.getString("icon"));
					r.setScore(item.getString("score"));
					// Records are appended and not cleared here, so resultList grows page by page.
					// If a later item lacks a field, items before it stay added and the rest of
					// that page is skipped.
					resultList.add(r);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void saveDistrictFile(String city, List districtList) {
		try {
			// saveCities gets the city key and the list; its returned path is joined onto
			// /data/data/<package>/files/.
			String path = xmlHelper.saveCities(city, districtList);

			String f = "/data/data/" + self.getPackageName() + "/files/" + path;
			new File(f);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	protected final void loadDistricts() {

		ApiClient.getInstance();
		try {
			// province and city come from the fields that onCreate sets to 北京, not from
			// cityButton.
			String ret = ApiClient.getDistrictsByCity(province, city);
			Log.v("ret", ret);
			if (ret != null) {

				JSONArray	list	= new JSONObject(ret).getJSONObject("Response").getJSONArray("can_district_list");
				// A fresh list replaces the previous one on each call, so districts from an
				// earlier call are not merged in.
				districtList = new ArrayList();
				for (int i = 0; i < list.length(); i++) {

					NameValue nv = new NameValue();

					JSONObject item = list.getJSONObject(i);
					nv.setName(item.getString("district"));
					// This drops the last character of township. An empty township is kept as an
					// empty value.
					String township = item.getString("township");
					nv.setValue(township.length() > 0 ? township.substring(0, township.length() - 1) : township);
					districtList.add(nv);
				}
				String path = "";
				// This uses equals, while loadRestaurants uses contains. A button text such as "北京市"
				// would search Beijing there but cache under chifeng here.
				if (cityButton.getText().toString().trim().equals("北京")) {
					path = "/data/data/" + self.getPackageName() + "/files/beijing.xml";
					File xml = new File(path);
					// The cache is written only when the file is missing, so an existing
					// beijing.xml is not rewritten here even when the fetched list differs.
					if (!xml.exists()) {
						saveDistrictFile("beijing", districtList);
					}
				} else {
					path = "/data/data/" + self.getPackageName() + "/files/chifeng.xml";
					File xml = new File(path);
					if (!xml.exists()) {
						saveDistrictFile("chifeng", districtList);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	String	selectedArea	= "";
	private static int counter = 0;
	Button			restButton;
	List<Memo>		areaItems;
	Button			priceButton;
	List<Label>		subAreaItems;
	Button			distanceButton;
	Button			sortButton;
	String			subAreaFilter	= "";
	TextView		locationText;
	ListView		areaListView;
	String			distanceFilter	= "";
	ListView		subAreaListView;
	String			minPriceFilter	= "";
	String			maxPriceFilter	= "";
	String			orderBy			= "";
	String			ascending		= "";
	String			areaFilter		= "";
	int				pageNumber		= 1;
	String			btype			= "";
	String			province;
	String			city;
	/**
	 * Field initializers run in declaration order during construction, so self, declared first,
	 * already holds this here; both stores receive the activity before onCreate runs.
	 */
	LocalXmlStore	helper			= new LocalXmlStore(self);
	CityXmlStore	xmlHelper		= new CityXmlStore(self);
	Handler			uiHandler		= new ResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, or Android throws an
		// AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		self = this;
		setContentView(R.layout.around);

		ActivityHelper.setup();
		ActivityHelper.setup(this);
		// A missing res_btype extra becomes an empty string, so btype is never null afterwards.
		btype = this.getIntent().getStringExtra("res_btype");
		if (null == btype) {
			btype = "";
		}

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new CloseClickListener(self));

		locationListener = new AroundResLocationListener(this);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener); // 注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 是否打开GPS
		option.setAddrType("all");// 返回的定位结果包含地址信息
		locationClient.setLocOption(option);

		// The fix arrives asynchronously in AroundResLocationListener, which stops the client after the
		// first non-null location.
		locationClient.start();

		locationClient.requestLocation();

		// The dialog uses the parent activity as its context; this activity is shown inside a
		// parent, as the getParent() chain in onKeyDown also expects.
		loadingDialog = new LoadingDialog(getParent(), "加载中......");
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		resListView = (XListView) findViewById(R.id.xlistview);
		resListView.setPullLoadEnabled(true);
		resListView.setXListViewListener(this);
		// onCreate runs on the main thread, so this Handler is bound to the main Looper and its
		// posts run on the UI thread.
		handler = new Handler();
		resListView.setOnItemClickListener(new AroundResItemClickListener(this));

		restButton = (Button) this.findViewById(R.id.rest);
		priceButton = (Button) this.findViewById(R.id.price);
		distanceButton = (Button) this.findViewById(R.id.distance);
		sortButton = (Button) this.findViewById(R.id.sort);
		locationText = (TextView) this.findViewById(R.id.location);
		searchButton = (Button) this.findViewById(R.id.btn_search);
		cityButton = (Button) this.findViewById(R.id.around_city);
		// cityButton is hidden, but loadRestaurants and loadDistricts still read its text. So the text
		// from the layout decides the city.
		cityButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
		topLayout = (RelativeLayout) this.findViewById(R.id.about_top);
		topLayout.setVisibility(View.GONE);
		// These two fields, not the cityButton text, are what loadDistricts sends to the server.
		province = "北京";
		city = "北京";

		restButton.setOnClickListener(new AroundResClickListener1(self));

		priceButton.setOnClickListener(new AroundResClickListener2(self));
		distanceButton.setOnClickListener(new AroundResClickListener3(self));
		sortButton.setOnClickListener(new AroundResClickListener4(self));
		searchButton.setOnClickListener(new OpenSearchClickListener2(self));
		cityButton.setOnClickListener(new LocationClickListener(self));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 在主界面屏蔽back键
			if (null != this.getParent()) {
				// The grandparent is cast to TabMainActivity. Back then switches it to the first
				// tab and consumes the key; with no parent, default back handling runs.
				TabMainActivity parentActivity = (TabMainActivity) this.getParent().getParent();
				if (null != parentActivity) {
					parentActivity.getTabHost().setCurrentTab(0);
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
