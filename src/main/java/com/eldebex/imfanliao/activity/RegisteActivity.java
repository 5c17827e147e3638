/*
 * Sign-up screen. onCreate binds the username and password fields and gives the sign button to a
 * RegisterClickListener2. doRegister signs the password with SignUtil, sends the trimmed username
 * and the signed password through ApiClient.register, and returns the server's Response object.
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

public class RegisteActivity extends Activity {
	private String username;     //  用户名编号
	private String password;     // 密码

	private EditText usernameEdit; 	 //  编辑用户名
	EditText passwordEdit ;    //  编辑密码
	private Button signButton;       // 注册按钮
	ProgressDialog progressDialog;
	public static String TAG = "RegisteActivity" ;
	public RegisteActivity self;

	/**
	 * Blocking call. It returns the Response object for success (result_flag 0) and for failure
	 * alike, so the caller must check result_flag. It returns null when there is no reply or
	 * parsing throws.
	 */
	final JSONObject doRegister()
	{
		ApiClient.getInstance();
		// Only the username is trimmed, so spaces in the password stay part of it.
		username = usernameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString();
		// The plain password in this field is replaced by its signed form, and only that form is
		// sent.
		password = SignUtil.sign(password);
		Log.v(TAG,"doRegiste");
		try {
			String ret = ApiClient.register(username,password);
			Log.v(TAG,"ret = " + ret );
			if (ret != null) {
				JSONObject jsonResponse = new JSONObject(ret);
				JSONObject jsonMessage = jsonResponse.getJSONObject("Response");
				int result_flag = jsonMessage.getInt("result_flag");
				if ( result_flag == 0  ) {
					Log.e(TAG,"注册成功：" + "result_flag=" + result_flag
							+ "\nmessage=" + jsonMessage.getString("message"));
				} else {
					Log.e(TAG,"注册失败：" + "result_flag=" + result_flag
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
	public void onCreate(Bundle icick) {
		super.onCreate(icick);
		this.self = this;
		setContentView(R.layout.register);

		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		usernameEdit = (EditText) findViewById(R.id.username_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);    
		signButton = (Button) findViewById(R.id.sign_button); 
		signButton.setOnClickListener(new RegisterClickListener2(this));
	}
}
