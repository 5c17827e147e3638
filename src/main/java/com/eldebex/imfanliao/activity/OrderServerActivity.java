/*
 * Lists a restaurant's orders for the restaurant side, with the same pull-to-refresh, load-more
 * and filter popup as the customer order list. onCreate shows a ProgressDialog and starts
 * OrderServerLoadThread with no network or login check, then sets up the list and the filter
 * button. loadOrders fetches one page by restaurant id, and loadOrdersByType fetches one page by
 * restaurant id and order type. Both append the parsed Details to orders. The popup listener,
 * handlers and runnables receive this activity and can reach its fields, such as pageNo,
 * selectedState and orders.
 */
package com.eldebex.imfanliao.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.OrderListAdapter;
import com.eldebex.imfanliao.adapter.StringArrayAdapter;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.Details;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*订单查询*/
public class OrderServerActivity extends MyStandardActivity implements ListViewListener{
	public OrderServerActivity self;
	ProgressDialog loadingDialog;
	XListView listView;
	OrderListAdapter orderAdapter;
	private Handler handler;
	Button selectButton;
	ArrayList<Details> orders=new ArrayList<Details>();
	static int sequence=0;
	int selectedState;
	PopupWindow popupWindow;
	ListView popupListView;
	String[] popupItems;
	int pageNo=1;
	Handler messageHandler=new OrderServerHandler(this);
	
	/**
	 * A new popup is built on every call. -2 is WRAP_CONTENT, so the window takes the size of its
	 * list.
	 */
	void showPopupWindow(View view){//显示订单类型下拉选择框
		popupWindow=null;
		if(popupWindow==null){
			View popupView=((LayoutInflater)getSystemService("layout_inflater")).inflate(R.layout.grouplist2,null);
			popupListView=(ListView)popupView.findViewById(R.id.poplist);
			// Six entries at positions 0 to 5, one fewer than the customer list, with payment
			// states in place of the confirmed and kitchen states.
			popupItems=new String[]{"默认","未点餐订单","未支付订单","已支付订单","已完成订单","全部订单"};
			StringArrayAdapter popupAdapter=new StringArrayAdapter(this,popupItems);
			popupListView.setAdapter(popupAdapter);
			popupWindow=new PopupWindow(popupView,-2,-2);
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// With the background drawable and outside touches enabled, a tap outside the popup or the
		// back key closes it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(view,0,0);
		// The positions here mean different states than in the customer popup; for example,
		// position 3 is paid orders here but confirmed orders there.
		popupListView.setOnItemClickListener(new OrderFilterClickListener2(this));
	}
	
	/**
	 * Stops both indicators, whichever gesture started the load.
	 */
	void finishListLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	@Override
	public final void onRefresh(){
		// 刷新操作 	   
		handler.postDelayed(new OrderListRefreshRunnable(this), 1500);	
	}
	
	/**
	 * res_id is the restaurant id sent to getResOrders, and pn is the page. orders is not cleared
	 * here, so pages accumulate.
	 */
	protected final void loadOrders(String res_id,int pn) {//加载该餐厅下的订单
		ApiClient apiClien=ApiClient.getInstance();
		try {
			String ret=apiClien.getResOrders(res_id,pn);   
			Log.v("ret",ret);
			if(ret!=null){
				JSONObject jsonObject = new JSONObject(ret);
				JSONObject responseObject=jsonObject.getJSONObject("Response");
				JSONArray array = responseObject.getJSONArray("can_order_list");
				for(int i=0;i<array.length();i++){
					Details details=new Details();
					JSONObject  item = array.getJSONObject(i);
					// getString returns numbers as text, so an id of 15 is stored as "15". A
					// missing key throws and ends the loop, but entries already added stay.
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
	
	protected final void loadOrdersByType(String res_id,String orderType,int pn) {//加载该餐厅下按类型查询的订单
		ApiClient apiClien=ApiClient.getInstance();
		try {
			// The type filter goes to searchResOrders along with the same restaurant id and page.
			String ret=apiClien.searchResOrders(res_id,orderType,pn);   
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
	public final void onLoadMore() {
		// 加载更多操作
		handler.postDelayed(new OrderReloadRunnable(this), 2000);
	}

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	self=this;
    	setContentView(R.layout.order);
    	ActivityHelper.init();
    	ActivityHelper.init(this);
    	// This is a plain ProgressDialog, not the LoadingDialog of the customer list, and it keeps
    	// the default cancel behaviour.
    	loadingDialog=new ProgressDialog(this);
		loadingDialog.setMessage("正在加载......");
		loadingDialog.show();
		new OrderServerLoadThread(this).start();//子线程加载订单数据
		listView =(XListView)findViewById(R.id.xlistview);
		listView.setPullLoadEnabled(true);
		listView.setXListViewListener(this);
		selectButton=(Button)findViewById(R.id.selestitem);
    	// Created on the main thread, so posted runnables run there; onRefresh and onLoadMore both
    	// post through it.
    	handler = new Handler();
    	selectButton.setOnClickListener(new OrderServerClickListener(this));
    	listView.setOnItemClickListener(new OrderItemClickListener2(this));
    }
	
	
}
