/*
 * Shows the dishes chosen for an order with their full price, discounted price and saving, and
 * offers buttons to go back and change them, submit the order, or leave. onCreate reads the
 * restaurant id, order id, Modify flag and selected list from the Intent, then starts
 * MenuidenModLoadThread. loadDiscountInfo and loadOrderDishes query ApiClient and leave their
 * results in fields; refreshTotals later reads discountType and discountDetail from there.
 * loadOrderDishes also posts a message to the handler. submitOrder and updateDishesOrder return
 * the server's result_flag, or -1 when the call or parsing fails.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.FinalDishAdapter;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.BooK;
import com.eldebex.imfanliao.common.ActivityHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuidenMod extends Activity {

	private TextView totalAmountView;
	private TextView totalDiscountView;
	private TextView vipAccountView;
	
    private ListView menuListView;
    private FinalDishAdapter adapter;
    private Button modButton, finButton, backButton;

    String restId, orderId;
    String dishes;
    String itemId;
    List selectedList;
    ProgressDialog progressDialog;
    
    /**
     * Used as the Context for the adapter, the toasts and LocalXmlStore.
     */
    public Activity activity=this;
    /**
     * refreshTotals zeroes total and totalDiscount, then sums them again.
     */
    double total=0.00;
    double totalDiscount;
    boolean isVip=false;
    private int discountType;
    private String discountDetail;
	/**
	 * Built during construction from activity, which is already set because field initializers run
	 * in declaration order; placing this above activity would pass null.
	 */
	LocalXmlStore manager=new LocalXmlStore(activity);
    
    /**
     * Receives the message posted by loadOrderDishes: what is 4 when the Modify extra was "1" and
     * 1 otherwise.
     */
    Handler handler=new MenuidenModHandler(this) ;
    /**
     * Written only by updateDishesOrder, and only when the reply parses; a failed call leaves the
     * previous value.
     */
    int resultFlag;
  	/**
  	 * onCreate overwrites this default with the Modify extra, which is null when the caller did
  	 * not pass it.
  	 */
  	private String modify="0";
  	String userId,username;
  	StringBuffer buffer;
    SharedPreferences prefs;
    Intent intent;  
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and the
        // setOnClickListener calls fail.
        setContentView(R.layout.menuiden_fin);
        ActivityHelper.resetState();
     	ActivityHelper.addActivity(this);

        intent = getIntent();
        restId=intent.getStringExtra("rest_id");
        orderId=intent.getStringExtra("order_id");
        
        totalAmountView=(TextView)findViewById(R.id.totalmount);
	    totalDiscountView=(TextView)findViewById(R.id.totaldiscount);
	    vipAccountView=(TextView)findViewById(R.id.vipaccount);
        menuListView=(ListView)findViewById(R.id.lfin_menu);
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		// Both stay null when nothing is stored under these keys.
		username = prefs.getString("username", null);
		userId = prefs.getString("userid", null);
        
		modify = intent.getStringExtra("Modify");
		// The list is present only when the caller passed "selectedlist"; without it nothing is
		// saved or totalled for it. The totals use the membership and discount rule that the load
		// thread fetches, so the thread saves and totals the list once that rule is in.
		selectedList = intent.getParcelableArrayListExtra("selectedlist");
		MenuidenModLoadThread loadThread = new MenuidenModLoadThread(this, selectedList);
		loadThread.start();
        modButton=(Button)findViewById(R.id.btn_mod);
        modButton.setOnClickListener(new MenuidenModTipClickListener(this));
        
        finButton=(Button)findViewById(R.id.btn_fin);
        finButton.setOnClickListener(new MenuidenModSubmitClickListener(this));
        
        backButton=(Button)findViewById(R.id.btn_back);
        backButton.setOnClickListener(new MenuidenModCancelClickListener(this));
        
    }
    
    
    /**
     * Rebuilds the adapter and sums price × stock over selectedList. With isVip set, each
     * dish's discount × stock is summed instead. Otherwise the restaurant rule is applied to the
     * running total. totalDiscount holds the price after discount, and vipAccountView shows the
     * difference, which is 0 when no rule applies.
     */
    void refreshTotals() {

    	// A new adapter is built on each call so it gets the current isVip, discountType and
    	// discountDetail; values fetched after a call take effect only at the next call.
    	adapter=new FinalDishAdapter(activity,selectedList,totalAmountView,totalDiscountView,vipAccountView, 
    			menuListView, restId, orderId,
                isVip, discountType, discountDetail);
        menuListView.setAdapter(adapter); 
		total=0;
		totalDiscount=0;
		double flowPrice=0;
		double flowDis=0;
		// selectedList must not be null here. An empty list leaves both totals at 0, so all three
		// views show 0.0.
		for(int i=0;i<selectedList.size();i++){
			flowPrice=((BooK)selectedList.get(i)).getPrice()*((BooK)selectedList.get(i)).getStock();
			flowDis=((BooK)selectedList.get(i)).getDiscount()*((BooK)selectedList.get(i)).getStock();
			
			// Example: price 20, discount 15, stock 2 adds 40 to total and 30 to totalDiscount, a
			// saving of 10.
			if (isVip) {
				total=flowPrice+total;
				totalDiscount=flowDis+totalDiscount;
			} else if (discountType == 1) {
				total=flowPrice+total;
				if(discountDetail!=null&&!discountDetail.trim().equals(""))
				totalDiscount=(total * (Integer.valueOf(discountDetail))) / 100;
				else
				totalDiscount=total;
			} else if (discountType == 3) {
				total=flowPrice+total;
				// Only the part before the first ";" is the percentage: total 50 with a detail
				// starting "90;" gives 45. Without a ";" the total is left undiscounted.
				if(discountDetail!=null&&!discountDetail.trim().equals("")&&discountDetail.contains(";")){
					String[] det=discountDetail.split(";");
					totalDiscount=(total * (Integer.valueOf(det[0]))) / 100;
				}else{
					totalDiscount=total;
				}
			} else {
				total=flowPrice+total;
				totalDiscount=total;
			}
		}

		// Rounded to one decimal for display: 32.46 becomes Math.round(324.6) = 325, shown as
		// 32.5.
		totalAmountView.setText(Double.toString(Math.round(total*10)/10.0));
		totalDiscountView.setText(Double.toString(Math.round(totalDiscount*10)/10.0));
		// The saving is taken from the unrounded totals and then rounded, so it can differ by 0.1
		// from the difference of the two shown values.
		vipAccountView.setText(Double.toString(Math.round((total-totalDiscount)*10)/10.0));

    }
    
    /**
     * Saves the list through LocalXmlStore and toasts whether the returned file now exists.
     * An exception also toasts the failure.
     */
    void saveOrder(String orderId,List dishes) {
		
		String fileName;
		
			try {
				fileName = manager.saveDishes(orderId, dishes);
				// The saved file is looked for under /data/data/<package>/files/ with the name
				// saveDishes returned; success is judged only by that file existing.
				String path="/data/data/"+activity.getPackageName()+"/files/";
				File file=new File(path+fileName);
				if(file.exists())
					  Toast.makeText(activity,"保存成功",Toast.LENGTH_SHORT).show();
				else
					  Toast.makeText(activity,"保存失败",Toast.LENGTH_SHORT).show();
				Log.v("omg",fileName);
				Log.v("omg",path);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				Toast.makeText(activity,"保存失败",Toast.LENGTH_SHORT).show();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Toast.makeText(activity,"保存失败",Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(activity,"保存失败",Toast.LENGTH_SHORT).show();
			}
			
	}

    /**
     * Uses no fields: returns result_flag from the reply's Response object, or -1 when the reply
     * is null or any exception is thrown while calling or parsing.
     */
    protected static int submitOrder(String restId, String orderId) {
    	
	 ApiClient api = ApiClient.getInstance();
     try {
    	
    	 String ret = api.submitOrder(restId, orderId);
			Log.v("ret", ret);

			if (ret != null) {
				JSONObject root = new JSONObject(ret);
				JSONObject response = root.getJSONObject("Response");
		 		return response.getInt("result_flag");
			 }
			 }catch(Exception e){
		 		  e.printStackTrace();
		 		
		 	  }
	return -1;
    	
    }

    // 菜品之间以“;”分隔，每个菜品的字段以“,”分隔
    static List parseDishes(String dishes) {
		// Each item needs at least six comma-separated fields in the order id, stock, title,
		// price, discount, pages: "3,2,Rice,12.5,10,1;4,1,Tea,5,5,1" yields two dishes. Fewer
		// fields throw ArrayIndexOutOfBoundsException and bad numbers throw NumberFormatException,
		// neither caught here; a trailing ";" adds no item because split drops trailing empty
		// strings.
		String[] items = dishes.split(";");
		List list = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			String[] fields = items[i].split(",");
			BooK dish = new BooK();
			for (int j = 0; j < fields.length; j++) {
				dish.setId(Integer.parseInt(fields[0]));
				dish.setStock(Integer.parseInt(fields[1]));
				dish.setTitle(fields[2]);
				dish.setPrice(Double.parseDouble(fields[3]));
				dish.setDiscount(Double.parseDouble(fields[4]));
				dish.setPages(Integer.parseInt(fields[5]));
			}
			list.add(dish);
		}
		return list;
	}

    /**
     * Sets only the flag; totals and adapter change at the next refreshTotals call.
     */
    static void markVip(MenuidenMod mod) {
		mod.isVip = true;
	}
    
    /**
     * Like submitOrder, returns result_flag or -1, and also stores a parsed flag in resultFlag.
     */
    protected final int updateDishesOrder(String dishesOrderId, String restId, String orderId,String selectedDishes,
    		double totalPrice,double discountPrice,double finalPrice) {
    	
	 ApiClient api = ApiClient.getInstance();
     try {
    	
    	 String ret = api.updateDishesOrder(dishesOrderId, restId, orderId,selectedDishes, totalPrice,discountPrice,finalPrice);
			Log.v("ret", ret);

			if (ret != null) {
				JSONObject root = new JSONObject(ret);
				JSONObject response = root.getJSONObject("Response");
				resultFlag=response.getInt("result_flag");
		 		return resultFlag;
			 }
			 }catch(Exception e){
		 		  e.printStackTrace();
		 		
		 	  }
	return -1;
    	
    }
    
    public final void loadOrderDishes(String orderId) {
		ApiClient api = ApiClient.getInstance();
		try {
			String ret = api.getDishesOrder(orderId);
			Log.v("ret", ret);

			if (ret != null) {
				JSONObject root = new JSONObject(ret);
				JSONObject response = root.getJSONObject("Response");
				JSONArray orderArr = response.getJSONArray("can_dishesorder_list");
				
					// With several entries only the last one's dishes and id are kept; an empty
					// list leaves both fields as they were but still posts the message.
					for(int i=0;i<orderArr.length();i++){
					JSONObject order=orderArr.getJSONObject(i);
					dishes=order.getString("dishes");
					itemId=order.getString("id");
					}
					
					// Posted only after the reply parses; a null reply or any exception posts
					// nothing, so the handler is never told.
					Message msg=new Message();
		  			if(modify!=null&&modify.equals("1"))
		  				msg.what=4;
		  			else
		  				msg.what=1;
		  			handler.sendMessage(msg);
				}
			}catch (Exception e) {
				 e.printStackTrace();	  
				}  
		}
    protected final void loadDiscountInfo(String restId) {
		ApiClient api = ApiClient.getInstance();
		try {
			String ret = api.getResInfo(restId);
			Log.v("ret", ret);

			if (ret != null) {
				JSONObject root = new JSONObject(ret);
				JSONObject response = root.getJSONObject("Response");
				JSONArray orderArr = response.getJSONArray("can_resinfo_list");
				
					// Keeps the last entry's type and detail; an empty list leaves both as they
					// were, 0 and null until a rule is loaded.
					for(int i=0;i<orderArr.length();i++){
					JSONObject order=orderArr.getJSONObject(i);
					discountType=order.getInt("discount_type");
					discountDetail=order.getString("discount_detail");
					}
					
				}
			}catch (Exception e) {
				 e.printStackTrace();	  
				}  
		}
   
}
