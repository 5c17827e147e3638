/*
 * Collects feedback text and an email address, sends them on a worker thread through ApiClient,
 * and reports the outcome through handler. submitFeedback stores the server's result_flag in
 * resultFlag, which the handler reads after the thread posts its message. A flag above 0 posts 1,
 * and only a flag of 1 clears the fields with a success toast; 0 or less posts 0 and shows the
 * network toast.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.api.ApiClient;

import org.json.JSONObject;

public class FeedbackActivity extends Activity {
	int resultFlag;
	EditText inputText;
	EditText emailText;
	private Button submitButton;
	private Button backButton;
	/**
	 * Set in onCreate before any click, so the handler and listeners can use it as their context.
	 */
	public FeedbackActivity activity;

	/**
	 * resultFlag is reset before each submission, so on failure this returns 0.
	 */
	protected final int submitFeedback(String content, String email) {
		resultFlag = 0;
		ApiClient.getInstance();
		try {
			String ret = ApiClient
					.submitFeedback(content, email);
			if (ret != null) {
				JSONObject main = new JSONObject(ret);
				JSONObject response = main.getJSONObject("Response");
				resultFlag = response.getInt("result_flag");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultFlag;
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				Toast
						.makeText(activity, "无法连接网络", Toast.LENGTH_LONG)
						.show();
			} else if (msg.what == 1) {
				if (resultFlag == 1) {
					inputText.setText(null);
					emailText.setText(null);
					Toast.makeText(
							activity, "反馈意见提交成功", Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(
							activity, "反馈意见提交失败", Toast.LENGTH_LONG)
							.show();
				}
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.feedback);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		inputText = (EditText) findViewById(R.id.edit_text_input);
		emailText = (EditText) findViewById(R.id.edit_text_email);
		submitButton = (Button) findViewById(R.id.button_submit);
		submitButton.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View v) {
				// Both fields are checked after trimming, so whitespace-only input counts as empty
				// and gets focus.
				if (inputText.getText().toString().trim().length() == 0) {
					inputText.requestFocus();
					Toast
							.makeText(activity, "请填写意见",
									Toast.LENGTH_LONG).show();
					return;
				} else if (emailText.getText().toString().trim().length() == 0) {
					emailText.requestFocus();
					Toast.makeText(
							activity, "请填写邮箱地址", Toast.LENGTH_LONG)
							.show();
					return;
				}
				new Thread() {
					public void run() {
						int res = submitFeedback(inputText
								.getText().toString().trim(), emailText
								.getText().toString().trim());
						// Example: flag 2 posts 1, but the handler shows the failure toast because
						// only 1 counts as success.
						if (res > 0) {
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessage(0);
						}
					};
				}.start();
			}
		});
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
}
