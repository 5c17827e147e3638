/*
 * Shows the list of events the user has signed up for. onCreate clears the shared AppState item
 * list, shows a cancelable spinner and reads the user id from the "user" preferences. It wires the
 * back, paging and item-click listeners. When the network is up, it queues the first page load on
 * a single background executor, and the result goes to listHandler. Without a network, it closes
 * the spinner and shows a long toast instead.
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

import com.eldebex.imfanliao.util.NetworkUtil;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.net.CanActivityListThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class enteredforActivity extends Activity {

    TextView titleView;

    //Back button
    private LinearLayout goBackView;
    private SharedPreferences prefs;
    String userId;

    /**
     * 分页默认初始化第一页
     */
    static int page = 1;

    /**
     * One static single-thread executor for the class: queued loads run one at a time in
     * submission order, and its worker outlives any single screen.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    ProgressDialog progressDialog;
    XListView listView;
    DinnerPartyAdapter adapter;

    private String coordType = "bd09ll";    // 设置返回值的坐标类型。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mystarted_list);

        // Emptied before any load starts, since AppState.items is static state shared across the
        // app.
        AppState.items.clear();

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在下载数据。。。。");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();

        //Set up the user interface.
        prefs = getSharedPreferences("user", MODE_PRIVATE);
        // Null when no userid was saved; it is passed to the load thread unchanged.
        userId = prefs.getString("userid", null);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("已报名的活动");

        //Setup back button.
        goBackView = (LinearLayout) findViewById(R.id.goback);
        goBackView.setOnClickListener(new EnteredForBackListener(this));

        listView = (XListView) findViewById(R.id.list);
        listView.setPullLoadEnabled(true);
        listView.enablePullRefresh();
        // Pull-to-load and pull-to-refresh are both on, and EnteredForPagingListener receives both
        // gestures.
        listView.setXListViewListener(new EnteredForPagingListener(this));

        if(NetworkUtil.isNetworkConnected(this)){
            SuitableLoadData();
        }else{
            progressDialog.dismiss();
            Toast.makeText(this, R.string.nointentnet, Toast.LENGTH_LONG).show();
        }

        listView.setOnItemClickListener(new EnteredForItemClickListener(this));
    }

    /**
     * Field initializers run during construction, before onCreate, so listHandler is already set
     * when SuitableLoadData passes it to the thread.
     */
    Handler listHandler = new EnteredForLoadHandler(this);

    Handler refreshHandler = new EnteredForRefreshHandler(this);

    Handler moreHandler = new EnteredForUpdateHandler(this);

    private void SuitableLoadData() {
        CanActivityListThread infothread;
        // page is static and shared by every instance, so each new screen starts again at 1.
        page = 1;
        infothread = new CanActivityListThread(userId, listHandler, page);
        // execute queues the thread's run method on the executor's worker; the Thread is never
        // started itself.
        executor.execute(infothread);
    }
}
