/*
 * Shows an ordered meal. A worker thread reads the restaurant's discount settings, then the
 * order's totals and dish string, then splits that string into beans, and posts 1 on success or 0
 * when the order request failed. The handler writes the totals into the views and hands the list,
 * views, ids and discount settings to FinalDishAdapter. parseDishes depends on parseOrderInfo
 * having set dishes, so the three calls must stay in this order.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.FinalDishAdapter;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.bean.BooK;
import com.eldebex.imfanliao.api.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DishesInfo extends Activity {
	String orderId;
	String restId;
	String dishes;
	ArrayList dishList;
	FinalDishAdapter dishAdapter;
	String totalPrice;
	String discountPrice;
	String finalPrice;
	String prePay;
	/**
	 * Stays 0, and discountDetail null, when the restaurant request fails, since parseResInfo does
	 * not set requestFailed.
	 */
	int discountType;
	String discountDetail;
	 
	private Button backButton;
	TextView totalPriceView;
	TextView discountPriceView;
	TextView finalPriceView;
	TextView prePayView;
	ListView dishListView;
	private SharedPreferences prefs;
	String userId;
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				Toast.makeText(DishesInfo.this, "网络问题",
						Toast.LENGTH_LONG).show();
			} else if (msg.what == 1) {
			
				totalPriceView.setText(totalPrice);
				discountPriceView.setText(discountPrice);
				finalPriceView.setText(finalPrice);
				prePayView.setText(prePay);
				// loaded is still false here; markLoaded sets it only afterwards, and the adapter
				// received the value, not the field.
				dishAdapter = new FinalDishAdapter(DishesInfo.this, dishList, totalPriceView, discountPriceView, prePayView, dishListView, restId, orderId, loaded, discountType, discountDetail);
				dishListView.setAdapter(dishAdapter);
				markLoaded();
			
			} ;
		};
	};
	 boolean loaded;
	/**
	 * Set only by parseOrderInfo and read by the same worker thread after the three parse calls.
	 */
	volatile boolean requestFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dishesinfo);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		totalPriceView = (TextView) findViewById(R.id.total_price);
		discountPriceView = (TextView) findViewById(R.id.discount_price);
		finalPriceView = (TextView) findViewById(R.id.final_prcie);
		prePayView = (TextView) findViewById(R.id.pre_pay);
		
		dishListView = (ListView) findViewById(R.id.dishinfo_dish);
		Intent dishesIntent = getIntent();
		orderId = dishesIntent.getStringExtra("order_id");
		restId = dishesIntent.getStringExtra("rest_id");
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		userId = prefs.getString("userid", null);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View v) {
				DishesInfo.this.finish();
			}
		});
		new Thread() {
			public void run() {
				
				parseResInfo(restId);
				parseOrderInfo(orderId);
				parseDishes(dishes);
				
				if (requestFailed) {
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(1);
				}
			};
		}.start();

	}

	/**
	 * Returns the response's result_flag, or -1 when the request, the parse or the response lookup
	 * fails or no response comes back.
	 */
	protected static int queryResultFlag(String restId, String userId) {

		ApiClient.getInstance();
		try {
			String ret = ApiClient.searchResVip(restId,
					userId);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject main = new JSONObject(ret);
				JSONObject response = main.getJSONObject("Response");
				int flag= response.getInt("result_flag");
				return flag;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	// Entries are separated by ';', their fields by ','.
	void parseDishes(String dishString) {
		// A new list each call; null or empty input gives an empty list. Example:
		// "12,3,Tofu,20.5,18.0,2" yields id 12, category 3, title Tofu, price 20.5, discount 18.0,
		// count 2.
		dishList = new ArrayList();
		if (dishString != null && !dishString.equals("")) {
			// String.split drops trailing empty strings, so "a;b;" gives two entries.
			String[] entries = dishString.split(";");
			for (int i = 0; i < entries.length; i++) {
				// An entry with fewer than six fields, or a non-number in a numeric place, throws
				// out of this method, since nothing here catches it.
				String[] fields = entries[i].split(",");
				BooK book = new BooK();
				for (int j = 0; j < fields.length; j++) {
					book.setId(Integer.parseInt(fields[0]));
					book.setCategoryId(Integer.parseInt(fields[1]));
					book.setTitle(fields[2]);
					book.setPrice(Double.parseDouble(fields[3]));
					book.setDiscount(Double.parseDouble(fields[4]));
					book.setCount(Integer.parseInt(fields[5]));
				}
				dishList.add(book);
			}
		}
	}

	void markLoaded() {
		loaded = true;
	}

	protected final void parseResInfo(String restId) {
		ApiClient.getInstance();
		try {
			String ret = ApiClient.getResInfo(restId);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject main = new JSONObject(ret);
				JSONObject response = main.getJSONObject("Response");
				JSONArray resInfoArray = response.getJSONArray("can_resinfo_list");
				for (int i = 0; i < resInfoArray.length(); i++) {
					JSONObject resInfo = resInfoArray.getJSONObject(i);
					this.discountType = resInfo.getInt("discount_type");
					this.discountDetail = resInfo.getString("discount_detail");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final void parseOrderInfo(String orderId) {
		ApiClient.getInstance();
		try {
			String ret = ApiClient.getDishesOrder(orderId);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject jobj = new JSONObject(ret);
				JSONObject response = jobj.getJSONObject("Response");
				JSONArray dishArray = response.getJSONArray("can_dishesorder_list");
				for (int i = 0; i < dishArray.length(); i++) {
					JSONObject dish = dishArray.getJSONObject(i);
					this.dishes = dish.getString("dishes");
					this.totalPrice = dish.getString("total_price");
					this.discountPrice = dish.getString("discount_price");
					this.finalPrice = dish.getString("final_prcie");
					this.prePay = dish.getString("pre_pay");
				}
			}
		} catch (Exception e) {
			requestFailed = true;
			e.printStackTrace();
		}
	}

}
