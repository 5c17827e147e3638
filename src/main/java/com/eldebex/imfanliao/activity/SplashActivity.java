/*
 * Splash screen that registers with ActivityHelper and reads isFirstIn from the "first_pref"
 * preferences. Two seconds later it posts code 1000 or 1001 to SplashHandler. goMain and goGuide
 * open TabMainActivity or GuideActivity and finish the splash.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.TabMainActivity;
import com.eldebex.imfanliao.common.ActivityHelper;

/**
 * 程序启动画面
 * 
 */
public class SplashActivity extends Activity {

	boolean firstIn = false;
	
	/**
	 * splash到主界面的通告
	 */
	private Handler splashHandler = new SplashHandler(this);

	// 进入主界面
	static void goMain(SplashActivity activity) {
		// Finishing removes the splash from the back stack, so back from the next screen does not
		// return here.
		activity.startActivity(new Intent(activity, TabMainActivity.class));
		activity.finish();
	}

	// 进入引导界面
	static void goGuide(SplashActivity activity) {
		activity.startActivity(new Intent(activity, GuideActivity.class));
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		ActivityHelper.getInstance();

		ActivityHelper.addActivity(this);

		// 加载首选项,取得isFirstIn属性值
		SharedPreferences pref = super.getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);

		// A missing key reads as true, so a fresh install gets code 1001; nothing in this class
		// writes the key.
		firstIn = pref.getBoolean("isFirstIn", true);

		// 按状态处理切换视图
		if (!firstIn) {
			// 由SPLASH界面切换至主界面
			splashHandler.sendEmptyMessageDelayed(1000, 2000);
		} else // 第一次启动程序
		{
			// 第一次运行程序显示引导界面
			splashHandler.sendEmptyMessageDelayed(1001, 2000);
		}
	}

	@Override
	protected void onDestroy() {
		// Dropping queued messages keeps a pending 1000 or 1001 from opening the next screen after
		// the splash is gone.
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
