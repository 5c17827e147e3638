/*
 * Drives the login screen. onCreate binds the form and image buttons to listener classes, builds
 * weiboApi from the app key and redirect URL, and builds tencentAuth from an app id. login() reads
 * both fields, signs the password with SignUtil, sends them through ApiClient and returns the
 * parsed "Response" object, storing username and userId on the activity as it goes. loginTencent
 * is static and takes the activity, so other classes can call it.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.c.a.a.a_2;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.common.AppSession;
import com.eldebex.imfanliao.util2.SignUtil;

import org.json.JSONObject;

public class LoginActivity extends Activity {
	public static String TAG = "LoginActivity";

	public LoginActivity self;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private Button signinButton;
	private Button forgetButton;
	private Button registerButton;

	private String password;
	private ImageButton weiboLoginButton;
	private ImageButton tencentLoginButton;

	// 微博客户端sdk
	com.c.a.a.e weiboApi;

	private String weiboAppKey = "YOUR_WEIBO_APP_KEY";

	private String redirectUrl = "https://api.weibo.com/oauth2/default.html";

	com.tencent.tauth.d tencentAuth;
	SharedPreferences preferences;
	/**
	 * Set by login(): username from the form, userId from the reply.
	 */
	String username;
	String userId;
	ProgressDialog progressDialog;

	// 会话无效时发起腾讯授权登录
	static void loginTencent(LoginActivity activity) {
		// When tencentAuth.a() is false, its three-argument a is called with this activity, the
		// string "all" and a TencentSessionListener bound to the activity. When it is true,
		// nothing is done.
		if (!activity.tencentAuth.a()) {
			TencentSessionListener listener = new TencentSessionListener(activity);
			activity.tencentAuth.a(activity, "all", listener);
		}
	}

	static void checkTencentSession(LoginActivity activity) {
		activity.tencentAuth.a();
	}

	/**
	 * do login
	 */
	protected final JSONObject login() {
		ApiClient apiClient = ApiClient.getInstance();
		// The fields are read at call time. The password field then holds the signed value, which
		// is what the server receives.
		username = usernameEdit.getText().toString();
		password = passwordEdit.getText().toString();
		
		password = SignUtil.sign(password);
		
		
		Log.v(TAG, "dologin");
		try {
			String ret = apiClient.login(username, password);
			
			AppSession.setToken(username);

			Log.v(TAG, "ret = " + ret);
			// A null reply, like any exception caught below, makes the method return null.
			if (ret != null) {
				JSONObject jsObj = new JSONObject(ret);
				JSONObject response = jsObj.getJSONObject("Response");
				int resultFlag = response.getInt("result_flag");
				// A failure reply without user_id leaves userId null and is still returned; a
				// successful one without it throws, and the method returns null.
				userId = resultFlag == 0 ? response.getString("user_id") : response.optString("user_id", null);
				// A non-zero flag is only logged; the response is still returned, so callers must
				// check result_flag. If such a reply lacks "message", getString throws and null is
				// returned instead.
				if (resultFlag != 0) {
					String msg = "登录失败：result_flag=" + resultFlag
							+ "\nmessage=" + response.getString("message");
					Log.e(TAG, msg);
				}
				
				return response;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * 做客户端分享
	 */
	protected final void shareToWeibo() {
		boolean bReady = false;

		// Ready only when tencentAuth.a() is true and b() is non-null; otherwise a toast asks for
		// login first.
		if (tencentAuth.a() && tencentAuth.b() != null) {
			bReady = true;
		}

		if (!bReady) {
			Toast.makeText(this, "login and get openId first, please!",
					Toast.LENGTH_SHORT).show();
		}

		if (bReady) {
			Bundle params = new Bundle();
			params.putString("format", "json");
			params.putString("content", "test add text to weibo," + "yidianying");
			params.putString("clientip", "127.0.0.1");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		self = this;
		setContentView(R.layout.login);

		/*
		 * controls
		 */
		ActivityHelper.setup();
		ActivityHelper.setup(this);

		usernameEdit = (EditText) findViewById(R.id.username_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		signinButton = (Button) findViewById(R.id.signin_button);
		forgetButton = (Button) findViewById(R.id.forget_button);
		registerButton = (Button) findViewById(R.id.buttonRegiste);
		weiboLoginButton = (ImageButton) findViewById(R.id.imageButton1);
		tencentLoginButton = (ImageButton) findViewById(R.id.imageButton2);

		weiboApi = com.c.a.a.e.a(weiboAppKey, redirectUrl);
		tencentAuth = com.tencent.tauth.d.a("YOUR_TENCENT_APP_ID", self);

		forgetButton.setOnClickListener(new ResetPasswordListener(this));
		signinButton.setOnClickListener(new LoginClickListener(this));
		weiboLoginButton.setOnClickListener(new ThirdPartyLoginListener(this));
		tencentLoginButton.setOnClickListener(new LoginOptionsListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));

	}

	public static a_2 accessToken;
}
