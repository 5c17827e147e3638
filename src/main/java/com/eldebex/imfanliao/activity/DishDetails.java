/*
 * Shows one dish with its paged comments. onCreate starts a worker thread that fetches the dish,
 * then the first comment page, then posts message 1; uiHandler then fills the views, builds the
 * comment adapter, and loads the cover image in an AsyncTask that posts message 2 with the bitmap.
 * Pull-to-refresh and load-more each wait, fetch comments on a worker thread into the shared
 * comments list, and rebuild the adapter on the UI thread. The add button appends the dish to the
 * selection list passed in by the caller and saves it under the restaurant id.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.CommentAdapter;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.bean.BooK;
import com.eldebex.imfanliao.bean.DishCom;
import com.eldebex.imfanliao.image.ImageLoader;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.api.ApiClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DishDetails extends MyStandardActivity implements
		ListViewListener {
	BooK dish;
	/**
	 * Reassigned in onCreate; field initializers below, such as selectedListStore, already see
	 * this instance.
	 */
	DishDetails context = this;
	ArrayList comments = new ArrayList();
	CommentAdapter commentAdapter;
	int pageOffset = 0;
	/**
	 * A refresh sets this to 1, so the next load-more asks for page 2, while the first fetch and
	 * refreshes ask for page 0.
	 */
	int pageNumber = 1;
	String restId;
	String dishId;
	ImageLoader imageLoader;
	private Button barcodeButton;
	private Button backButton;
	private Button searchButton;
	private Button addToSelectedButton;
	ImageView dishPic;
	TextView dishNameView;
	TextView priceView;
	TextView discountView;
	TextView descriptionView;
	RatingBar scoreBar;
	private TextView myCommentView;
	XListView commentListView;
	ScrollView scrollView;
	List selectedList;
	LocalXmlStore selectedListStore = new LocalXmlStore(
			context);
	/**
	 * Static, so the count is shared by all instances for the life of the process.
	 */
	static int refreshCount = 0;

	/**
	 * Message codes: 0 network failure, 1 dish and first comments ready, 2 cover bitmap in obj;
	 * code 1 is ignored while dish is null.
	 */
	Handler uiHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				Toast.makeText(context, "无法连接网络", Toast.LENGTH_LONG).show();
			} else if (msg.what == 1 && dish != null) {
				dishNameView.setText(dish.getTitle());
				priceView.setText("￥"+dish.getPrice());
				// Discount sentinels: -1 shows a no-discount text and -2 a see-the-shop text; any
				// other value is shown as the number, e.g. 8.5 shows "8.5".
				if(dish.getDiscount()==-1){
					discountView.setText("无折扣");
				}else if(dish.getDiscount()==-2){
					discountView.setText("见门店解释");
				}else{
					discountView.setText(dish.getDiscount()+"");
				}
				descriptionView.setText(Html.fromHtml(dish.getPublisher()));
				scoreBar.setRating(dish.getRating());
				commentAdapter = new CommentAdapter(context, comments);
				commentListView.setAdapter(commentAdapter);
				// The bitmap is fetched off the UI thread and returned through message 2, since
				// views may only be changed on the UI thread.
				new AsyncTask() {
					protected Object doInBackground(Object... params) {
						
						try {
							Bitmap bitmap = imageLoader.getBitmap(
									context, dish.getCoverUrl());
							uiHandler.sendMessage(uiHandler.obtainMessage(2, bitmap));
						} catch (Exception e) {
							e.printStackTrace();
						}
						return null;
					}
				}.execute();
				
				
			} else if(msg.what == 2){
				dishPic.setImageBitmap((Bitmap)msg.obj);
			};
		};
	};

	// Saves the list and reports whether the stored file now exists.
	void saveSelectedList(String edition, List list) {
		try {
			String fileName = selectedListStore.saveDishes(edition, list);
			String dir = "/data/data/" + context.getPackageName() + "/files/";
			if (new File(dir + fileName).exists()) {
				Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
			}
			Log.v("omg", fileName);
			Log.v("omg", dir);
			Toast.makeText(this, fileName, Toast.LENGTH_LONG).show();
			Toast.makeText(this, dir, Toast.LENGTH_LONG).show();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs dish and selectedList to be non-null; the add button checks both before calling.
	 */
	boolean isAlreadySelected() {
		boolean isAlready = false;
		for (int i = 0; i < selectedList.size(); i++) {
			if (dish.getId() == ((BooK) selectedList.get(i)).getId()) {
				isAlready = true;
				break;
			}
		}
		return isAlready;
	}

	void stopRefreshAndLoad() {
		commentListView.stopRefresh();
		commentListView.stopLoadMore();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.dishdetail);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		imageLoader = new ImageLoader(context);

		dishPic = (ImageView)findViewById(R.id.dishpic);
		barcodeButton = (Button) findViewById(R.id.btn_barcode);
		backButton = (Button) findViewById(R.id.btn_back);
		searchButton = (Button) findViewById(R.id.btn_search);
		addToSelectedButton = (Button) findViewById(R.id.addtoselectedlist);
		dishNameView = (TextView)findViewById(R.id.dishdetail_name);
		priceView = (TextView)findViewById(R.id.dishdetail_price);
		discountView = (TextView)findViewById(R.id.dishdetail_discount);
		descriptionView = (TextView)findViewById(R.id.dishdetail_des);
		scoreBar = (RatingBar)findViewById(R.id.dishdetail_score);
		myCommentView = (TextView)findViewById(R.id.mydishcom);
		scrollView = (ScrollView)findViewById(R.id.dishdetail_scrollview);
		commentListView = (XListView)findViewById(R.id.dishcomlistview);
		// This activity receives the list's refresh and load-more callbacks.
		commentListView.setPullLoadEnabled(true);
		commentListView.setXListViewListener(this);
		myCommentView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent dishComIntent = new Intent();
				dishComIntent.putExtra("dish_id",dishId);
				dishComIntent.putExtra("rest_id",restId);
				dishComIntent.putExtra("dish_name",dishNameView.getText().toString());
				dishComIntent.setClass(context, MyDishCom.class);
				context.startActivity(dishComIntent);
			}
		});
		barcodeButton.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View v) {
				Intent scanIntent = new Intent();
				scanIntent.setClass(context, CaptureActivity.class);
				context.startActivity(scanIntent);
				context.finish();
			}
		});
		searchButton.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View v) {
				Intent searchIntent = new Intent();
				searchIntent.setClass(context, SearchActivity.class);
				context.startActivity(searchIntent);
				context.finish();
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View v) {
				context.finish();
			}
		});
		addToSelectedButton.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View v) {
				// dish is null until the worker has parsed it, and selectedList is null when the
				// extra was missing, so early taps do nothing.
				if (dish == null || selectedList == null) {
					return;
				}
				if (isAlreadySelected()) {
					Toast.makeText(context, "您已选该菜品", Toast.LENGTH_SHORT).show();
					return;
				}
				// The list changes in memory before saving, so a failed save still leaves the dish
				// counted as chosen on this screen.
				selectedList.add(dish);
				Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
				saveSelectedList(restId, selectedList);
			}
		});
		Intent intent = getIntent();
		dishId = intent.getStringExtra("dish_id");
		restId = intent.getStringExtra("rest_id");
		// Without the "selectedlist" extra the add button does nothing.
		selectedList = intent.getParcelableArrayListExtra("selectedlist");
		// Message 1 follows even after a failed dish fetch, so the network toast shows and, if
		// dish was never created, the views stay empty.
		new Thread() {
			public void run() {
				parseDishDetail(dishId);
				parseComments(dishId,0);
				uiHandler.sendEmptyMessage(1);
			};
		}.start();
		
	}

	protected final void parseDishDetail(String dishId) {
		ApiClient.getInstance();
		try {
			String ret = ApiClient.getDish(dishId);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject jobj = new JSONObject(ret);
				JSONObject response = jobj.getJSONObject("Response");
				JSONArray dishArray = response.getJSONArray("can_menuinfo_list");
				for (int i = 0; i < dishArray.length(); i++) {
					// Each entry replaces dish with a new BooK, so the last entry wins; the local
					// JSONObject named dish shadows the field, hence this.dish for the bean.
					dish = new BooK();
					JSONObject dish = dishArray.getJSONObject(i);
					this.dish.setId(dish.getInt("id"));
					this.dish.setTitle(dish.getString("dish_name"));
					this.dish.setPrice(dish.getDouble("dish_price"));
					this.dish.setDiscount(dish.getDouble("discount_price"));
					this.dish.setPublisher(dish.getString("detail_drpt"));
					this.dish.setRating(Float.valueOf(dish.getString("score"))
							.floatValue());
					this.dish.setCoverUrl(dish.getString("dish_icon"));
				}
				
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Fields set before the exception stay on the partly filled dish.
			uiHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Appends to comments rather than replacing it, so callers reset or copy the list first;
	 * errors are printed and leave earlier entries in place.
	 */
	protected final void parseComments(String dishId, int page) {
		ApiClient.getInstance();
		try {
			String ret = ApiClient.getDishComments(dishId, page);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject jobj = new JSONObject(ret);
				JSONObject response = jobj.getJSONObject("Response");
				JSONArray comArray = response.getJSONArray("dish_comment_list");
				for (int i = 0; i < comArray.length(); i++) {
					JSONObject com = comArray.getJSONObject(i);
					DishCom comment = new DishCom();
					comment.setUserId(com.getString("user_id"));
					comment.setComment(com.getString("comment"));
					comment.setScore(com.getString("score"));
					comment.setCreateTime(com.getString("create_time"));
					comment.setPicture(com.getString("picture"));
					comments.add(comment);

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onRefresh() {
		// Starts after 1500 ms; parseComments runs on a worker thread and the list is updated on
		// the UI thread.
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A new list drops the old comments before page 0 is fetched again.
				comments = new ArrayList();
				pageNumber = 1;
				new Thread() {
					public void run() {
						parseComments(dishId, 0);
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								try {
									commentAdapter = new CommentAdapter(context,comments);
									commentAdapter.notifyDataSetInvalidated();
									commentListView.setAdapter(commentAdapter);
									refreshCount++;
								} catch (Exception e) {
									e.printStackTrace();
								}
								stopRefreshAndLoad();
								// Re-enables load-more, which an empty result may have turned off.
								commentListView.setPullLoadEnabled(true);
							}
						});
					};
				}.start();
			}

		}, 1500);
	}

	@Override
	public final void onLoadMore() {
		// Waits 2000 ms, 500 ms longer than a refresh.
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pageOffset += 10;
				pageNumber++;
				// The copy becomes the list parseComments appends to, while the current adapter
				// keeps the old list until it is replaced below.
				comments = new ArrayList(comments);
				new Thread() {
					public void run() {
						parseComments(dishId, pageNumber);
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								try {
									commentAdapter = new CommentAdapter(context,comments);
									commentAdapter.notifyDataSetInvalidated();
									commentListView.setAdapter(commentAdapter);
									// Load-more is turned off only when the whole list is empty,
									// not when a page adds nothing.
									if (comments.size() == 0) {
										commentListView.setPullLoadEnabled(false);
									} 
								} catch (Exception e) {
									e.printStackTrace();
								}
								stopRefreshAndLoad();
							}
						});
					};
				}.start();
			}

		}, 2000);
	}
}
