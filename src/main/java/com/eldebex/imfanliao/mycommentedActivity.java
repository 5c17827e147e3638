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
import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.net.CanActivityListTypeThreeThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class mycommentedActivity extends Activity {
	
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
        // Lists the activities the user has commented on, paged with pull-to-refresh. onCreate
        // empties the shared AppState.items list, shows a cancelable spinner and reads the user id
        // from the "user" preferences. It then wires the back button, paging listener and item
        // clicks, and queues page 1 on the single-thread executor. The three handlers are field
        // initialisers, so they exist before onCreate uses dataHandler.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mystarted_list);
        
        // 清除数据源
        AppState.items.clear();
        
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
        titleView.setText("我评论过的活动");
        
        // 返回按钮
        backLayout = (LinearLayout) findViewById(R.id.goback);
        backLayout.setOnClickListener(new MyCommentedBackListener(this));
        
        // listview初始化
        listView = (XListView) findViewById(R.id.list);
        // 启用加载更多
        listView.setPullLoadEnabled(true);
        // 启用刷新
        listView.enablePullRefresh();
        // 监听事件
        listView.setXListViewListener(new MyCommentedPagingListener(this));

		// Offline, no request is queued, the spinner closes at once and the list stays empty.
		if (NetworkUtil.isNetworkConnected(mycommentedActivity.this)) {
			
			// 获取数据
			pageIndex = 1;
        	// pageIndex is static and shared, so it is reset to 1 before the first request.
        	CanActivityListTypeThreeThread clt = new CanActivityListTypeThreeThread(userId, dataHandler, pageIndex);
            executor.execute(clt);
		} else {
			progressDialog.dismiss();
			Toast.makeText(mycommentedActivity.this, R.string.nointentnet, Toast.LENGTH_LONG).show();
		}
        
		// 设置监听事件
        listView.setOnItemClickListener(new MyCommentedItemClickListener(this));
    }
    
    /**
     * Created when the object is constructed, before onCreate runs.
     */
    Handler refreshHandler = new MyCommentedRefreshHandler(this);
    
    Handler moreHandler = new MyCommentedUpdateHandler(this);
    
    // 首页的数据加载和第一页的显示
    Handler dataHandler = new MyCommentedLoadHandler(this);
}
