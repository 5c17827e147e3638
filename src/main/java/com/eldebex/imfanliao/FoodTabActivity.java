/*
 * Sets up a two-tab screen. onCreate first gives the add-share image and the share text their own
 * OpenShareClickListener each, and pads the tab strip on both sides by a value derived from the
 * screen width. It then adds a "share" tab whose content is SharedListActivity and a "res" tab
 * whose content is AroundResActivity. The tabs are added in that order, so tab index 0 is the
 * share list, and that tab is selected at the end.
 */
package com.eldebex.imfanliao;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.eldebex.imfanliao.activity.AroundResActivity;

/**
 * 食享管理类
 */
public class FoodTabActivity extends TabActivity {

	private TabHost tabHost;
	private ImageView addShareButton;
	private TextView shareText;
	
	private int calcTabPadding(){
		DisplayMetrics dm = new DisplayMetrics();
		// 取得窗口属性
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		float densityDpi = dm.density;
		// Takes the width in pixels minus 238, divides it by the density and halves the result for
		// one side. The subtraction is done in int, the division in float, and the result is
		// truncated. Example: 720 px at density 2.0 gives (720-238)/2.0/2 = 120.5, which becomes
		// 120.
		return (int)((width-238)/densityDpi/2);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food);
		
		addShareButton=(ImageView)findViewById(R.id.button_food_add_share);
		addShareButton.setOnClickListener(new OpenShareClickListener(this));
		shareText = (TextView)findViewById(R.id.text_share);
		shareText.setOnClickListener(new OpenShareClickListener(this));
		
		TabWidget tabWidget =(TabWidget)findViewById(android.R.id.tabs);
		// calcTabPadding is called once per side; both calls read the same display, so left and
		// right get the same value.
		tabWidget.setPadding(calcTabPadding(), 0, calcTabPadding(), 0);
		tabHost = getTabHost();
		// tab 页面
			//分享列表
		TabHost.TabSpec shareTab = tabHost.newTabSpec("share").setIndicator(new FoodTabView(FoodTabActivity.this, this, 0));
		Intent shareIntent = new Intent(this, SharedListActivity.class);
		shareTab.setContent(shareIntent);
		tabHost.addTab(shareTab);
			//餐厅列表
		TabHost.TabSpec resTab = tabHost.newTabSpec("res").setIndicator(new FoodTabView(FoodTabActivity.this, this, 1));
		Intent resIntent = new Intent(this, AroundResActivity.class);
		resTab.setContent(resIntent);
		tabHost.addTab(resTab);
		
		// Index 0 is the share tab, because it was added first.
		tabHost.setCurrentTab(0);
	}
	
}
