/*
 * Lists other users in a pull-to-refresh XListView backed by the eaters list, either those near
 * the current position or a ranking when the static rankOrder is set. onCreate builds the list and
 * starts a Baidu LocationClient. The first usable fix reaches EatListLocationListener, which
 * stores the coordinates here and calls loadEaters, so onCreate itself starts no load. loadEaters
 * picks a query string and hands it to UserListThread2 together with handler. Rows survive
 * recreation through onSaveInstanceState, and the back key asks before leaving.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.v2.model.UserDetail;
import com.eldebex.imfanliao.v2.net.UserListThread2;
import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import service.eldebex.imfanliao.adapter.EatListAdapter;

public class EatListActivity extends Activity {
	private SharedPreferences prefs;
	String latitude;
	String longitude;
	/**
	 * Static, so it is shared by all instances and outlives this activity; a non-null value
	 * switches loadEaters to the ranking query and, with a non-zero "show" extra, shows the
	 * ranking title and chooser.
	 */
	public static String rankOrder = null;
	int updateResultFlag;
	String updateDescription, updateReply, serverVersion, updateUrl, userId;
	String localVersion; // 本地的版本号
	Object data;
	public static EatListActivity instance;
	ProgressDialog progressDialog;
	XListView listView;
	List eaters = new ArrayList();
	private Button backButton, chooseButton;
	private RelativeLayout backLayout;
	boolean loading;
	private TextView titleText,cityText;
	private EatListLocationListener locationListener;
	EatListAdapter eaterAdapter;
	/**
	 * Page size sent by both queries and used by the full-page test in updatePullLoadEnabled.
	 */
	private final int pageSize = 12;
	int pageNo = 1;
	Handler handler = new EatListHandler(this);
	/**
	 * Search radius sent with the nearby query.
	 */
	private String distance = "5000000";
	LocationClient locationClient;
	 Handler updateCheckHandler = new UpdateCheckHandler(this);
	
	/**
	 * Sends userId's coordinates to the server and parses result_flag from the reply without
	 * returning it; exceptions, JSON errors included, are printed and swallowed, so callers get no
	 * signal of failure.
	 */
	protected static void sendRequest(final String userId, final String latitude,
			final String longitude) {
		ApiClient apiClient = ApiClient.getInstance();
		String responseStr;
		try {
			responseStr = apiClient.updateUserLocation(userId, latitude,
					longitude);
			Log.v("ret", responseStr);
			if (null != responseStr) {
				JSONObject jsonObject = new JSONObject(responseStr);
				JSONObject jo = jsonObject.getJSONObject("Response");
				int result = jo.getInt("result_flag");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the nearby query from the current fields; with pageNo 1 it ends in
	 * "&page_size=12&page_no=1&distance=5000000&order_by=distance,time&is_asc=asc,desc". Values
	 * are joined as they stand, so latitude and longitude must already be set or the string
	 * carries "null".
	 */
	final String buildAroundUrl() {
		return  
		"Action=userRelation" +
		"&cmd=getUsersAround" +
		"&test=eldebex"+
		"&copyRightId=2"+
		"&user_id="+userId+
		"&latitude="+latitude+
		"&longitude="+longitude+
		"&page_size="+pageSize+
		"&page_no="+pageNo+
		"&distance="+distance+
		"&order_by=distance,time"+
		"&is_asc=asc,desc";
		
		
	}

	/**
	 * Ranking query: the same paging and position, ordered by the rankOrder key, with no user id
	 * or distance.
	 */
	final String buildRankUrl() {
		return "Action=user"+
				"&cmd=getUserRank"+
				"&test=eldebex"+
				"&copyRightId=2"+
				"&order_by="+rankOrder+
				"&latitude="+latitude+
				"&longitude="+longitude+
				"&page_size="+pageSize+
				"&page_no="+pageNo;
	}

	public final void loadEaters() {
		// Inside a tab host the dialog is shown on the parent activity.
		if (null != this.getParent()) {
			progressDialog = DialogHelper.showCancelableDialog(getParent(),
					"正在加载");
		} else {
			progressDialog = DialogHelper.showCancelableDialog(EatListActivity.this,
					"正在加载");
		}
		// The reply replaces the rows, so it is always the first page.
		pageNo = 1;
		
		// Both queries go to the same handler, so it receives whichever list rankOrder selects.
		if (null != rankOrder) {
			UserListThread2 thread = new UserListThread2(handler, 10000,buildRankUrl());
			thread.start();
		} else {
			UserListThread2 thread = new UserListThread2(handler, 10000,buildAroundUrl());
			thread.start();
		}
	}

	/**
	 * Called after a first page or a refresh replaced the rows: pulling up for more stays on only
	 * when that page came back full, since a shorter page was the last one.
	 */
	final void updatePullLoadEnabled() {
		listView.setPullLoadEnabled(eaters.size() >= pageSize);
	}

	final String getAppVersion() throws PackageManager.NameNotFoundException {
		return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	}
	

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case 1001:

                if (data != null) {
                	// Result from the city picker (request 1001): the name is shown and saved with
                	// its pid and city id in the "user" preferences; with no data, as after a
                	// cancel, nothing changes.
                	String city =data.getExtras().get("city_name").toString();
                	cityText.setText(data.getExtras().get("city_name").toString());  
                	prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
    				SharedPreferences.Editor editor = prefs.edit();
    				editor.putString("city", city);
    				editor.putString("pid", data.getExtras().get("pid").toString());  
    				editor.putString("cid", data.getExtras().get("city_id").toString());  
    				editor.commit();
    				prefs.edit();
                }

                break;

            default:

                break;

        }

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eat_list);
		instance = this;
		listView = (XListView) findViewById(R.id.listview_eat);
		backLayout = (RelativeLayout) findViewById(R.id.layout_eat_back);
		backButton = (Button) findViewById(R.id.button_back);
		chooseButton = (Button) findViewById(R.id.button_choose);
		titleText = (TextView) findViewById(R.id.text_eater_title);
		eaterAdapter = new EatListAdapter(eaters, this);
		listView.setAdapter(eaterAdapter);
		listView.setPullLoadEnabled(true);
		listView.enablePullRefresh();
		listView.setOnItemClickListener(new ChatItemClickListener(this));
		listView.setXListViewListener(new EatListLoadListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		chooseButton.setOnClickListener(new ButtonClickListener(this,
				chooseButton));
		prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		userId = prefs.getString("userid", null);
		locationListener = new EatListLocationListener(this);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();  
        option.setOpenGps(true);
        option.setAddrType("all");  
        locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
		// The back bar appears only when started with a non-zero "show" extra, and the ranking
		// title and chooser also need rankOrder.
		if (this.getIntent().getIntExtra("show",0) != 0) {
			backLayout.setVisibility(View.VISIBLE);
			if (null!= rankOrder) {
				chooseButton.setVisibility(View.VISIBLE);
				titleText.setText("吃货排行");
			}
		}
		// Restores rows saved by onSaveInstanceState: "size" gives the count and each row sits
		// under its index as key, so size 2 reads keys "0" and "1"; each must be a UserDetail.
		if (null != savedInstanceState) {
			ArrayList list = new ArrayList();
			int size = savedInstanceState.getInt("size");
			for (int i = 0; i < size; i++) {
				UserDetail user = (UserDetail) savedInstanceState
						.getSerializable(String.valueOf(i));
				list.add(user);
			}
			eaters.addAll(list);
			eaterAdapter.notifyDataSetChanged();
		}
		pageNo = 1;
		loading = true;
		cityText = (TextView) findViewById(R.id.map);
		cityText.setOnClickListener(new OpenCityListListener(this));
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Each row is written as a Serializable under its index, so the adapter's rows must be
		// serializable UserDetail objects for onCreate to read them back.
		outState.putInt("size", eaterAdapter.getList().size());
		for (int i = 0; i < eaterAdapter.getList().size(); i++) {
			outState.putSerializable(String.valueOf(i), (Serializable) eaterAdapter
					.getList().get(i));
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held back key opens the exit dialog; the method returns false
		// for every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			final Dialog dialog = new Dialog(this, R.style.MyDialog);
			dialog.setContentView(R.layout.dialog_backnotice);
			TextView messageText = (TextView) dialog.findViewById(R.id.textView2);
			messageText.setText("确定退出饭聊？");
			Button cancelButton = (Button) dialog.findViewById(R.id.button1);
			Button exitButton = (Button) dialog.findViewById(R.id.button2);
			cancelButton.setOnClickListener(new DismissDialogListener(this, dialog));
			exitButton.setOnClickListener(new UpdateChoiceListener(this, dialog));
			dialog.show();
		}
		return false;
	}


	@Override
	protected void onRestart() {
		// Restarts the client on return, since the listener stops it after a usable fix; the new
		// fix reloads the list.
		if (null != locationClient) {
			locationClient.start();
			locationClient.requestLocation();
		}
		super.onRestart();
	}

	@Override
    protected void onResume() {
        super.onResume();
    }

	@Override
	protected void onDestroy() {
		// Unregister and stop so the client no longer calls the listener, which holds this
		// activity.
		if (null != locationClient) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		super.onDestroy();
	}
	
}
