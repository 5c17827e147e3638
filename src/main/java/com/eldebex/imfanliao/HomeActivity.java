/*
 * Builds the home screen: a three-page banner pager with a matching row of three dots, a menu list
 * and two layouts that open other screens through click listeners. The activity is its own
 * page-change listener, so each page selection repaints the dots. A HomeTabHandler and an
 * AutoSwitchThread are both constructed with this activity when it is created. The thread is
 * started at the end of onCreate and interrupted in onDestroy. A back press only finishes the
 * screen if it comes within two seconds of the previous one.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dodowaterfall.widget.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends Activity implements ViewPager.OnPageChangeListener {
	private ListView listView;
	private HomeMenuAdapter listAdapter;
	private LinearLayout eatLayout;
	private LinearLayout chartsLayout;
	ViewPager viewPager;
	HomePagerAdapter pagerAdapter;
	private List adPages = new ArrayList();
	/**
	 * Holds one dot per banner page. Its length of 3 matches the loop bound in updateDots and the
	 * three pages built in onCreate.
	 */
	private ImageView imageDots[] = new ImageView[3];// 小点阵
	final Handler handler = new HomeTabHandler(this);
	final AutoSwitchThread switchThread = new AutoSwitchThread(this);
	long lastBackTime=0;   //用于保存上次返回键按下的时间
	/**
	 * 更新点阵
	 */
	private void updateDots(int position) {
		// Exactly one dot gets the "true" image, the one whose index equals position. A position
		// outside 0..2 leaves all three dots false.
		for (int i = 0; i < 3; i++) {
			if (i == position) {
				imageDots[i].setImageResource(R.drawable.home_dot_true);
			} else {
				imageDots[i].setImageResource(R.drawable.home_dot_false);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		viewPager = (ViewPager) findViewById(R.id.viewpager_home);
		imageDots[0] = (ImageView) findViewById(R.id.image_home_dot1);
		imageDots[1] = (ImageView) findViewById(R.id.image_home_dot2);
		imageDots[2] = (ImageView) findViewById(R.id.image_home_dot3);
		listView = (ListView) findViewById(R.id.listview_home);
		eatLayout = (LinearLayout) findViewById(R.id.layout_home_eat);// 全城吃
		chartsLayout = (LinearLayout) findViewById(R.id.layout_home_eat_charts);// 菜品排行

		// Each page is a ScaleImageView with the same advertisement background. The list of pages
		// is handed to HomePagerAdapter.
		for (int i = 0; i < 3; i++) {
			ScaleImageView adPage = new ScaleImageView(this);
			adPage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			adPage.setBackgroundResource(R.drawable.advertisement);
			adPages.add(adPage);
		}
		pagerAdapter = new HomePagerAdapter(this, adPages);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
		// The pager starts on page 0, so the dots are set to match before any selection event
		// arrives.
		updateDots(0);

		listAdapter = new HomeMenuAdapter(this, this);
		listView.setAdapter(listAdapter);
		viewPager.setOnPageChangeListener(this);
		eatLayout.setOnClickListener(new EatListOpenListener(this));

		chartsLayout.setOnClickListener(new OpenEatListClickListener(this));
		switchThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The banner stops turning with the screen.
		switchThread.interrupt();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		updateDots(position);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at 10000 ms gives 10000-0 > 2000, so the toast shows and
            // lastBackTime becomes 10000. A press at 11500 gives 1500, which is not over 2000, so
            // finish() runs. A press at 12500 instead shows the prompt again.
            if ((System.currentTimeMillis() - lastBackTime) > 2000){//两秒内没有再按返回键，则提示并记录时间
               
                Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            } else{//两秒内再次按下返回键，则退出
            	finish();
            }
            // Back is consumed on both paths, so the default back handling never runs here.
            return true;
        } 
        else
        return super.onKeyDown(keyCode, event);
    }
}
