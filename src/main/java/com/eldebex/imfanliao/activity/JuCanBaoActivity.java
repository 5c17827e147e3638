/*
 * Hosts the main tabs as an ActivityGroup: a GridView of tab buttons sits with a ViewFlipper that
 * shows the decor view of the selected child activity. onCreate fills four titles and icons, shows
 * the tab named by the "action" extra (0 by default) and lets TabItemClickListener switch tabs.
 * switchTab starts the child through the local activity manager and makes its view the flipper's
 * only child.
 */
package com.eldebex.imfanliao.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.common.ActivityHelper;

public class JuCanBaoActivity extends ActivityGroup {

	private ViewFlipper contentFlipper;

    int currentTab;
    int previousTab;
	String[] tabTitles=null;
	int[] tabIcons = null;
	/**
	 * tabCount is 5, but the arrays hold tabCount - 1 = 4 entries, indexed 0 to 3 by the constants
	 * below.
	 */
	int tabCount = 5;

	GridView gridView;

     static final int INDEX_TAB_INDEX = 0;
     static final int TYPE_TAB_INDEX = 1;
     static final int ORDER_TAB_INDEX = 2;
     static final int MORE_TAB_INDEX = 3;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
  	     ActivityHelper.setup();
  	     ActivityHelper.setup(this);

      	tabTitles = new String[tabCount-1];

      	tabTitles[INDEX_TAB_INDEX] = this.getString(R.string.tab_around);
      	tabTitles[TYPE_TAB_INDEX] = this.getString(R.string.tab_type);
      	tabTitles[ORDER_TAB_INDEX] = this.getString(R.string.app_order);
      	tabTitles[MORE_TAB_INDEX] = this.getString(R.string.app_more);

      	tabIcons = new int[tabCount-1];
      	tabIcons[INDEX_TAB_INDEX] = R.drawable.tab_1;
      	tabIcons[TYPE_TAB_INDEX] = R.drawable.tab_2;
      	tabIcons[ORDER_TAB_INDEX] = R.drawable.tab_3;
      	tabIcons[MORE_TAB_INDEX] = R.drawable.tab_4;

      	gridView = (GridView)findViewById(R.id.gridview);

        contentFlipper = (ViewFlipper) findViewById(R.id.content);

        // An action outside 0 to 3, such as 4, matches no case in switchTab, so no child view is
        // shown.
        action = getIntent().getIntExtra("action", 0);
        currentTab = action;

        int index = action;

        gridView.setAdapter(new TabAdapter(this,this));
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        switchTab(index);

       gridView.setOnItemClickListener(new TabItemClickListener(this));
    }

       int action;
    /**
     * Tabs 0 and 1 both start AroundActivity and differ only in the "ClassName" extra. The tag is
     * the id the child is started under in the local activity manager.
     */
    final void switchTab(int index) {
        Intent intent = null;
        String tag = null;
        switch (index) {
        case INDEX_TAB_INDEX:
        	 intent = new Intent(this,AroundActivity.class);
        	 intent.putExtra("ClassName", "AroundActivity.class");
            tag = "index_activity";
            break;
        case TYPE_TAB_INDEX:
            intent = new Intent(this,AroundActivity.class);
            intent.putExtra("ClassName", "TypeActivity.class");
            tag = "type_activity";
            break;
        case ORDER_TAB_INDEX:
            intent = new Intent(this,OrderActivity.class);
            intent.putExtra("ClassName", "OrderActivity.class");
            tag = "rank_activity";
            break;
        case MORE_TAB_INDEX:
            intent = new Intent(this,MoreActivity.class);
            intent.putExtra("ClassName", "MoreActivity.class");
            tag = "more_activity";
            break;
        }

        // tag stays null for an unknown index, so intent is only used when a case has set it.
        if (tag != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            View view = getLocalActivityManager().startActivity(tag, intent)
                        .getDecorView();
            // Clearing first leaves the new view as the only child, so showNext lands on it.
            contentFlipper.removeAllViews();
            contentFlipper.addView(view);
            contentFlipper.showNext();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	     Intent intent = new Intent();
        	     intent.setClass(JuCanBaoActivity.this, StartActivity.class);
        	     startActivity(intent);
          }

        // Returns false for every key, so none is reported as handled, even after back has started
        // StartActivity.
        return false;
    }

}
