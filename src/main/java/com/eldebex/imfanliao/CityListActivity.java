/*
 * Shows a tappable list that holds either the names in ProfileOptions.provinces, when no pid extra
 * is given, or the cities of the given province, loaded by CityLoadThread. A Baidu LocationClient
 * starts in both modes, but its GPS section is shown only in province mode;
 * CityListLocationListener puts the located city name there and stops the client after the first
 * fix. A result with request code 10002 is handed back to the caller with result code 1, and the
 * activity finishes. Pull-to-refresh reloads through CityListLoadThread only when a province id is
 * set.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eldebex.imfanliao.activity.MyStandardActivity;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.BooK;
import com.eldebex.imfanliao.common.ProfileOptions;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城市选择列表
 * 
 */
public class CityListActivity extends MyStandardActivity implements
		ListViewListener {
	CityListAdapter adapter;

	/**
	 * Filled by loadCities from the server reply, as a new list on each successful parse.
	 */
	ArrayList cities;
	/**
	 * Backing list of the adapter; in province mode onCreate fills it with one item per province.
	 */
	ArrayList cityItems = new ArrayList();//城市列表

	XListView cityListView;

	Handler handler = new CityListHandler(this);

	private Button backButton;;

	String selectedCityName;
	/**
	 * From the pid extra. Null selects province mode and also changes what onRefresh and
	 * onActivityResult do.
	 */
	String provinceId;

	TextView gpsNameText;// 定位城市名字
	TextView gpsCityTitle;// GPS定位城市
	TextView moreCityTitle;// 更多城市
	LinearLayout gpsCityLayout;

	/**
	 * Returned to the caller as city_id.
	 */
	String cityId;

	LocationClient locationClient;
	public BDLocationListener locationListener = null;

	@Override
	public final void onRefresh() {
		// Reloads only in city mode. Without a province id the pull indicator is simply stopped,
		// since the province list is static.
		if (provinceId != null) {
			cityItems = new ArrayList();
			new CityListLoadThread(this).start();
		} else
			stopListViewLoading();
	}

	@Override
	public final void onLoadMore() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 10002:
			if (data != null) {
				// Both branches return city_name and city_id with result code 1; only city mode
				// adds pid, because provinceId is null otherwise.
				if (provinceId != null) {
					selectedCityName = data.getExtras().getString(
							"city_name");
					Intent returnedIntent = new Intent();
					Bundle b = new Bundle();
					b.putString("pid", provinceId);
					b.putString("city_name", selectedCityName);
					b.putString("city_id", cityId);
					returnedIntent.putExtras(b);
					setResult(1, returnedIntent);
					finish();
				} else {
					selectedCityName = data.getExtras().getString(
							"city_name");
					Intent returnedIntent = new Intent();
					Bundle b = new Bundle();
					b.putString("city_name", selectedCityName);
					b.putString("city_id", cityId);
					returnedIntent.putExtras(b);
					setResult(1, returnedIntent);
					finish();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylist);
		cityListView = (XListView) findViewById(R.id.citylistview);
		adapter = new CityListAdapter(this, this,cityItems);
		cityListView.setAdapter(adapter);
		cityListView.setPullLoadEnabled(false);
		cityListView.setXListViewListener(this);
		cityListView.setFooterVisibility(1);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new CityListCloseListener(this));
		gpsCityTitle = (TextView) findViewById(R.id.gps_city_title);
		moreCityTitle = (TextView) findViewById(R.id.more_city_title);
		gpsCityLayout = (LinearLayout) findViewById(R.id.gps_city);
		gpsNameText = (TextView) findViewById(R.id.gps_name);
		locationListener = new CityListLocationListener(this);
		locationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		// The listener is registered before start so it receives the first fix.
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setAddrType("all");// 返回的定位结果包含地址信息
		locationClient.setLocOption(option);
		locationClient.start();
		// Asks for a fix now instead of waiting; the listener stops the client once a non-null
		// location arrives.
		locationClient.requestLocation();// 发起定位请求
		provinceId = getIntent().getStringExtra("pid");
		if (provinceId == null){//没有传入provinceId显示省列表
			gpsCityTitle.setVisibility(View.VISIBLE);
			moreCityTitle.setVisibility(View.VISIBLE);
			gpsCityLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < ProfileOptions.provinces.length; i++) {
				BooK item = new BooK();
				// Each province item's id is its index in the array, so the first province has id
				// 0.
				item.setId(i);
				item.setTitle(ProfileOptions.provinces[i]);
				cityItems.add(item);
			}
			adapter = new CityListAdapter(this, this,cityItems);
			cityListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			return;
		} else {//传入省id，只显示城市列表
			gpsCityTitle.setVisibility(View.GONE);
			moreCityTitle.setVisibility(View.GONE);
			gpsCityLayout.setVisibility(View.GONE);
			new CityLoadThread(this).start();
			return;
		}
		
	}

	@Override
	protected void onDestroy() {
		// Unregistering before stopping keeps late callbacks from reaching this activity's views.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		super.onDestroy();
	}

	protected final void loadCities(String pid) {
		// Makes a network call through ApiClient and expects JSON shaped as Response.city_list, an
		// array of objects with int id and string city. Any exception is printed: cities stays as
		// it was if parsing fails before the list is built, or holds the items read so far if it
		// fails later. A null reply leaves cities unchanged.
		ApiClient apiClient = ApiClient.getInstance();
		String ret;
		try {
			ret = apiClient.getCitiesByProvinceId(pid);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject response = new JSONObject(ret)
						.getJSONObject("Response");
				JSONArray city_list = response.getJSONArray("city_list");
				cities = new ArrayList();
				for (int i = 0; i < city_list.length(); i++) {
					BooK item = new BooK();
					JSONObject cityObj = city_list.getJSONObject(i);
					item.setId(cityObj.getInt("id"));
					item.setTitle(cityObj.getString("city"));
					item.setStock(0);
					cities.add(item);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void stopListViewLoading() {
		// Ends both the refresh and load-more indicators, whichever one is running.
		cityListView.stopRefresh();
		cityListView.stopLoadMore();
	}
}
