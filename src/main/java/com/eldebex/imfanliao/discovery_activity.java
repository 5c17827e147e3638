/*
 * Tab container for the discovery section. It hosts two tabs, one running EatListActivity and one
 * DinnerPartyActivity, each with a DiscoveryTabView indicator, and opens on the second. Both sides
 * of the tab strip get equal padding. A publish link gets DiscoveryPublishClickListener. Back is
 * intercepted and switches the parent TabMainActivity to its first tab instead of closing this
 * screen.
 */
package com.eldebex.imfanliao;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

public class discovery_activity extends TabActivity {
    private TabHost tabHost;
    private TextView publishMsgView;

    /**
     * 补齐tabwidget
     */
    private int computeTabPadding() {
        // Half of the screen width left after 238 pixels, divided by density. For example, 1080 px
        // wide at density 3 gives (1080 - 238) / 3 / 2 = 140 after truncation.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; //pixel
        return (int) ((width - 238) / dm.density / 2.0F); //dp
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discovery_xml);
        publishMsgView = (TextView) this.findViewById(R.id.publish_msg);
        publishMsgView.setOnClickListener(new DiscoveryPublishClickListener(this));

        tabHost = getTabHost();
        //吃什么
        TabSpec eatListSpec = tabHost.newTabSpec("home")
                .setIndicator(new DiscoveryTabView(this, this, 0));
        Intent eatListIntent = new Intent(this, EatListActivity.class);
        eatListSpec.setContent(eatListIntent);
        tabHost.addTab(eatListSpec);
        //吃饭约
        TabSpec dinnerPartySpec = tabHost.newTabSpec("eat")
                .setIndicator(new DiscoveryTabView(this, this, 1));
        Intent dinnerPartyIntent = new Intent(this, DinnerPartyActivity.class);
        dinnerPartySpec.setContent(dinnerPartyIntent);
        tabHost.addTab(dinnerPartySpec);

        // Index 1 is the dinner-party tab, the second one added, so the screen opens there.
        tabHost.setCurrentTab(1);
        TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        // The same computed padding goes on the left and the right.
        tabWidget.setPadding(this.computeTabPadding(), 0, this.computeTabPadding(), 0);
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean ret = false;
	    // Back is consumed here: the parent's tab host returns to tab 0, and this activity is not
	    // finished.
	    if(keyCode == KeyEvent.KEYCODE_BACK){
	       ((TabMainActivity) getParent()).getTabHost().setCurrentTab(0);
	        ret = true;
	    }else{
	        // Other keys keep the default handling.
	        ret = super.onKeyDown(keyCode, event);
	    }
	    return ret;
	}
}
