/*
 * Builds the account screen. It reads the saved user name and id from the private "user"
 * preferences and copies them into AppContext. It then shows either the login prompt with the
 * reset-password row, or the user name with the change-password row. It registers itself with
 * ActivityHelper and wires each row and toolbar button to a listener that receives this activity.
 * All of this is read once in onCreate, so a login or logout made elsewhere shows only when the
 * activity is created again.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.api.AppContext;

/**
 * 账号管理
 */
public class AccountManage extends Activity {

	private TableRow loginRow; // 登录
	private TableRow logoffRow;// 注销
	private TableRow modPasswordRow; // 修改密码
	private TableRow resetPasswordRow; // 找回密码
	private Button backButton;
	private Button searchButton;
	private Button barcodeButton;
	TextView logoutText;
	/**
	 * Holds this instance; field initializers run right after the superclass constructor, so it is
	 * set before any method runs.
	 */
	Activity activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acmanage);
		// 修改密码
		modPasswordRow = (TableRow) findViewById(R.id.modpassword);
		// 找回密码
		resetPasswordRow = (TableRow) findViewById(R.id.resetpassword);

		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		// 登录
		loginRow = (TableRow) findViewById(R.id.login);
		logoffRow = (TableRow) findViewById(R.id.logoff);

		SharedPreferences sp = this.getSharedPreferences("user", Activity.MODE_PRIVATE);
		String userName = sp.getString("username", null);
		String userId = sp.getString("userid", null);
		AppContext.setUserName(userName);
		AppContext.setUserId(userId);
		logoutText = (TextView) findViewById(R.id.logout_text);
		// 如果当前用户已经登录，则更改登录/注销得值
		if (userName == null) {
			logoutText.setText("请登录");
			modPasswordRow.setVisibility(View.GONE);
			resetPasswordRow.setVisibility(View.VISIBLE);
		} else {
			if (userName != null) {
				logoutText.setText(AppContext.getUserName());
				modPasswordRow.setVisibility(View.VISIBLE);
				resetPasswordRow.setVisibility(View.GONE);
			}
		}

		// 登录、注销
		loginRow.setOnClickListener(new AccountClickListener(this, userId));
		logoffRow.setOnClickListener(new LogoutListener(this));

		// 修改密码点击事件
		modPasswordRow.setOnClickListener(new ModPassClickListener(this));
		// 找回密码点击事件
		resetPasswordRow.setOnClickListener(new OpenResetPasswordListener(this));

		barcodeButton = (Button) findViewById(R.id.btn_barcode);
		barcodeButton.setOnClickListener(new OpenScannerListener(this));
		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(new AccountSearchClickListener(this));
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new AccountManageCloseClickListener(this));
	}
}
