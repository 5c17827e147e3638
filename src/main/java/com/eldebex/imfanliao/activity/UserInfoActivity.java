/*
 * Profile screen for the user id passed as "user_id". onCreate shows a network dialog when offline
 * but carries on. It records today's date for the birthday picker, finds the fields, starts
 * LoadUserInfoThread, then wires the back, barcode, search, bind, save, birthday and gender
 * controls. The three ApiClient methods store their results in the fields userInfo, bindResult and
 * updateResult rather than returning them. handler holds a UserInfoHandler bound to this activity.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.Profile;
import com.eldebex.imfanliao.util.NetworkUtil;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查看用户概要资料
 */
public class UserInfoActivity extends Activity {
	Profile userInfo;
	/**
	 * The activity itself, used as the Context for the network check, its dialog and the
	 * preferences.
	 */
	private Activity activity = this;

	TextView jujuIdText;
	TextView phoneEdit;
	TextView phoneCheckText;

	EditText nicknameEdit;
	EditText realNameEdit;
	RadioButton maleRadio;
	RadioButton femaleRadio;
	/**
	 * Set to today's date in onCreate and used as the DatePickerDialog's start date; month is
	 * zero-based, as Calendar and DatePickerDialog both expect.
	 */
	int year, month, day;
	TextView birthdayText;
	TextView emailText;

	EditText verifyCodeEdit;

	String userId;
	private Button backButton, barcodeButton, searchButton;

	private Button updateButton;
	private Button phoneBindButton;
	private LinearLayout bindLayout;

	// 更新手机号码
	int bindResult;
	// 更新用户资料

	String paddedDay;
	String paddedMonth;
	int updateResult;

	Handler handler = new UserInfoHandler(this);

	ProgressDialog progressDialog;
	int bindFlag;

	/**
	 * Accepts exactly 11 digits: 13 then any digit, 15 then any digit but 4, or 18 then any digit,
	 * followed by 8 more digits. "13812345678" and "15912345678" pass; "15412345678" and the
	 * 10-digit "1381234567" fail. A null phone makes matcher throw.
	 */
	public static boolean isValidPhone(String phone) { // 验证手机号码
		Pattern p = null;
		Matcher m = null;
		boolean b = false;
		// Inside [^4,\D] the comma is a literal, so the class admits any digit except 4.
		p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$"); // 验证手机号
		m = p.matcher(phone);
		b = m.matches();
		return b;
	}

	/**
	 * Blocking, so run it off the main thread. Stores result_flag in bindResult; a null reply or
	 * any failure leaves bindResult unchanged.
	 */
	protected final void sendBindRequest(final String userId,
			final String phone, final String verifyCode) {
		ApiClient api = ApiClient.getInstance();
		try {
			String jsonString = api.checkMobile(userId, phone, verifyCode);
			Log.v("ret", jsonString);
			if (jsonString != null) {
				JSONObject jsonObject = new JSONObject(jsonString)
						.getJSONObject("Response"); // 转换为JSON对象

				bindResult = jsonObject.getInt("result_flag");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Blocking, so run it off the main thread. Failures are printed and updateResult keeps its
	 * earlier value.
	 */
	protected final void sendUpdateRequest(final String userId,
			final String nickname, final String realName, final String gender,
			final String birthday) {
		ApiClient api = ApiClient.getInstance();
		try {
			String jsonString = api.updateUserInfo(userId, nickname, realName,
					gender, birthday);
			Log.v("ret", jsonString);
			if (jsonString != null) {
				JSONObject jsonObject = new JSONObject(jsonString)
						.getJSONObject("Response"); // 转换为JSON对象

				updateResult = jsonObject.getInt("result_flag");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills userInfo from the user_info_list array of the getUserInfo reply. A new Profile is made
	 * only when the reply is non-null. Each entry overwrites the same Profile, so the last entry
	 * wins, and an empty array leaves it blank. An exception is printed and may leave userInfo
	 * partly filled.
	 */
	protected final void loadUserInfo(final String userId) {
		int i = 0;
		ApiClient api = ApiClient.getInstance();
		try {
			String jsonString = api.getUserInfo(userId);
			Log.v("ret", jsonString);
			if (jsonString != null) {
				// 通过userId返回的人的账户信息
				JSONArray jsonArray = new JSONObject(jsonString)
						.getJSONObject("Response").getJSONArray("user_info_list");
				userInfo = new Profile();

				for (; i < jsonArray.length(); i++) {

					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Setters take differently named keys: setEmail gets bbs_nick_name, setPhone
					// sex, setAvatar birthday, setCity mobile, setAddress email and setBio
					// mobile_check; readers of userInfo must follow this mapping.
					userInfo.setUsername(jsonObject.getString("jid"));
					userInfo.setNickname(jsonObject.getString("nick_name"));
					userInfo.setEmail(jsonObject.getString("bbs_nick_name"));
					userInfo.setPhone(jsonObject.getString("sex"));
					userInfo.setAvatar(jsonObject.getString("birthday"));
					userInfo.setCity(jsonObject.getString("mobile"));
					userInfo.setAddress(jsonObject.getString("email"));
					userInfo.setBio(jsonObject.getString("mobile_check"));

					// nick_name and avatar are also saved to the "user" preferences for each
					// entry. If either key is missing, getString throws before the commit, so
					// neither value is saved for that entry.
					SharedPreferences.Editor userEditor = activity.getSharedPreferences(
							"user", MODE_PRIVATE).edit();
					userEditor.putString("nick_name",
							jsonObject.getString("nick_name"));
					userEditor.putString("avatar",
							jsonObject.getString("avatar"));

					userEditor.commit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The offline dialog does not stop onCreate, so the screen is still built and the load
		// thread still starts.
		if (!NetworkUtil.isNetworkConnected(activity)) {
			NetworkUtil.showNetworkDialog(activity, activity);
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo);

		// 获得当前日期
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		jujuIdText = (TextView) findViewById(R.id.userinfo_jujuid);
		phoneEdit = (EditText) findViewById(R.id.userinfo_phone);

		birthdayText = (TextView) findViewById(R.id.userinfo_birthday);

		nicknameEdit = (EditText) findViewById(R.id.userinfo_nickname);
		realNameEdit = (EditText) findViewById(R.id.userinfo_realname);

		maleRadio = (RadioButton) findViewById(R.id.userinfo_male);
		femaleRadio = (RadioButton) findViewById(R.id.userinfo_female);

		emailText = (TextView) findViewById(R.id.userinfo_email);

		updateButton = (Button) findViewById(R.id.userinfo_update);
		phoneCheckText = (TextView) findViewById(R.id.userinfo_phone_check);

		// Null when the starting intent has no user_id extra.
		userId = getIntent().getStringExtra("user_id");

		backButton = (Button) findViewById(R.id.btn_back);
		barcodeButton = (Button) findViewById(R.id.btn_barcode);
		searchButton = (Button) findViewById(R.id.btn_search);

		phoneBindButton = (Button) findViewById(R.id.userinfo_phone_bind);
		bindLayout = (LinearLayout) findViewById(R.id.userinfo_bind);

		verifyCodeEdit = (EditText) findViewById(R.id.userinfo_verifycode);

		// 载入数据
		(new LoadUserInfoThread(this)).start();

		birthdayText.setOnClickListener(new UserInfoDialogClickListener(this));

		maleRadio.setOnCheckedChangeListener(new GenderOptionOneListener(this));
		femaleRadio
				.setOnCheckedChangeListener(new GenderOptionTwoListener(this));

		backButton.setOnClickListener(new UserInfoFinishClickListener(this));
		barcodeButton.setOnClickListener(new CaptureClickListener(this));
		searchButton.setOnClickListener(new UserInfoSearchClickListener(this));

		phoneBindButton.setOnClickListener(new BindClickListener(this));

		updateButton.setOnClickListener(new SaveInfoClickListener(this));
	}

	/** 获取日期 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new BirthDateSetListener(
			this);

	// 获取日期
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 yields a dialog: a DatePickerDialog opened at year, month and day, with
		// dateSetListener receiving the choice. Any other id returns null.
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = new DatePickerDialog(this, dateSetListener, year, month,
					day);
			break;
		}
		return dialog;
	}
}
