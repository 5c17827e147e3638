/*
 * Changes the logged-in user's password. onCreate reads username and userId from the "user"
 * preferences and wires the submit and back buttons; changePassword reads both password fields,
 * signs each with SignUtil.sign, and sends them to ApiClient with the stored username.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.util2.SignUtil;

import org.json.JSONObject;

public class ModPass extends Activity {
	
	String username, userId;
	
	private SharedPreferences prefs;
	
	private Button submitButton;
	private Button backButton;
	
	Activity activity = this;
	
	EditText originalPassword;
	EditText newPassword;
	
	ProgressDialog progressDialog;     
    
    public static String TAG = "ModPass";

	/**
	 * 修改密码
	 */
	protected final JSONObject changePassword() {
		// Returns the Response object whatever its result_flag, logging the server message when
		// the flag is not 0, so callers must check the flag themselves; it returns null when the
		// reply is null or anything throws.
		ApiClient api = ApiClient.getInstance();
		String ori = this.originalPassword.getText().toString();
		String ne = this.newPassword.getText().toString();
		// Only these signed strings are passed to ApiClient, not the text typed into the fields.
		String signOri = SignUtil.sign(ori);
		String signNew = SignUtil.sign(ne);
		
		Log.v(TAG, "ModPass");
		try {
			String ret = api.changePasswordWithOriginal(this.username, signOri, signNew);
			Log.v(TAG, "ret = " + ret);
			if (ret != null) {
				JSONObject root = new JSONObject(ret);
				JSONObject response = root.getJSONObject("Response");
				
				int resultFlag = 0;
				
				resultFlag = response.getInt("result_flag");
				
				if (resultFlag != 0) {
					// A failure reply without a "message" key makes getString throw, so the method
					// returns null instead of the response.
					Log.e(TAG, "修改密码失败：result_flag=" + resultFlag
							+ "\nmessage=" + response.getString("message"));
				}
				return response;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_account_manage);
		ActivityHelper.resetState();
		ActivityHelper.addActivity(this);
		originalPassword = (EditText) findViewById(R.id.orginPass);
		newPassword = (EditText) findViewById(R.id.newPass); 
	    submitButton = (Button) findViewById(R.id.account_sub);
		backButton = (Button) findViewById(R.id.btn_back);
        
	
        prefs = getSharedPreferences("user", MODE_PRIVATE);
		// username stays null when none is stored and is then sent as is.
		username = prefs.getString("username", null);
		userId = prefs.getString("userid", null);
		
		submitButton.setOnClickListener(new ModPassSubmitClickListener(this));
		backButton.setOnClickListener(new FinishClickListener2(this));
		
	}

}
