/*
 * Password-reset screen with two steps. The get-code button goes to a ResetPasswordClickListener
 * and the submit button to a ResetPasswordClickListener2. requestSmsCode asks the server to send a
 * verification code to the trimmed username. doResetPassword sends the username, the signed new
 * password and the typed code through ApiClient.changePassword. Both return the server's Response
 * object whatever its result_flag, or null when there is no reply or parsing fails. checkUsername
 * accepts an e-mail-like string or a mobile number.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.util2.SignUtil;

import org.json.JSONObject;

public class ResetPassword extends Activity {

	private Button getCodeButton;
	private Button submitButton;
	private EditText codeEdit;

	String username;
	private String code ;
	private String newPassword;
	public static String TAG = "ResetPassword" ;
	/**
	 * Set during construction, so it is available even before onCreate runs.
	 */
	ResetPassword self = this;
	private EditText newPassEdit;
	EditText usernameEdit;
	ProgressDialog progressDialog;

	/**
	 * Blocking request; of the values read here, only the trimmed username is passed to ApiClient.
	 */
	final JSONObject requestSmsCode()
	{
		ApiClient.getInstance();
		username = usernameEdit.getText().toString().trim();
		newPassword = newPassEdit.getText().toString();
		newPassword = SignUtil.sign(newPassword);
		Log.v(TAG,"sendsignCode");
		try {
			String ret = ApiClient.getResetPasswordVerifyCode(username);
			if (ret != null) {
				JSONObject jsonResponse = new JSONObject(ret);
				JSONObject jsonMessage = jsonResponse.getJSONObject("Response");
				int result_flag = jsonMessage.getInt("result_flag");
				if ( result_flag == 0  ) {
					Log.e(TAG,"发送成功：" + "result_flag=" + result_flag
							+ "\nmessage=" + jsonMessage.getString("message"));
				} else {
					Log.e(TAG,"发送失败：" + "result_flag=" + result_flag
							+ "\nmessage=" + jsonMessage.getString("message"));
				}
				return jsonMessage ;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null ;
	}

	/**
	 * Any string with an @ passes, for example "a@"; there is no further format check.
	 */
	static boolean isEmail(String s)
	{
		return s.contains("@");
	}

	/**
	 * True for an account that can receive a verification code: an e-mail address or a mobile
	 * number (the rule of UserInfoActivity.isValidPhone).
	 */
	static boolean checkUsername(String s)
	{
		return isEmail(s) || UserInfoActivity.isValidPhone(s);
	}

	/**
	 * Blocking request that sends three values: the trimmed username, the signed new password and
	 * the code exactly as typed.
	 */
	final JSONObject doResetPassword()
	{
		ApiClient.getInstance();
		username = usernameEdit.getText().toString().trim();
		newPassword = newPassEdit.getText().toString();
		// The code is not trimmed, so a trailing space reaches the server.
		code = codeEdit.getText().toString();
		newPassword = SignUtil.sign(newPassword);
		Log.v(TAG,"doRegiste");
		try {
			String ret = ApiClient.changePassword(username, newPassword, code);
			Log.v(TAG,"ret = " + ret );
			if (ret != null) {
				JSONObject jsonResponse = new JSONObject(ret);
				JSONObject jsonMessage = jsonResponse.getJSONObject("Response");
				// 0 means the reset succeeded; any other value is logged as a failure together
				// with the server's message.
				int result_flag = jsonMessage.getInt("result_flag");
				if ( result_flag == 0  ) {
					Log.e(TAG,"重置成功：" + "result_flag=" + result_flag
							+ "\nmessage=" + jsonMessage.getString("message"));
				} else {
					Log.e(TAG,"重置失败：" + "result_flag=" + result_flag
							+ "\nmessage=" + jsonMessage.getString("message"));
				}
				return jsonMessage ;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null ;
	}


	@Override
	protected void onCreate(Bundle icick) {
		super.onCreate(icick);
		setContentView(R.layout.resetpass);

		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		this.usernameEdit = ((EditText)findViewById(R.id.rest_username));
		this.newPassEdit = ((EditText)findViewById(R.id.rest_pass));
		this.codeEdit = ((EditText)findViewById(R.id.reset_code));
		this.getCodeButton = ((Button)findViewById(R.id.reset_getcode));
		this.getCodeButton.setOnClickListener(
				new com.eldebex.imfanliao.activity.ResetPasswordClickListener(this));
		this.submitButton = ((Button)findViewById(R.id.reset_submit));
		this.submitButton.setOnClickListener(
				new com.eldebex.imfanliao.activity.ResetPasswordClickListener2(this));
	}
}
