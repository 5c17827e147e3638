/*
 * Main tabbed screen. On creation it checks the network and the stored login, reads the device id
 * and app version, and keeps a launch counter in the "user" preferences. For a user with an id, it
 * starts a background thread with that counter and starts the polling service. It then builds five
 * tabs, each hosting its own activity, and opens the tab named by the "which" extra, 0 by default.
 * fetchResultFlag sends a user action with device id and version and returns the server's
 * result_flag.
 */
package com.eldebex.imfanliao;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.eldebex.imfanliao.activity.PollingService;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.util.NetworkUtil;

import org.json.JSONObject;

import service.eldebex.imfanliao.activity.SocialityActivity;
import service.eldebex.imfanliao.activity.accountnumber;

public class TabMainActivity extends TabActivity {

	private TabHost tabHost;

	private SharedPreferences userPrefs;

	private String userId;

	/**
	 * 初始化数据
	 */
	private SharedPreferences prefs;

	/**
	 * True until the "flag" preference has been written once.
	 */
	private boolean firstRun;

	/* 调用手机 唯一标识号 和 应用版本号 */
	String deviceId, versionName;
	
	/**
	 * Returns result_flag from the Response object of the reply. A null reply, JSON that fails to
	 * parse or missing keys all give 0.
	 */
	static int fetchResultFlag(String actString, String imei, String version){
		ApiClient.getInstance();
		try {
			String ret = ApiClient.updateUserAction(actString, imei, version);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject jsonObject = new JSONObject(ret);
				JSONObject reponseObject = jsonObject.getJSONObject("Response");
				int result_flag = reponseObject.getInt("result_flag");
				return result_flag;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Without a network only a toast is shown and the login check is skipped. The rest of
		// onCreate runs either way.
		if (!NetworkUtil.isNetworkConnected(getBaseContext()))
			Toast.makeText(this, "请检查并连接网络!", Toast.LENGTH_LONG).show();
		else {
			userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
			String username = userPrefs.getString("username", null);
			String userid = userPrefs.getString("userid", null);

			// A missing username or user id sends the user to LoginActivity and finishes this
			// activity.
			if (username == null || userid == null) {// 未登录
				Intent intent = new Intent();
				intent.setClass(TabMainActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		}
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();

		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo info = packageManager.getPackageInfo(getPackageName(),
					0);
			versionName = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		userId = prefs.getString("userid", null);
		firstRun = prefs.getBoolean("flag", true);
		// On the first launch the counter is reset to 0 and flag is cleared, so the increment
		// below makes it 1.
		if (firstRun) {
			Editor editor = prefs.edit();
			editor.putInt("StartTime", 0);
			editor.putBoolean("flag", false);
			editor.commit();
		}
		Editor editor = prefs.edit();
		// Counts launches: a stored 4 becomes 5 and is saved before the stat string is built.
		int startTime = prefs.getInt("StartTime", 0);
		editor.putInt("StartTime", ++startTime);

		editor.commit();
		// Example: the fifth launch gives "0,1;1,5".
		String stat = "0,1;1," + startTime;

		// The stat thread needs a non-empty user id and a network. The polling service needs only
		// a non-empty user id.
		if (userId != null && !userId.equals("")) {
			if (NetworkUtil.isNetworkConnected(this)) {
				new TabMainLoadThread(this, stat).start();
			}
			startService(new Intent(this, PollingService.class));
		}

		/*手机百度地图*/
		SDKInitializer.initialize(getApplicationContext());
		// SDKInitializer.initialize runs before super.onCreate and setContentView, so the map SDK
		// is set up before any tab content is created.
		super.onCreate(savedInstanceState);

		userPrefs = getSharedPreferences("user", MODE_PRIVATE);
		userId = userPrefs.getString("userid", null);

		setContentView(R.layout.activity_tab);

		tabHost = getTabHost();

		// "which" picks the starting tab by its index in the order the tabs are added below: 0 is
		// home and 4 is account.
		int which = getIntent().getIntExtra("which", 0);
		TabSpec tabSpec;
		// Each indicator is a MainTabView given its tab index, matching the order of the addTab
		// calls.
		tabSpec = tabHost.newTabSpec("home").setIndicator(
				new MainTabView(this, this, 0));
		tabSpec.setContent(new Intent(this, EatListActivity.class).putExtra(
				"show", 1));
		tabHost.addTab(tabSpec); // 首页

		tabSpec = tabHost.newTabSpec("discover").setIndicator(
				new MainTabView(this, this, 1));
		tabSpec.setContent(new Intent(this, discovery_activity.class));
		tabHost.addTab(tabSpec);
		
		tabSpec = tabHost.newTabSpec("food").setIndicator(
				new MainTabView(this, this, 2));
		tabSpec.setContent(new Intent(this, FoodTabActivity.class));
		tabHost.addTab(tabSpec);

		tabSpec = tabHost.newTabSpec("sociality").setIndicator(new MainTabView(this,this,3));
		tabSpec.setContent(new Intent(this, SocialityActivity.class));
		tabHost.addTab(tabSpec);
		
		tabSpec = tabHost.newTabSpec("account").setIndicator(
				new MainTabView(this, this, 4));
		tabSpec.setContent(new Intent(this, accountnumber.class));
		tabHost.addTab(tabSpec);

		

		tabHost.setCurrentTab(which);
	}

}
