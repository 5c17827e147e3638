/*
 * Lists a restaurant's dishes page by page in an XListView with pull-to-refresh and load-more,
 * next to a list of dish types, and tracks which dishes the user picked and how many in total.
 * onCreate copies dishes picked earlier from the Intent into selectedList, builds BookAdapter over
 * dishes and selectedList, wires the button and type-list listeners, and starts MenutipLoadThread.
 * onRefresh and onLoadMore choose a thread and a page counter by whether a dish type is set.
 * loadDishTypes and loadDishes fetch through ApiClient and leave their results in typeNames and
 * serverDishes.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.BookAdapter;
import com.eldebex.imfanliao.adapter.DishTypeAdapter;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.BooK;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.common.LoadingDialog;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Menutip extends MyStandardActivity implements ListViewListener {

	XListView dishListView;
	private Handler handler;
	private Button doneButton, backButton;
	TextView selectedCountView;
	private TextView selectedCountLabel;

    LoadingDialog loadingDialog;         
    
    BookAdapter dishAdapter;

    /**
     * The adapter holds this same list object, so onRefresh clears it in place; assigning a new
     * list to this field would leave the adapter showing the old one.
     */
    List dishes=new ArrayList();
    /**
     * Replaced by a new list each time loadDishes gets a reply it can parse, so it holds only the
     * last page fetched.
     */
    List serverDishes=new ArrayList();
    List cachedDishes=new ArrayList();
    /**
     * After loadDishTypes it starts with "全部", followed by the server's types in reply order.
     */
    ArrayList typeNames=new ArrayList();
	
	ListView smallTypeListView;
	
	List selectedList;
	
	String restId;
	String orderId;
	String dishType;
	String modify = "0";

	DishTypeAdapter smallTypeAdapter;

	/**
	 * There are two page counters: pageNo pages the general list and page pages when dishType
	 * is set. Each mode resets only its own counter on refresh.
	 */
	int pageNo = 1;// 服务器页码
	int typePosition;
	int page=1;
	
	public Activity activity = this;
	LocalXmlStore manager=new LocalXmlStore(activity);
	/**
	 * Built at construction from activity, which is set just above because field initializers run
	 * in order.
	 */
	Handler loadHandler=new MenutipHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_all);
		
		ActivityHelper.resetState();
		ActivityHelper.addActivity(this);
		
		loadingDialog = new LoadingDialog(this, "加载中......");
		loadingDialog.show();
		
		Intent intent = getIntent();

		restId=intent.getStringExtra("rest_id");
		orderId=intent.getStringExtra("order_id");
		modify=intent.getStringExtra("Modify");
		// A fresh list, so the adapter and helpers change this one and not the list held by the
		// Intent; addAll copies the element references.
		selectedList = new ArrayList();
		// 从确认页面回来修改时, 已选的菜品仍是选中的
		if (intent.getParcelableArrayListExtra("selectedlist") != null)
			selectedList.addAll(intent.getParcelableArrayListExtra("selectedlist"));

		dishListView = findViewById(R.id.lv);
		smallTypeListView=findViewById(R.id.restdish_smalltype);

		   doneButton=findViewById(R.id.donedish);
		   backButton=findViewById(R.id.btn_back);
		   selectedCountView=(TextView) findViewById(R.id.select_nums);
		   selectedCountLabel=(TextView) findViewById(R.id.text_select_nums);

		dishListView.setPullLoadEnabled(true);
		dishListView.setXListViewListener(this);
		// getSelectedCount writes to selectedCountView, so it must run after that view is found;
		// it also shows the count for dishes carried over from the Intent.
		dishAdapter = new BookAdapter(activity, dishes, selectedList, selectedCountView, getSelectedCount());
		dishListView.setAdapter(dishAdapter);
		handler = new Handler();

		doneButton.setOnClickListener(new MenutipNextClickListener(this));
		selectedCountView.setOnClickListener(new MenutipClearClickListener(this));
		selectedCountLabel.setOnClickListener(new MenutipResetClickListener(this));
		smallTypeListView.setOnItemClickListener(new MenutipCategoryItemClickListener(this));

		backButton.setOnClickListener(new MenutipCancelClickListener(this));

		new MenutipLoadThread(this).start();

		// onRefresh and onLoadMore compare dishType by reference, so only the literal ""
		// selects the general list. An empty string built at runtime would select the other mode.
		dishType = "";
	
	}
	
    /**
     * Sums the stock of every selected dish, not the number of dishes: stocks 2 and 3 give 5,
     * shown as "(5)"; an empty selection shows "(0)".
     */
    final int getSelectedCount() {
        int selectedCount = 0; 
        if(selectedList.size()>0)
				for(int i=0;i<selectedList.size();i++)
					selectedCount+=((BooK)selectedList.get(i)).getStock();
			
         selectedCountView.setText("(" + selectedCount + ")");
        return selectedCount;
    }  

	// 把已选菜品的数量同步到当前列表中相同 id 的菜品
	static void applySelectedStock(Menutip menutip) {
		// Matches by id and copies the selected stock onto the first listed dish with that id;
		// unselected dishes keep their stock, which loadDishes sets to 0. A null or empty
		// selection changes nothing.
		if (menutip.selectedList != null && menutip.selectedList.size() != 0) {
			for (int i = 0; i < menutip.selectedList.size(); i++) {
				for (int j = 0; j < menutip.dishes.size(); j++) {
					if (((BooK) menutip.selectedList.get(i)).getId() == ((BooK) menutip.dishes.get(j)).getId()) {
						((BooK) menutip.dishes.get(j)).setStock(((BooK) menutip.selectedList.get(i)).getStock());
						break;
					}
				}
			}
			return;
		}
	}

	/**
	 * Ends both the refresh and the load-more indicators, whichever is running.
	 */
	static void stopLoading(Menutip menutip) {
		menutip.dishListView.stopRefresh();
		menutip.dishListView.stopLoadMore();
	}

	/**
	 * Resets only the type-mode counter; pageNo is left as it is.
	 */
	static void resetPage(Menutip menutip) {
		menutip.page = 1;
	}
	
    
    @Override
	public final void onRefresh() {//下拉刷新
		  // The list is emptied and the adapter told before the load starts, so the old rows
		  // disappear at once.
		  dishes.clear();
		  dishAdapter.notifyDataSetChanged();
		  if(dishType!=""){
			  page=1;
		      new MenutipDishesThread(this).start();
		  }else{
			  pageNo=1;
		      new MenutipRefreshThread(this).start();
		  }
	}
	

	@Override
	public final void onLoadMore() {// 上拉加载下一页
		 if(dishType!=""){
			  // The counter is advanced before the thread starts and is not rolled back here if
			  // that page fails to load.
			  page+=1;
			  new MenutipPriceThread(this).start();			  
		  }else{
              pageNo += 1;
		      new MenutipQuantityThread(this).start();
		  }
	}
	
	protected final void loadDishTypes(String restId) {
		ApiClient api = ApiClient.getInstance();
		try {
			String ret = api.getDishTypes(restId);
			// Reset only after getDishTypes returns, so a reply that fails to parse leaves just
			// "全部"; an exception from the call itself keeps the previous list.
			typeNames=new ArrayList();
			typeNames.add("全部");
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject root = new JSONObject(ret);
				JSONObject response = root.getJSONObject("Response");
				JSONArray orderArr = response.getJSONArray("dishes_type_list");
				for (int i = 0; i < orderArr.length(); i++) {
					JSONObject order = orderArr.getJSONObject(i);
					String typeName = order.getString("dish_type");
					typeNames.add(typeName);

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * pageNumber is passed through as text. Each dish starts with stock 0; dish_btype is stored as
	 * language, res_id as edition and dish_icon as cover URL. A missing key or wrong type ends the
	 * loop, leaving serverDishes with only the dishes parsed before it.
	 */
	protected final void loadDishes(String restId, String type, String pageNumber) {
		ApiClient api = ApiClient.getInstance();
		try {
			String ret = api.searchDishesByType(restId, type, pageNumber);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject root = new JSONObject(ret);
				JSONObject response = root.getJSONObject("Response");
				JSONArray dishArr = response.getJSONArray("can_menuinfo_list");
				serverDishes=new ArrayList();
				for (int i = 0; i < dishArr.length(); i++) {

					JSONObject dishObj = dishArr.getJSONObject(i);
					final BooK dish=new BooK();
					dish.setId(dishObj.getInt("id"));
					dish.setTitle(dishObj.getString("dish_name"));
					dish.setPrice(dishObj.getDouble("dish_price"));
					dish.setDiscount(dishObj.getDouble("discount_price"));
					dish.setLanguage(dishObj.getString("dish_btype"));
					dish.setEdition(dishObj.getString("res_id"));
					dish.setCoverUrl(dishObj.getString("dish_icon"));
					dish.setStock(0);
					serverDishes.add(dish);

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart(){
		onResume();
	}

}
