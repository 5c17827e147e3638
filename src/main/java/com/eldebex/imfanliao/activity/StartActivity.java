/*
 * Home screen of the app. onCreate reads the device id and version name and counts launches in the
 * "user" preferences. For a saved user id it starts StartCityThread when online, and
 * PollingService either way. It then wires the search, city, barcode and tile views to their
 * listeners, builds a two-page banner, and starts a Baidu LocationClient that reports to
 * StartLocationListener. onStart schedules AutoScrollTask on a new single-thread scheduler, onStop
 * shuts it down, and onDestroy detaches the location listener. The static helpers call ApiClient
 * and read result_flag from the reply's Response object.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class StartActivity extends Activity {

	private Button barcodeButton;
	private TextView cityText;
	EditText searchEdit;
	private LinearLayout eatLayout;
	private LinearLayout resLayout;
	private LinearLayout eatChartsLayout;
	private LinearLayout resChartsLayout;
	private LinearLayout aroundLayout;
	private LinearLayout typeLayout;
	private LinearLayout orderLayout;
	private LinearLayout accountLayout;
	/**
	 * Mirrors the "flag" preference, which stays true until the first onCreate writes false.
	 */
	private boolean firstRunFlag;

	/**
	 * Handle on the "user" preferences; onActivityResult opens it again before saving the chosen
	 * city.
	 */
	SharedPreferences userPrefs;
	String username;
	String userId;
	String deviceId;
	String versionName;
	int updateResultFlag;

	ViewPager viewPager; // android-support-v4中的滑动组件
	List<View> adViews; // 滑动的图片集合

	int[] adImages; // 图片ID
	int currentAd = 0; // 当前图片的索引号
	String[] adTitles; // 图片标题

	TextView adTitleView; // 显示图片标题的控件
	List<View> dotViews; // 图片标题正文的那些点

	LocationClient locationClient;
	private StartLocationListener locationListener;
	private ListView homeListView;

	private ScheduledExecutorService scheduler;
	String apkUrl = "http://downloads.example/App/client.apk";

	/**
	 * Created with the activity instance, so it is bound to the Looper of the thread that
	 * constructs the activity.
	 */
	Handler bannerHandler = new StartBannerHandler(this);

	Handler versionHandler = new StartVersionHandler(this);

	String installedVersion;

	String updateDescription;
	String latestVersion;
	String updateReply;

	/**
	 * Sends the user's position through ApiClient.updateUserLocation. result_flag is read but not
	 * returned. Any exception, such as a reply without Response, is caught and printed.
	 */
	protected static void sendLocationUpdate(final String userId,
			final String latitude, final String longitude) {
		ApiClient api = ApiClient.getInstance();
		try {
			String jsonString = api.updateUserLocation(userId, latitude,
					longitude);
			Log.v("ret", jsonString);
			if (jsonString != null) {
				JSONObject jsonObject = new JSONObject(jsonString)
						.getJSONObject("Response"); // 转换为JSON对象

				jsonObject.getInt("result_flag");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns result_flag from the updateUserAction reply. A null reply or any exception leaves
	 * the result at 0, so 0 does not tell a failure apart from a server flag of 0.
	 */
	static int sendActionStat(final String actString,
			final String imei, final String version) {
		int resultFlag = 0;
		ApiClient api = ApiClient.getInstance();
		try {
			String jsonString = api.updateUserAction(actString, imei,
					version);
			Log.v("ret", jsonString);
			if (jsonString != null) {
				JSONObject jsonObject = new JSONObject(jsonString)
						.getJSONObject("Response"); // 转换为JSON对象

				resultFlag = jsonObject.getInt("result_flag");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultFlag;
	}

	/**
	 * Unlike onCreate, which catches the lookup failure, this lets NameNotFoundException reach the
	 * caller.
	 */
	final String getAppVersionName() throws NameNotFoundException {// 获取APP版本名称
		PackageManager packageManager;
		packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);

		return packInfo.versionName;
	}

	/**
	 * 接受活动结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1001 with a non-null intent is handled; other codes, and results with
		// no data, change nothing.
		switch (requestCode) {
		case 1001:
			if (data != null) {

				String cityName = data.getExtras().get("city_name").toString();

				cityText.setText(data.getExtras().get("city_name").toString());

				// The chosen city is shown and saved with city_name under "city", pid under "pid"
				// and city_id under "cid", then committed synchronously.
				userPrefs = getSharedPreferences("user", MODE_PRIVATE);
				SharedPreferences.Editor editor = userPrefs.edit();

				editor.putString("city", cityName);
				editor.putString("pid", data.getExtras().get("pid").toString());
				editor.putString("cid", data.getExtras().get("city_id")
						.toString());

				editor.commit();
				userPrefs.edit();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		ActivityHelper.getInstance();

		ActivityHelper.addActivity(this);

		// To get IMEI
		TelephonyManager tm = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
		// getDeviceId needs the phone-state permission; its value is kept in deviceId.
		deviceId = tm.getDeviceId();

		PackageManager packageManager;
		packageManager = getPackageManager();

		// If the package lookup fails, the exception is printed and versionName stays null.
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);

			versionName = packInfo.versionName;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// get username and userId from user preference file
		userPrefs = getSharedPreferences("user", MODE_PRIVATE);
		username = userPrefs.getString("username", null);
		userId = userPrefs.getString("userid", null);

		// "flag" defaults to true, so on the first launch the counter is reset to 0 and the flag
		// is cleared before counting.
		boolean ld = userPrefs.getBoolean("flag", true);
		firstRunFlag = ld;

		if (firstRunFlag) {
			SharedPreferences.Editor editor = userPrefs.edit();
			editor.putInt("StartTime", 0);
			editor.putBoolean("flag", false);
			editor.commit();
		}
		// Every onCreate adds one to StartTime. The first launch goes from 0 to 1, giving baseinfo
		// "0,1;1,1"; the fifth launch gives "0,1;1,5".
		SharedPreferences.Editor editor = userPrefs.edit();
		int startTime = userPrefs.getInt("StartTime", 0);
		startTime++;
		editor.putInt("StartTime", startTime);
		editor.commit();
		String baseinfo = "0,1;1," + startTime;

		// Only a saved, non-empty user id triggers the thread and PollingService. The thread also
		// needs a network, but the service starts regardless.
		if ((userId != null) && (!userId.equals(""))) {
			if (NetworkUtil.isNetworkConnected(StartActivity.this)) {
				StartCityThread startTask = new StartCityThread(this, baseinfo);
				startTask.start();
			}
			Intent intent = new Intent(StartActivity.this, PollingService.class);
			startService(intent);
		}

		searchEdit = (EditText) findViewById(R.id.start_search);
		searchEdit.setOnClickListener(new StartSearchListener(this));

		cityText = (TextView) findViewById(R.id.map);
		cityText.setOnClickListener(new StartCityListListener(this));

		barcodeButton = (Button) findViewById(R.id.btn_barcode);
		barcodeButton.setOnClickListener(new StartCaptureListener(this));

		// viewPager is looked up again from R.id.vp below, and only that later view gets the
		// adapter and page listener.
		viewPager = (ViewPager) findViewById(R.id.viewpager_home);

		homeListView = (ListView) findViewById(R.id.listview_home);

		eatLayout = (LinearLayout) findViewById(R.id.layout_home_eat);
		resLayout = (LinearLayout) findViewById(R.id.layout_home_res);
		eatChartsLayout = (LinearLayout) findViewById(R.id.layout_home_eat_charts);
		resChartsLayout = (LinearLayout) findViewById(R.id.layout_home_res_charts);

		eatLayout.setOnClickListener(new EatListClearClickListener(this));
		resLayout.setOnClickListener(new AroundClickListener(this));
		resChartsLayout.setOnClickListener(new HotResClickListener(this));
		eatChartsLayout.setOnClickListener(new EatListShowClickListener(this));

		aroundLayout = (LinearLayout) findViewById(R.id.start_around);
		aroundLayout.setOnClickListener(new StartShareNewListener(this));

		typeLayout = (LinearLayout) findViewById(R.id.start_type);
		typeLayout.setOnClickListener(new OpenPublishClickListener(this));

		orderLayout = (LinearLayout) findViewById(R.id.start_order);
		orderLayout.setOnClickListener(new AddTrendsClickListener(this));

		accountLayout = (LinearLayout) findViewById(R.id.start_account);
		accountLayout.setOnClickListener(new StartShareListener(this));

		// 要轮换的图片和图片内容描述
		adImages = new int[] { R.drawable.a4, R.drawable.a5 };
		// adTitles is sized from adImages.length, and both titles are empty text.
		adTitles = new String[adImages.length];
		adTitles[0] = "";
		adTitles[1] = "";

		// 装载滚动内容的list和小圆点图标
		adViews = new ArrayList();
		// 把图片加入到容器中（图片的个数设置成2）
		for (int i = 0; i < adImages.length; i++) {
			// One ImageView is made per drawable, in order, so page i shows adImages[i].
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(adImages[i]);
			imageView.setScaleType(ImageView.ScaleType.CENTER);// 图片显示样式
			adViews.add(imageView);
		}

		// 小圆点
		dotViews = new ArrayList();
		// dotViews holds exactly two views to match the two images; adding an image also needs
		// another dot in the layout and here.
		dotViews.add(findViewById(R.id.v_dot0));
		dotViews.add(findViewById(R.id.v_dot1));

		// 图片正文
		adTitleView = (TextView) findViewById(R.id.ad_title);
		// The first title is set by hand because page-change callbacks fire only when the page
		// changes.
		adTitleView.setText(adTitles[0]);// 第一幅图片的介绍/描述

		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setAdapter(new StartPagerAdapter(this, (byte) 0));// 设置填充Adapter，以使ViewPager能滚动
		viewPager.setOnPageChangeListener(new PageChangeListener(this, (byte) 0));// 当前显示的图片改变时的监听器

		// The listener is registered before start so the first fix reaches it;
		// StartLocationListener stops the client after that fix.
		locationListener = new StartLocationListener(this);
		locationClient = new LocationClient(this.getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		// GPS is enabled and address type "all" is requested before the options are applied to the
		// client.
		option.setOpenGps(true);
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a press opens the dialog; a held key repeats with a count
		// above 0 and is ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Dialog dial = new Dialog(StartActivity.this, R.style.MyDialog);
			dial.setContentView(R.layout.dialog_backnotice);

			TextView titleText = (TextView) dial.findViewById(R.id.textView2);
			titleText.setText("确定退出饭聊？");

			Button btnOK = (Button) dial.findViewById(R.id.button2);
			btnOK.setOnClickListener(new StartUpdateClickListener(this, dial));

			Button btnCancel = (Button) dial.findViewById(R.id.button1);
			btnCancel.setOnClickListener(new StartDismissListener(this, dial));

			dial.show();

		}

		// false is returned for every key, including back after the dialog has been shown.
		return false;
	}

	@Override
	protected void onStart() {
		// 每3秒切换图片
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// A new executor is made on each onStart because the one shut down in onStop cannot be
		// reused. AutoScrollTask first runs after 1 second, then every 3 seconds.
		scheduler.scheduleAtFixedRate(new AutoScrollTask(this, (byte) 0), 1, 3,
				TimeUnit.SECONDS);

		super.onStart();
	}

	@Override
	protected void onStop() {
		// Shutting down stops further scrolling ticks while the activity is stopped; onStart
		// creates the next scheduler.
		scheduler.shutdown();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The listener is removed before the client stops, the reverse of the order used in
		// onCreate.
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		super.onDestroy();
	}
};
