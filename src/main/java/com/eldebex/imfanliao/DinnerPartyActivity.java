package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.eldebex.imfanliao.util.NetworkUtil;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists nearby dinner parties in an XListView, one page at a time. The rows live in the static
 * activityList, which the adapter wraps.
 */
public class DinnerPartyActivity extends Activity {

	XListView listView;
	String latitude;
	String longitude;
	String userId;
	String pageSize = "10";
	/**
	 * Static, so it outlives this activity. The adapter made in onCreate wraps this same list, so
	 * rows that the handler adds or clears show up through that adapter.
	 */
	public static List activityList = new ArrayList();
	/**
	 * Static, so the page number is shared by every instance and kept between visits.
	 */
	static int pageNo = 1;
	ProgressDialog progressDialog;
	private SharedPreferences prefs;
	DinnerPartyAdapter adapter;
	Handler handler = new DinnerPartyHandler(this);

	// Loads one page of dinner parties into activityList; a refresh clears the list first
	static void loadActivityPage(DinnerPartyActivity activity, boolean refresh) {
		try {
			ApiClient.getInstance();
			String result = ApiClient.getAroundActivities(activity.latitude,
					activity.longitude, activity.pageSize, DinnerPartyActivity.pageNo,
					activity.userId);
			// A null or empty reply leaves the list untouched and sends what=2. A refresh clears
			// old rows only after data has arrived, in the handler: the adapter's list is changed
			// on the main thread only.
			if (result != null && !result.equals("")) {
				List rows = new ArrayList();
				// Any exception in this block, including a missing "Response" or
				// "can_activity_list" key, ends the load and sends what=2.
				JSONArray array = new JSONObject(result).optJSONObject("Response")
						.optJSONArray("can_activity_list");
				// optString turns a missing key into "", so one absent field does not drop the
				// row. Keys land in UserProfile fields of other names, as in CanActivityListThread,
				// because the adapter and DinnerPartyDetail read that mapping.
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					UserProfile info = new UserProfile();
					info.setUserId(object.optString("id"));
					info.setNickName(object.optString("user_id"));
					info.setAvatar(object.optString("avatar"));
					info.setSex(object.optString("nick_name"));
					info.setAge(object.optString("sex"));
					info.setId(object.optString("age"));
					info.setBirthday(object.optString("can_title"));
					info.setCompany(object.optString("can_type"));
					info.setSchool(object.optString("target_type"));
					info.setProvince(object.optString("people_num"));
					info.setCity(object.optString("costom_type"));
					info.setRemark(object.optString("can_date"));
					info.setResidence(object.optString("can_res_id"));
					info.setEmail(object.optString("can_res_type"));
					info.setEmailCheck(object.optString("can_res_name"));
					info.setMobile(object.optString("remark"));
					info.setMobileCheck(object.optString("visible_range"));
					info.setHeight(object.optString("visit"));
					info.setWeight(object.optString("favorite_num"));
					info.setConstellation(object.optString("enter_num"));
					info.setProfession(object.optString("comment_num"));
					info.setMaritalStatus(object.optString("create_time"));
					info.setSmoke(object.optString("update_time"));
					info.setDrink(object.optString("status"));
					info.setNation(object.optString("activity_status"));
					info.setEducation(object.optString("score"));
					info.setUpdateTime(object.optString("couple_type"));
					info.setAlbum(object.optString("distance"));
					rows.add(info);
				}
				// what=1 hands the rows to the handler (arg1 1 = refresh). This method runs off
				// the main thread, so the UI is reached only through the handler.
				Message message = activity.handler.obtainMessage();
				message.what = 1;
				message.arg1 = refresh ? 1 : 0;
				message.obj = rows;
				activity.handler.sendMessage(message);
				return;
			}
			Message message = activity.handler.obtainMessage();
			message.what = 2;
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		userId = prefs.getString("userid", null);
		setContentView(R.layout.activity_dinnerparty_list);
		// These coordinates are used until a location has been stored under these keys.
		latitude = prefs.getString("latitude", "39.116");
		longitude = prefs.getString("longitude", "116.816");
		listView = (XListView) findViewById(R.id.list);
		listView.setPullLoadEnabled(true);
		listView.enablePullRefresh();
		listView.setXListViewListener(new DinnerPartyRefreshListener(this));
		if (NetworkUtil.isNetworkConnected(DinnerPartyActivity.this)) {
			DinnerPartyReloadThread thread = new DinnerPartyReloadThread(this);
			thread.start();
		} else {
			if (null != progressDialog) {
				progressDialog.dismiss();
			}
			Toast toast = Toast.makeText(DinnerPartyActivity.this, "没有网络,请检查网络!", Toast.LENGTH_LONG);
			toast.show();
		}
		listView.setOnItemClickListener(new DinnerPartyItemClickListener(this));
		adapter = new DinnerPartyAdapter(this, activityList);
		listView.setAdapter(adapter);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		TabMainActivity parentActivity = null;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (null != this.getParent()) {
				// Inside a tab host the grandparent is cast to TabMainActivity, and Back switches
				// to the first tab instead of finishing. Otherwise the default key handling runs.
				parentActivity = (TabMainActivity) this.getParent().getParent();
				if (null != parentActivity) {
					parentActivity.getTabHost().setCurrentTab(0);
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
