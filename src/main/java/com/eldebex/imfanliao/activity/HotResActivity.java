/*
 * Shows a pull-to-refresh list of top-ranked restaurants from the API. onCreate reads the cuisine
 * extra, starts a one-shot location request, shows a loading dialog and wires the XListView and
 * buttons. HotResLocationListener then stores the coordinates on this activity and starts the
 * first load. Pull gestures come back through onRefresh and onLoadMore, each page is fetched by
 * loadRestaurants into restList, and refreshListState ends both list indicators.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.ChoiceAdapter;
import com.eldebex.imfanliao.adapter.TextListAdapter;
import com.eldebex.imfanliao.bean.Label;
import com.eldebex.imfanliao.bean.Memo;
import com.eldebex.imfanliao.bean.Record;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.common.LoadingDialog;
import com.eldebex.imfanliao.listview.AroundAdapter;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.v2.api.ApiClient;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotResActivity extends MyStandardActivity implements
		ListViewListener {
	private static int loadCount = 0;
	/**
	 * Public so helpers such as HotResLocationListener can use the activity as a Context.
	 */
	public HotResActivity self = this;
	private Button backButton, searchButton, priceButton, distanceButton,
			sortButton, aroundCityButton;
	private TextView titleView;
	private TableLayout itemLayout;

	XListView listView;
	AroundAdapter aroundAdapter;
	private Handler handler;
	List<Record> restList;
	TextView locationView;

	ListView choiceListView, textListView;
	List<Memo> memos;
	List<Label> textItems;
	ChoiceAdapter choiceAdapter;
	TextListAdapter textAdapter;
	// 当前页
	private int pageIndex = 0;

	LoadingDialog loadingDialog;
	private String city, cityName;
	/**
	 * Written by HotResLocationListener; both stay 0.0 until a fix arrives.
	 */
	double latitude, longitude;
	// 百度API提供的定位服务
	public LocationClient locationClient = null;
	public BDLocationListener locationListener = null;
	// 参数
	String valueA = "", valueB = "", valueC = "", valueD = "", valueE = "",
			valueF = "", valueG = "";
	// 页码
	int pageNumber = 1;
	// 菜系
	String resBtype = "";
	/**
	 * Field initializers run in order, so self is already set and both stores receive this
	 * activity.
	 */
	LocalXmlStore localStore = new LocalXmlStore(self);
	CityXmlStore cityStore = new CityXmlStore(self);

	Button restButton;

	// 停止列表的刷新和加载更多
	static void refreshListState(HotResActivity activity) {
		// Static and taking the activity, so other classes in the package can end whichever of the
		// two loading states is running.
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		self = this;
		setContentView(R.layout.around);

		ActivityHelper.setup();
		ActivityHelper.setup(this);

		/*
		 * 获取菜系
		 */
		Intent intent = getIntent();
		resBtype = intent.getStringExtra("res_btype");
		// A missing extra becomes an empty string, so resBtype is never null afterwards.
		if (resBtype == null) {
			resBtype = "";
		}

		/*
		 * controls
		 */
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new HotResCloseListener(this));

		/*
		 * 定位
		 */
		locationListener = new HotResLocationListener(this);
		// 实例化定位服务
		locationClient = new LocationClient(getApplicationContext());
		// 注册定位监听
		locationClient.registerLocationListener(locationListener);
		// 设置定位的相关配置
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setAddrType("all");// 返回的定位结果包含地址信息
		locationClient.setLocOption(option);
		// The fix arrives in HotResLocationListener, which stops this client and
		// starts the first load; nothing here loads the list directly.
		locationClient.start();
		locationClient.requestLocation();

		loadingDialog = new LoadingDialog(this, "加载中......");
		// Back can dismiss it, but a touch outside cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();

		/*
		 * 餐厅列表
		 */
		listView = (XListView) findViewById(R.id.xlistview);
		listView.setPullLoadEnabled(true);
		listView.setXListViewListener(this);

		handler = new Handler();
		listView.setOnItemClickListener(new HotResItemClickListener(this));

		/*
		 * filter buttons
		 */
		restButton = (Button) findViewById(R.id.rest);
		priceButton = (Button) findViewById(R.id.price);
		distanceButton = (Button) findViewById(R.id.distance);
		sortButton = (Button) findViewById(R.id.sort);
		locationView = (TextView) findViewById(R.id.location);
		searchButton = (Button) findViewById(R.id.btn_search);
		aroundCityButton = (Button) findViewById(R.id.around_city);
		titleView = (TextView) findViewById(R.id.logo);
		// The city switch, search button and filter table are hidden, and the header gets this
		// list's title.
		aroundCityButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
		titleView.setText("最热餐厅");
		itemLayout = (TableLayout) findViewById(R.id.item_layout);
		itemLayout.setVisibility(View.GONE);

		// The city is fixed here, and loadRestaurants also sends a fixed order_by "1" and city names,
		// whatever the location.
		city = "北京";
		cityName = "北京";

		searchButton.setOnClickListener(new HotResSearchListener(this));
	}

	Handler uiHandler = new HotResHandler(this);

	@Override
	public final void onRefresh() {
		(new HotResFirstPageLoader(this)).start();
	}

	@Override
	public final void onLoadMore() {
		(new HotResNextPageLoader(this)).start();
	}

	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * load restaurant list
	 */
	protected final void loadRestaurants(int pageNo, String lat,
			String lng) {
		// Fetches one page with a fixed page size of "12" and order "1". Results are appended to
		// restList, so a caller reloading page 1 must clear it first.
		ApiClient client = ApiClient.getInstance();
		try {
			String pageCapacity = "12";
			String orderBy = "1";
			String ret = client.getCanRank(orderBy, pageCapacity, pageNo,
					lat, lng, "北京", "北京");
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject jsObj = new JSONObject(ret);
				JSONObject responseObj = jsObj.getJSONObject("Response");
				JSONArray jsArr = responseObj.getJSONArray("can_resinfo_list");
				// Each item is mapped onto Record's generic fields: id to code, address to url,
				// res_name to title, avg_price to summary, distance to level, res_btype to
				// sortOrder, accept_vip to count, discount_type to total, corporate_type to width,
				// open_type to height, takeout_type to version, icon to extra and score to author.
				// Readers of these records must use the same mapping.
				for (int i = 0; i < jsArr.length(); i++) {
					JSONObject sub = jsArr.getJSONObject(i);
					Record r = new Record();
					r.setCode(sub.getString("id"));
					r.setUrl(sub.getString("address"));
					r.setTitle(sub.getString("res_name"));
					r.setSummary(sub.getString("avg_price"));
					// getInt truncates a fractional value, so a distance of 1.7 becomes 1.
					r.setLevel(sub.getInt("distance"));
					r.setSortOrder(sub.getInt("res_btype"));

					r.setCount(sub.getInt("accept_vip"));

					r.setTotal(sub.getInt("discount_type"));
					r.setWidth(sub.getInt("corporate_type"));
					r.setHeight(sub.getInt("open_type"));
					r.setVersion(sub.getInt("takeout_type"));

					r.setExtra(sub.getString("icon"));
					r.setAuthor(sub.getString("score"));
					restList.add(r);
				}
			}
		} catch (Exception ex) {
			// Any missing key or wrong type throws and ends up here. Items parsed earlier stay in
			// restList, the rest of the page is dropped, and the caller sees no error.
			ex.printStackTrace();
		}
	}
}
