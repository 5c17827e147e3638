/*
 * Lists the signed-in customer's orders, with pull-to-refresh, load-more and an order-type filter
 * popup. onCreate checks the network and the stored login, then shows a loading dialog and starts
 * OrderLoadThread. loadOrders fetches one page for the user and loadOrdersByType fetches one page
 * for a chosen order type. Both append the parsed Details to orders. The popup listener, the
 * refresh runnables and messageHandler each receive this activity, so they can reach its fields
 * such as pageNo, selectedState and orders.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.OrderListAdapter;
import com.eldebex.imfanliao.adapter.StringArrayAdapter;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.Details;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.common.LoadingDialog;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.util.NetworkUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*订单查询*/
public class OrderActivity extends MyStandardActivity implements ListViewListener{
	public OrderActivity self;//当前activity实例
	XListView listView;//订单查询List
	OrderListAdapter orderAdapter;//订单查询adapter
	private Handler handler;//加载更多数据通知handler
	private Button backButton;//返回按钮
	Button selectButton;//选择按钮
	LoadingDialog loadingDialog;//加载框	
	SharedPreferences prefs;
	String username;//当前用户
	String userId;//当前用户id
	ArrayList<Details> orders=new ArrayList<Details>();//加载到的订单数据list
	static int sequence=0;
	int selectedState;//选择的订单类型标示
	int pageNo=1;//第几页
	Handler messageHandler=new OrderHandler(this);//消息Handler
	PopupWindow popupWindow;//选择下拉框
	ListView popupListView;//下拉选择按钮
	String[] popupItems;//下拉选择按钮items
	
	/**
	 * A new popup is built on every call, so its items and adapter are fresh each time. -2 is
	 * ViewGroup.LayoutParams.WRAP_CONTENT, so the window takes the size of its list.
	 */
	void showPopupWindow(View view){//显示订单类型下拉选择框
		popupWindow=null;
		if(popupWindow==null){
			// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
			View popupView=((LayoutInflater)getSystemService("layout_inflater")).inflate(R.layout.grouplist2,null);
			popupListView=(ListView)popupView.findViewById(R.id.poplist);
			// Seven entries at positions 0 to 6, running from the default view to all orders.
			popupItems=new String[]{"默认","未点餐订单","已点餐订单","已确认订单","已入厨订单","已完成订单","全部订单"};
			StringArrayAdapter popupAdapter=new StringArrayAdapter(this,popupItems);
			popupListView.setAdapter(popupAdapter);
			popupWindow=new PopupWindow(popupView,-2,-2);
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// With focus, outside touches enabled and a background drawable set, a tap outside the
		// popup or the back key closes it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(view,0,0);
		// The item listener is attached to the newly inflated list on every call.
		popupListView.setOnItemClickListener(new OrderFilterItemClickListener(this));
	}
	
	/**
	 * Stops both indicators, whichever gesture started the load.
	 */
	void finishListLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	@Override
	public final void onRefresh(){//下拉刷新事件监听
		// 刷新操作 	   
		handler.postDelayed(new OrderRefreshRunnable(this), 100);	
	}
	
	/**
	 * pn is the page number sent to getOrderList. orders is not cleared here, so each call adds to
	 * whatever earlier pages left in it.
	 */
	protected final void loadOrders(String user_id,int pn) {//加载该用户下的订单列表
		ApiClient apiClien=ApiClient.getInstance();
		try {
			String ret=apiClien.getOrderList(user_id,pn);   
			Log.v("ret",ret);
			if(ret!=null){
				JSONObject jsonObject = new JSONObject(ret);
				JSONObject responseObject=jsonObject.getJSONObject("Response");
				JSONArray array = responseObject.getJSONArray("can_order_list");
				for(int i=0;i<array.length();i++){
					Details details=new Details();
					JSONObject  item = array.getJSONObject(i);
					// Keys map as: id to title, res_id to author, res_name to publisher,
					// order_time to isbn, person_num to coverUrl, contact to description,
					// table_type to language, remark to edition, telephone to category, order_type
					// to date, and check_type to remark. getString also returns numbers as text,
					// so person_num 4 becomes "4". A missing key throws and ends the loop, but
					// entries already added stay.
					details.setTitle(item.getString("id"));
					details.setAuthor(item.getString("res_id"));
					details.setPublisher(item.getString("res_name"));
					details.setIsbn(item.getString("order_time"));
					details.setCoverUrl(item.getString("person_num"));
					details.setDescription(item.getString("contact"));
					details.setLanguage(item.getString("table_type"));
					details.setEdition(item.getString("remark"));
					details.setCategory(item.getString("telephone"));
					details.setDate(item.getString("order_type"));
					details.setRemark(item.getString("check_type"));
					orders.add(details);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The parsing is the same as in loadOrders, but the request is filtered by orderType.
	 */
	protected final void loadOrdersByType(String user_id,String orderType,int pn) {//加载该用户按照选择的类型查询的订单
		ApiClient apiClien=ApiClient.getInstance();
		try {
			// orderType is sent as text, together with the user id and the page number pn.
			String ret=apiClien.searchOrdersByType(user_id,orderType,pn);   
			Log.v("ret",ret);
			if(ret!=null){
				JSONObject jsonObject = new JSONObject(ret);
				JSONObject responseObject=jsonObject.getJSONObject("Response");
				JSONArray array = responseObject.getJSONArray("can_order_list");
				for(int i=0;i<array.length();i++){
					Details details=new Details();
					JSONObject  item = array.getJSONObject(i);
					details.setTitle(item.getString("id"));
					details.setAuthor(item.getString("res_id"));
					details.setPublisher(item.getString("res_name"));
					details.setIsbn(item.getString("order_time"));
					details.setCoverUrl(item.getString("person_num"));
					details.setDescription(item.getString("contact"));
					details.setLanguage(item.getString("table_type"));
					details.setEdition(item.getString("remark"));
					details.setCategory(item.getString("telephone"));
					details.setDate(item.getString("order_type"));
					details.setRemark(item.getString("check_type"));
					orders.add(details);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onLoadMore() {//上拉加载更多事件监听
		// 加载更多操作
		handler.postDelayed(new OrderActivityRefresher(this), 100);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	self=this;
    	setContentView(R.layout.order);
    	ActivityHelper.init();
    	ActivityHelper.init(this);
		// Both username and userid must be present, or the user is sent to LoginActivity.
		prefs=this.getSharedPreferences("user", Context.MODE_PRIVATE);
		username=prefs.getString("username",null);
		userId=prefs.getString("userid",null);
    	listView =(XListView)findViewById(R.id.xlistview);
    	listView.setPullLoadEnabled(true);
		listView.setXListViewListener(this);
		selectButton=(Button)findViewById(R.id.selestitem);
		backButton=(Button)findViewById(R.id.btn_back);
    	handler = new Handler();
    	backButton.setOnClickListener(new OrderBackClickListener(this));
    	selectButton.setOnClickListener(new OrderFilterClickListener(this));
    	listView.setOnItemClickListener(new OrderItemClickListener(this));
    	// The login check runs only when a connection exists.
    	if(!NetworkUtil.isNetworkConnected(self)){
			NetworkUtil.showNetworkDialog(self,this);
		}else{
			if(username==null || userId==null){
				Toast.makeText(this,"请先登录" ,Toast.LENGTH_LONG).show();
				Intent intent=new Intent();
				intent.setClass(this,LoginActivity.class);
				startActivity(intent);
			}else{
				loadingDialog=new LoadingDialog(this,"加载中...   ");
				// The back key can cancel the dialog; touches outside it cannot.
				loadingDialog.setCancelable(true);
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.show();
				new OrderLoadThread(this).start();//子线程加载订单数据
		    }
		}
    }
}
