/*
 * Builds the "more" menu screen: onCreate sets the layout, finds each row and button, and gives
 * each its own listener constructed with this activity.
 */
package com.eldebex.imfanliao.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TableRow;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.common.ActivityHelper;

public class MoreActivity extends MyStandardActivity {
	/**
	 * Set to this in onCreate, so it is null until onCreate runs.
	 */
	public MoreActivity self;
	
	private TableRow myKeepRow;//我的收藏
	private TableRow myVipRow;
	private TableRow accountManageRow;
	private TableRow feedbackRow;
	private TableRow checkUpdateRow;
	private TableRow aboutRow;
	private Button barcodeButton;//二维码
	private Button searchButton;//搜索
	private TableRow noticeRow;
	
	String currentVersion,latestVersion,updateDescription,updateUrl,updateReply;
	
	//检测版本名称 
	final String getVersionName() throws PackageManager.NameNotFoundException {
		// Returns the versionName of this app's own package from PackageManager;
		// NameNotFoundException is passed to the caller rather than handled here.
		return getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
	} 

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        ActivityHelper.resetState();
     	ActivityHelper.addActivity(this);
        self = this;
        // The layout must be set before the findViewById calls below; otherwise they return null
        // and the setOnClickListener calls fail.
        setContentView(R.layout.more);
        
        myKeepRow = (TableRow) findViewById(R.id.more_my_keep); 
        myVipRow = (TableRow) findViewById(R.id.more_my_vip);
        accountManageRow=(TableRow) findViewById(R.id.account_manage);
        feedbackRow=(TableRow)findViewById(R.id.more_page_row5);
        checkUpdateRow=(TableRow) findViewById(R.id.more_page_row6);
        barcodeButton=(Button) findViewById(R.id.btn_barcode);
        searchButton=(Button) findViewById(R.id.btn_search);
        aboutRow=(TableRow) findViewById(R.id.more_page_row7);
        noticeRow=(TableRow) findViewById(R.id.system_notice);
               
        // Each listener receives this activity at construction.
        barcodeButton.setOnClickListener(new OpenCaptureListener2(this));
        searchButton.setOnClickListener(new OpenSearchListener2(this));
        myKeepRow.setOnClickListener(new OpenKeepListener(this));
        myVipRow.setOnClickListener(new OpenVipListener(this));
        accountManageRow.setOnClickListener(new OpenAccountManageListener(this));
        noticeRow.setOnClickListener(new OpenNoticeListener(this));
        feedbackRow.setOnClickListener(new OpenFeedbackListener(this));
        checkUpdateRow.setOnClickListener(new CheckUpdateListener(this));
        aboutRow.setOnClickListener(new OpenAboutListener(this));
       
    }

}
