/*
 * Shows the current user's collected items in a paged, pull-to-refresh list. onCreate empties the
 * static collectedItems and shows a cancelable spinner. It reads the user id from the "user"
 * preferences, wires the back button, paging listener and item clicks, then queues page 1 on the
 * single-thread executor. dataHandler receives that first reply; refreshHandler and moreHandler
 * are built alongside it as fields.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.util.NetworkUtil;
import com.eldebex.imfanliao.v2.net.ShareListThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class mycollectActivity extends Activity {
	/**
	 * This list is static, so it outlives each screen and is shared by all of them. onCreate
	 * empties it so a new screen starts without earlier items.
	 */
	public static List collectedItems = new ArrayList();
	/**
	 * A single worker thread runs the fetches one after another, in the order they were queued.
	 */
	public static ExecutorService executor = Executors.newSingleThreadExecutor();
    
	// 下标，用于刷新和第二次加载
	static int pageIndex = 1;
	
    // 导航栏标题和返回按钮
    TextView titleView;
    private LinearLayout backLayout;
    
    // 用户id
    private SharedPreferences preferences;
    String userId;
    
    // 坐标类型
    private String coordType = "bd09ll";
    
    ProgressDialog progressDialog;
    XListView listView;
    DinnerPartyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mystarted_list);
        
        // 清除数据源
        collectedItems.clear();
        
        // 菊花转
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在下载数据。。。。");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.show();
        
    	// 用户id
        preferences = getSharedPreferences("user", MODE_PRIVATE);
        // The id is null when no "userid" was saved; it is passed to the fetch unchanged.
        userId = preferences.getString("userid", null);
        
        // 头部
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("我收藏的");
        
        // 返回按钮
        backLayout = (LinearLayout) findViewById(R.id.goback);
        backLayout.setOnClickListener(new MyCollectBackListener(this));
        
        // listview初始化
        listView = (XListView) findViewById(R.id.list);
        // 启用加载更多
        listView.setPullLoadEnabled(true);
        // 启用刷新
        listView.enablePullRefresh();
        // 监听事件
        listView.setXListViewListener(new MyCollectPagingListener(this));

		// The handlers are field initialisers, so they exist before onCreate posts the first
		// request. Here the first page reports to dataHandler. Offline, nothing is fetched and
		// the spinner closes at once.
		if (NetworkUtil.isNetworkConnected(mycollectActivity.this)) {
			
			// 获取数据
			pageIndex = 1;
        	// pageIndex is static and shared, so it is reset to 1 just before the first request.
        	ShareListThread clt = new ShareListThread(userId, dataHandler, pageIndex);
            executor.execute(clt);
		} else {
			// Offline, the spinner closes at once and the list stays empty.
			progressDialog.dismiss();
			Toast.makeText(mycollectActivity.this, R.string.nointentnet, Toast.LENGTH_LONG).show();
		}
        
		// 设置监听事件
        listView.setOnItemClickListener(new MyCollectItemClickListener(this));
    }
    
    // 首页的数据加载
    Handler dataHandler = new MyCollectLoadHandler(this);
    
    Handler refreshHandler = new MyCollectRefreshHandler(this);
    
    Handler moreHandler = new MyCollectUpdateHandler(this);
}
