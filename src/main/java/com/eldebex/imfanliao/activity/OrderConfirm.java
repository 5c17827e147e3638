/*
 * Shows the details of one order, identified by the "order_id" intent extra. onCreate binds every
 * view, reads the stored user, shows a loading dialog and starts OrderConfirmReloadThread. It then
 * attaches the back, call, remind, share and QR-code listeners, each given this activity.
 * loadOrderDetail copies the fetched order into plain fields that the threads, OrderConfirmHandler
 * and the listeners can read from the activity. onRestart starts OrderConfirmLoadThread, so the
 * data is fetched again, without a loading dialog, when the screen returns after being stopped.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.common.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/*   详情页面 */
public class OrderConfirm extends Activity {
	LoadingDialog loadingDialog;
	String orderId;
	SharedPreferences prefs;
	String username;
	String userId;
	TextView checkTypeView;
	TextView orderIdView;
	TextView orderTypeView;
	TextView tableNumberView;
	TextView queueNumView;
	TextView takeoutView;
	Button fixButton;
	Button borderButton;
	TextView dateView;
	TextView numView;
	TextView nameView;
	TextView phoneView;
	TextView restNameView;
	TextView remarkView;
	TextView modDishView;
	private Button backButton;
	private LinearLayout sendToFriendsLayout;
	private LinearLayout makeBarcodeLayout;
	String resId;
	String resName;
	String resAddress;
	String orderTime;
	String personNum;
	String contact;
	String telephone;
	String remark;
	int orderType;
	String tableType;
	int tableNum;
	int checkType;
	int queueNum;
	int takeoutType;
	LinearLayout callServerLayout;
	LinearLayout callDishLayout;
	TextView commentView;
	
	Handler handler=new OrderConfirmHandler(this);
	
	 /**
	  * Copies every element of can_order_list into these fields. With several elements the last
	  * one wins; with none, the fields keep their earlier values. getInt throws on a non-numeric
	  * value. That exception is caught and printed, and the fields after it keep their old values.
	  * Returns whether the reply was read.
	  */
	 protected final boolean loadOrderDetail(String orderId){
		ApiClient apiClien=ApiClient.getInstance();
		try {
			String ret=apiClien.getOrder(orderId);
			Log.v("ret",ret);
			// A null reply skips parsing and falls through to return false.
			if(ret!=null){
				JSONObject jsonObject = new JSONObject(ret);
				JSONObject responseObject=jsonObject.getJSONObject("Response");
				JSONArray array = responseObject.getJSONArray("can_order_list");
					for(int i=0;i<array.length();i++){
						JSONObject item = array.getJSONObject(i);
						resName=item.getString("res_name");
						resAddress=item.getString("res_address");
						orderTime=item.getString("order_time");
						personNum=item.getString("person_num");
						contact=item.getString("contact");
						telephone=item.getString("telephone");
						remark=item.getString("remark");
						// order_type, table_num, check_type, queue_num and takeout_type are read
						// as ints; every other key is read as text.
						orderType=item.getInt("order_type");
						resId=item.getString("res_id");
						tableType=item.getString("table_type");
						tableNum=item.getInt("table_num");
						checkType=item.getInt("check_type");
						queueNum=item.getInt("queue_num");
						takeoutType=item.getInt("takeout_type");
					}
					// Reached only when every element parsed without error; an empty
					// can_order_list also returns true.
					return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resviden);
		ActivityHelper.init();
		ActivityHelper.init(this);
		checkTypeView=(TextView)findViewById(R.id.resviden_checktype);
		orderIdView=(TextView)findViewById(R.id.resviden_orderid);
		orderTypeView=(TextView)findViewById(R.id.resviden_ordertype);
		tableNumberView=(TextView)findViewById(R.id.resviden_tablenumber);
		queueNumView=(TextView)findViewById(R.id.resviden_queuenum);
		takeoutView=(TextView)findViewById(R.id.resviden_takeout);
		dateView=(TextView)findViewById(R.id.tdate);
		numView=(TextView)findViewById(R.id.tnum);
		nameView=(TextView)findViewById(R.id.tname);
		phoneView=(TextView)findViewById(R.id.tphone);
		restNameView=(TextView)findViewById(R.id.restname);
		remarkView=(TextView)findViewById(R.id.remark);
		fixButton=(Button)findViewById(R.id.bfix);
		borderButton=(Button)findViewById(R.id.border);
		backButton=(Button)findViewById(R.id.btn_back);
		modDishView=(TextView)findViewById(R.id.moddishorder);
		sendToFriendsLayout=(LinearLayout)findViewById(R.id.resviden_sendtofriends);
		makeBarcodeLayout=(LinearLayout)findViewById(R.id.resviden_makebarcode);
		callServerLayout=(LinearLayout)findViewById(R.id.callserver);
		callDishLayout=(LinearLayout)findViewById(R.id.calldish);
		commentView=(TextView)findViewById(R.id.rest_comment);
		// Null when the extra is absent; the log below then prints "null" because of the ""
		// concatenation.
		orderId=getIntent().getStringExtra("order_id");
		prefs=this.getSharedPreferences("user", Context.MODE_PRIVATE);
		username=prefs.getString("username",null);
		userId=prefs.getString("userid",null);
		Log.v("order_id-------",""+orderId);
		loadingDialog=new LoadingDialog(this,"加载中......");
		// Shown before the load thread starts, so it covers the first fetch.
		loadingDialog.show();
		new OrderConfirmReloadThread(this).start();
		// The listeners are attached after the thread starts, while onCreate is still running on
		// the main thread.
		backButton.setOnClickListener(new OrderConfirmCloseClickListener(this));
		callServerLayout.setOnClickListener(new CallRestaurantClickListener(this));
		callDishLayout.setOnClickListener(new RemindRestaurantClickListener(this));
		sendToFriendsLayout.setOnClickListener(new ShareOrderClickListener(this));
		makeBarcodeLayout.setOnClickListener(new OrderQrCodeClickListener(this));	
	}
	@Override
	protected void onRestart(){
		super.onRestart();
		new OrderConfirmLoadThread(this).start();
	}
}
