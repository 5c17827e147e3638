/*
 * Shows the order's chosen dishes and totals. onCreate reads the restaurant and order ids from the
 * intent and the user from the "user" preferences, then waits for MenuidenLoadThread. It saves the
 * chosen dishes through LocalXmlStore, fills the list through FinalDishAdapter and computes three
 * footer totals. Each network helper parses the "Response" object of one ApiClient call:
 * checkResultFlag and submitOrder return result_flag or -1, and loadDiscount stores the
 * restaurant's discount settings that the totals use.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.FinalDishAdapter;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.BooK;
import com.eldebex.imfanliao.common.ActivityHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Menuiden extends Activity {
	
	public Activity self = this;
	private ListView menuList;
	private FinalDishAdapter menuAdapter;
	private Button modifyButton,finishButton, backButton;
	private TextView totalAmountView, totalDiscountView, vipAccountView;
	String restId, orderId, userId, username;
	/**
	 * Written by submitOrder, so it holds the last parsed flag; the -1 failure value is returned
	 * but never stored here.
	 */
	int resultFlag;
	double totalAmount = 0, totalDiscount = 0;
	StringBuffer buffer;
	SharedPreferences preferences;
	/**
	 * Set true only by markVip and read when onCreate builds the adapter and totals, so a later
	 * change does not alter them.
	 */
	boolean isVip = false;
	
	private int discountType;
	private String discountDetail;
	
	LocalXmlStore localStore = new LocalXmlStore(self);
	ProgressDialog progressDialog;
	List selectedList;
	Intent intent;
	
	/**
	 * 检查用户是否是会员
	 */
	protected static int checkResultFlag(String resId, String userId) {
		ApiClient client = ApiClient.getInstance();
		try {
			String ret = client.searchResVip(resId, userId);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject jsObj = new JSONObject(ret);
				JSONObject responseObj = jsObj.getJSONObject("Response");
				int resultFlag = responseObj.getInt("result_flag");
				return resultFlag;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return -1;
	}

	static void markVip(Menuiden menuiden) {
		menuiden.isVip = true;
	}

	/**
	 * 提交整个订单
	 */
	protected final int submitOrder(String resId, String orderId, String selectedDishes,
			double totalPrice, double discountPrice, double finalPrice) {
		ApiClient client = ApiClient.getInstance();
		try {
			String ret = client.addDishesOrder(resId, orderId, selectedDishes, totalPrice,
					discountPrice, finalPrice);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject jsObj = new JSONObject(ret);
				JSONObject responseObj = jsObj.getJSONObject("Response");
				resultFlag = responseObj.getInt("result_flag");
				return resultFlag;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return -1;
	}

	protected final void loadDiscount(String resId) {
		ApiClient client = ApiClient.getInstance();
		try {
			String ret = client.getResInfo(resId);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject jsObj = new JSONObject(ret);
				JSONObject responseObj = jsObj.getJSONObject("Response");
				JSONArray jsArr = responseObj.getJSONArray("can_resinfo_list");
				// With several entries the last one wins. An empty list leaves discountType 0 and
				// discountDetail null, which the totals treat as no discount.
				for (int i = 0; i < jsArr.length(); i++) {
					JSONObject sub = jsArr.getJSONObject(i);
					discountType = sub.getInt("discount_type");
					discountDetail = sub.getString("discount_detail");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	Handler handler = new OrderSubmitHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menuiden_fin);
		
		ActivityHelper.setup();
		ActivityHelper.setup(this);
			
	    intent = getIntent();
		restId = intent.getStringExtra("rest_id");
		orderId = intent.getStringExtra("order_id");
		// Both values stay null when the "user" preferences lack them.
		preferences = getSharedPreferences("user", MODE_PRIVATE);
		username = preferences.getString("username", null);
		userId = preferences.getString("userid", null);
		// The adapter and the totals below use isVip, discountType and discountDetail, so the
		// thread that loads them is waited for.
		MenuidenLoadThread menuidenLoadThread = new MenuidenLoadThread(this);
		menuidenLoadThread.start();
		try {
			menuidenLoadThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		vipAccountView = (TextView)findViewById(R.id.vipaccount);
		totalAmountView = (TextView)findViewById(R.id.totalmount);
		totalDiscountView = (TextView)findViewById(R.id.totaldiscount);
		menuList = (ListView)findViewById(R.id.lfin_menu);
		
		selectedList = intent.getParcelableArrayListExtra("selectedlist");
		
		//将菜品保存到XML中
		try {
			// Save errors are only logged, so the screen still opens when the XML cannot be
			// written.
			String fileName = localStore.saveDishes(orderId, selectedList);
				
			String path = "/data/data/" + self.getPackageName()
						+ "/files/";
			File file = new File(path + fileName);
						
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		
		menuAdapter = new FinalDishAdapter(self,selectedList,totalAmountView,totalDiscountView,vipAccountView,
				menuList,restId, orderId, isVip, discountType, discountDetail);
		menuList.setAdapter(menuAdapter);
		
		try{
			// totalAmount sums price times count for each dish, and for a member totalDiscount
			// sums discount price times count. Otherwise totalDiscount is recomputed from the
			// running total on each pass, so after the loop it covers the whole order. Type 1
			// applies discountDetail as a percentage: a total of 80 with "90" gives 80 × 90 / 100
			// = 72.0. Type 3 uses the number before the first ";" the same way. A blank detail or
			// any other type keeps it equal to the total.
			for(int j=0; j<selectedList.size(); j++)
			{
				double livePrice = ((BooK)selectedList.get(j)).getPrice();
				double vipPrice = ((BooK)selectedList.get(j)).getDiscount();
				int dishNum = ((BooK)selectedList.get(j)).getStock();
				totalAmount += livePrice*dishNum;
				double vip = vipPrice*dishNum;			
				if(isVip){	
					totalDiscount += vip;
				 }
				else if(discountType == 1){
					 if(discountDetail==null || discountDetail.trim().equals("")){
						 totalDiscount = totalAmount;
					 }else{
						 // A non-numeric detail throws NumberFormatException, caught below,
						 // leaving the totals as they stand.
						 totalDiscount = totalAmount * Integer.valueOf(discountDetail)/100;
					 }
				 }
				else if(discountType == 3){
					 if(discountDetail==null || discountDetail.trim().equals("") || !discountDetail.contains(";")){
						 totalDiscount = totalAmount;
					 }else{
						 String strs[] =discountDetail.split(";");
						 totalDiscount = totalAmount * Integer.valueOf(strs[0])/100;
					 }
				}
				else{
					 totalDiscount = totalAmount;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Each figure is rounded to one decimal: 71.96 gives round(719.6) / 10.0 = 72.0. The third
		// view shows the saving, totalAmount minus totalDiscount, such as 80 − 72 = 8.0.
		totalAmountView.setText(Double.toString(Math.round(totalAmount*10)/10.0));
		totalDiscountView.setText(Double.toString(Math.round(totalDiscount*10)/10.0));
		vipAccountView.setText(Double.toString(Math.round((totalAmount-totalDiscount)*10)/10.0));
		
		modifyButton = (Button)findViewById(R.id.btn_mod);
		modifyButton.setOnClickListener(new MenuidenTipClickListener(this));
       
		finishButton = (Button)findViewById(R.id.btn_fin);
		finishButton.setOnClickListener(new MenuidenOrderClickListener(this));
		
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new MenuidenCancelClickListener(this));
		
	}
	
}
