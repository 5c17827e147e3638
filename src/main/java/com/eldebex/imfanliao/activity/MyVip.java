/*
 * Shows the signed-in user's member restaurants in a pull-to-refresh list. onCreate reads the
 * stored user from the "user" preferences, then branches: with no network it shows the network
 * dialog, with a missing user name or id it opens LoginActivity, and otherwise it shows a loading
 * dialog and starts VipLoadThread. parseVipList fetches one page, turns each entry into a Record
 * and appends it to vipList. That list is shared with the runnables and handlers built from this
 * activity. Pull gestures reach onRefresh and onLoadMore, and each of them posts a runnable on
 * handler after half a second.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.RestaurantListAdapter;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.Record;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.common.LoadingDialog;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*我的会员店列表*/
public class MyVip  extends MyStandardActivity implements ListViewListener{
	public MyVip self;
	LoadingDialog loadingDialog;
	XListView listView;
	RestaurantListAdapter adapter;
	private Button backButton;
	private TextView titleView;
	SharedPreferences prefs;
	String username;
	String userId;
	static int pageCounter=0;
	private Handler handler;
	/**
	 * Nothing in this class clears the list; parseVipList only appends, so repeated loads add to
	 * what is already here.
	 */
	List<Record> vipList=new ArrayList<Record>();//会员店list
	int pageIndex=0;
	Handler messageHandler=new VipListHandler(this);
	// 刷新和加载更多之后结束列表的加载状态
	Handler mHandler=new Handler();
	Runnable mTasks=new VipLoadingStopRunnable(this);
	
	/**
	 * Ends both the refresh and the load-more indicator, so it can be called after either gesture
	 * without knowing which one ran.
	 */
	void finishListLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	@Override
	public final void onRefresh(){
		// handler is assigned in onCreate, so this method and onLoadMore rely on onCreate having
		// run; the runnable executes 500 ms later on the main thread.
		handler.postDelayed(new VipPageLoadRunnable(this), 500);
	}
	
	 /**
	  * pageNo is passed unchanged to getResVipDetail. Keys map as: id to code, address to url,
	  * res_name to title, avg_price to summary, accept_vip to count, discount_type to total, icon
	  * to extra, score to author, and res_btype to sortOrder.
	  */
	 protected final void parseVipList(String pageNo){
			ApiClient apiClien=ApiClient.getInstance();
			try {
				String ret=apiClien.getResVipDetail(pageNo);
				Log.v("ret",ret);
				if(ret!=null){
					JSONObject jsonObject = new JSONObject(ret);
					JSONObject responseObject=jsonObject.getJSONObject("Response");
					JSONArray array = responseObject.getJSONArray("res_vip_list");
					for(int i=0;i<array.length();i++){
							JSONObject item = array.getJSONObject(i);
							Record record=new Record();
							record.setCode(item.getString("id"));
							record.setUrl(item.getString("address"));
							record.setTitle(item.getString("res_name"));
							record.setSummary(item.getString("avg_price"));
							// getInt throws on a non-numeric value, which ends the loop. With
							// three entries whose second has accept_vip "yes", only the first is
							// added, and the exception is printed below.
							record.setCount(item.getInt("accept_vip"));
							record.setTotal(item.getInt("discount_type"));
							record.setExtra(item.getString("icon"));	
							record.setAuthor(item.getString("score"));	
							record.setSortOrder(item.getInt("res_btype"));	
							vipList.add(record);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	@Override
	public final void onLoadMore(){
		handler.postDelayed(new VipRefreshRunnable(this), 500);
	}
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	self=this;
	    	setContentView(R.layout.mykeep);
	    	ActivityHelper.init();
	    	ActivityHelper.init(this);
	    	// MODE_PRIVATE limits the "user" file to this app; both keys must be present for the
	    	// user to count as logged in.
	    	prefs=this.getSharedPreferences("user", Context.MODE_PRIVATE);
			username=prefs.getString("username",null);
			userId=prefs.getString("userid",null);
			listView =(XListView)findViewById(R.id.xlistview);
			backButton=(Button)findViewById(R.id.btn_back);
			titleView=(TextView)findViewById(R.id.logo);
			titleView.setText("我的会员店");
			listView.setPullLoadEnabled(true);
			listView.setXListViewListener(this);
			handler = new Handler();
			listView.setOnItemClickListener(new VipItemClickListener(this));
			backButton.setOnClickListener(new VipBackClickListener(this));
			// The login check is reached only when a connection exists.
			if(!NetworkUtil.isNetworkConnected(self)){
				NetworkUtil.showNetworkDialog(self,this);
			}else{
				if(username==null || userId==null){
					Toast.makeText(this,"请先登录" ,Toast.LENGTH_LONG).show();
					Intent intent=new Intent();
					intent.setClass(MyVip.this,LoginActivity.class);
					startActivity(intent);
				}else{
					loadingDialog=new LoadingDialog(MyVip.this,"加载中......");
					// The back key can dismiss the dialog, but a touch outside it cannot.
					loadingDialog.setCancelable(true);
					loadingDialog.setCanceledOnTouchOutside(false);
					loadingDialog.show();
					new VipLoadThread(this).start();
				}
			}
	 }
}
