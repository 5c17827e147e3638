/*
 * Login screen. onCreate fills the name and password fields from the "saveUserNamePwd" preferences
 * and attaches listeners for login, registration and password reset. login() sends the userName
 * and password fields to ApiClient.login, parses the "Response" object and sets userId as a side
 * effect, so both fields must hold the values to submit before it runs. loadUserInfo fetches
 * profile data for an id and passes the raw reply, as message 3, to a LoginUserInfoHandler built
 * with this activity.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.v2.application.AppState;

import org.json.JSONObject;

public class LoginActivity extends Activity {
	/**
	 * Assigned this in onCreate; it is null before then.
	 */
	public LoginActivity activityInstance;
	public static String TAG = "LoginActivity";
	EditText userNameEdit;
	EditText passwordEdit;
	CheckBox rememberCheckBox;
	private Button registerButton;
	private Button loginButton;
	private TextView forgetButton;
	ProgressDialog progressDialog;
	String userName, password;
	String userId;
	// sina weibo appKey
	private String appKey = "YOUR_WEIBO_APP_KEY";
	// 安全域名
	private String redirectUrl = "https://api.weibo.com/oauth2/default.html";

	String prefsName = "saveUserNamePwd";
	SharedPreferences loginPrefs = null;
	SharedPreferences sharedPrefs;
	private Handler handler = new LoginUserInfoHandler(this);

	protected final JSONObject login() {
		ApiClient api = ApiClient.getInstance();
		Log.v(TAG, "dologin");
		try {
			// 登录

			String ret = api.login(userName, password);
			// AppState receives the user name as its user id as soon as the call returns, whatever
			// result_flag says afterwards.
			AppState.setUserId(userName);
			Log.v(TAG, "ret = dologin" + ret);
			if (ret != null) {
				JSONObject response = new JSONObject(ret)
						.getJSONObject("Response");
				// A result_flag of 0 means success. Any other value is logged together with the
				// server's "message".
				int retFlag = response.getInt("result_flag");
				// A failed reply without "user_id" leaves userId null, and the reply is still returned;
				// a successful reply without it throws here, and the method then returns null.
				userId = retFlag == 0 ? response.getString("user_id") : response.optString("user_id", null);
				if (retFlag != 0) {
					Log.e(TAG, "登录失败：result_flag=" + retFlag + "\nmessage="
							+ response.getString("message"));
				}
				// The response is returned for both success and failure, so callers must check
				// result_flag themselves. null means there was no reply, or parsing threw.
				return response;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 得到用户头像等信息
	protected final void loadUserInfo(String userId) {
		// 获得用户头像等信息
		ApiClient api = ApiClient.getInstance();
		try {
			String ret = api.getUserInfo(userId);
			Log.v("ret", "userinfo");
			if (ret != null) {
				Message msg = new Message();
				Bundle bd = new Bundle();
				bd.putString("ret", ret);
				msg.setData(bd);
				// what = 3 marks this as the user-info message, and the reply travels as the "ret"
				// string in the bundle. The handler was created while the activity was being
				// constructed, so the message is handled on that thread's looper, even when this
				// method runs on another thread.
				msg.what = 3;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityInstance = this;
		setContentView(R.layout.login_xml);

		userNameEdit = (EditText) this.findViewById(R.id.editText1);
		passwordEdit = (EditText) this.findViewById(R.id.editText2);
		rememberCheckBox = (CheckBox) this.findViewById(R.id.checkok);
		loginButton = (Button) this.findViewById(R.id.signin_button);
		registerButton = (Button) this.findViewById(R.id.button2);
		forgetButton = (TextView) this.findViewById(R.id.forget_button);
		loginPrefs = getSharedPreferences(prefsName, MODE_PRIVATE);
		// Both default to empty strings when nothing was saved. On a first launch the fields are
		// blank, and userName and password are empty rather than null.
		userName = loginPrefs.getString("username", "");
		password = loginPrefs.getString("password", "");
		userNameEdit.setText(userName);
		passwordEdit.setText(password);
		forgetButton.setOnClickListener(new LoginResetClickListener(this));

		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton.setOnClickListener(new LoginRegisterClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The dialog is only dismissed if one was created.
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the first back press the home screen is launched, which sends the app to the
		// background. The event is still passed to super afterwards, so the default back handling
		// also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
		}
		return super.onKeyDown(keyCode, event);
	}

}
