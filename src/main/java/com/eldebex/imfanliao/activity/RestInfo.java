/*
 * Shows one restaurant's details and a paged list of its comments, and lets the user upload a menu
 * photo taken with the camera or picked from the gallery. onCreate reads rest_id from the intent
 * and the user id and location from the "user" preferences, then shows a loading dialog and starts
 * RestInfoLoadThread. It then binds the views and gives each control its own listener object that
 * holds this activity. loadRestInfo and loadComments make a blocking network call on whatever
 * thread calls them, and report only by filling restBean and commentList. List refresh, load-more
 * and picture results all go through handler, so their follow-up work runs on the main thread.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.RestCommentAdapter;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.RestCom;
import com.eldebex.imfanliao.bean.Record;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.common.LoadingDialog;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.util.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestInfo extends Activity implements ListViewListener{
	
	 public RestInfo activityRef;
	 /**
	  * Static, so one counter is shared by every RestInfo instance rather than reset for each
	  * screen.
	  */
	 static int refreshCount = 0;
	 /**
	  * Null when the starting intent has no "rest_id" extra; it is also put into menuUploadUrl.
	  */
	 String restId;
	 String username;
     String userId;
     /**
      * Kept as strings; the coordinate defaults are applied in onCreate when the preferences have
      * no value.
      */
     String latitude;
     String longitude;
     ImageLoader dataLoader;
     /**
      * Replaced by a new Record for each entry loadRestInfo parses, so after a load it holds the
      * last entry returned.
      */
     Record restBean;
     TextView resNameText;
     ImageView restImage;
     private TextView photoMenuText;
     TextView avgPriceText;
     RatingBar ratingBar;
     private LinearLayout bookButtonLayout;
     private LinearLayout dishOrderLayout;
     private TextView shareButton;
     private TextView keepButton;
     private TextView vipButton;
     private Button backButton;
     
     TextView addressText;
     private RelativeLayout addressLayout;   
     TextView phoneText;
     private RelativeLayout phoneLayout;
     
     private TextView routeButton;
     private TextView branchButton;
     private TextView otherButton;
     
     RelativeLayout couponLayout;
     RelativeLayout cardLayout;
     TextView discountText;
     TextView creditDiscountText;
     
 	/**
 	 * The most recent camera or gallery image after scaling; null if decoding failed.
 	 */
 	private Bitmap pickedBitmap;
	private StringBuffer tempBuffer = new StringBuffer();
	private File tempDir = null;
	
    LoadingDialog loadingDialog;
    SharedPreferences userPrefs;
    
    /*添加评论相关初始化*/ 
    ArrayList commentList = new ArrayList();
    XListView commentListView;
    RestCommentAdapter commentAdapter;
    ScrollView scrollView;
    int membershipResult;
    int commentPage = 0;  //用于翻页
    int pageNumber = 1;
    int collectResult;
     
    String uploadUuid; 
    /* 初始化结束 */
    private static String serverAddress = System.getProperty("app.server", "203.0.113.10:8082");
   
    /**
     * Holds only the path until onCreate rebuilds it with the res_id and user_id query. Because it
     * is static, the last RestInfo created sets it for every instance.
     */
    static String menuUploadUrl = "http://" + serverAddress + "/app_api/canMenuUpload";
     
    // 结束评论列表的刷新和加载状态
    static void stopListLoading(RestInfo info) {
    	info.commentListView.stopRefresh();
    	info.commentListView.stopLoadMore();
    }
     
    /**
     * Returns the server's Response.result_flag, e.g. 1 for {"Response":{"result_flag":1}}. It
     * returns -1 when the reply is null or any parse or network exception is thrown.
     */
    protected static int requestAddCollect(String user_id, String res_id) {
		
		int result_flag = -1;
 	   // The returned instance is not kept; the API methods below are called statically.
 	   ApiClient.getInstance();
 	   try {
 		   String apiReturn = ApiClient.addResCollect(user_id,res_id);
              
 		   Log.v("ret", apiReturn);
                      
               if (apiReturn != null) {
             JSONObject retJson = new JSONObject(apiReturn);
             JSONObject resJson = retJson.getJSONObject("Response");
             result_flag = resJson.getInt("result_flag");
            }
 	 } catch (Exception e) {
             e.printStackTrace();
         }
		return result_flag;
	}
    /**
     * Same as requestAddCollect, but it calls ApiClient.addResVip. The -1 fallback is the same.
     */
    protected static int requestAddVip(String user_id, String res_id) {
   		
    	int result_flag = -1;
     	   ApiClient.getInstance();
     	   try {
     		   String apiReturn = ApiClient.addResVip(user_id,res_id);
                  
     		   Log.v("ret", apiReturn);
                          
                   if (apiReturn != null) {
                 JSONObject retJson = new JSONObject(apiReturn);
                 JSONObject resJson = retJson.getJSONObject("Response");
                 result_flag = resJson.getInt("result_flag");
                }
     	 } catch (Exception e) {
                 e.printStackTrace();
             }
   		return result_flag;
   	}
    
    /**
     * Writes b as a full-quality JPEG to /sdcard/<name>.jpg, replacing any file with that name;
     * e.g. "temp1" gives /sdcard/temp1.jpg. If the stream cannot be opened it returns without
     * writing. Errors from create, flush and close are only logged.
     */
    private static void saveBitmapToSdcard(String name, Bitmap b) {
		File file = new File("/sdcard/" + name + ".jpg");  
		try {
			file.createNewFile();
		} catch (IOException e) {
			Log.v("在保存图片时出错",e.toString());
		}
		FileOutputStream fos = null;
		try {
		    fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		b.compress(Bitmap.CompressFormat.JPEG, 100, fos); 
		try {
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when at least one installed activity matches the intent, so a caller can check before
	 * startActivity instead of hitting ActivityNotFoundException.
	 */
	public static boolean canResolveIntent(Context context, Intent intent)
		{
		    PackageManager pm = context.getPackageManager();
		    List list = pm.queryIntentActivities(intent,
		            PackageManager.GET_ACTIVITIES);
		    return list.size() > 0;
		}
    
    
    /**
     * RestInfoHandler bound to this activity; onActivityResult sends it message 4, and the list
     * callbacks post runnables to it.
     */
    Handler handler = new RestInfoHandler(this);
    /**
     * Index preselected in showUploadDialog's choice list; 0 is the first option, camera upload.
     */
    int uploadWay = 0;
    /**
     * The camera image is read from the external storage root under this name, and its scaled copy
     * is saved to /sdcard/ under the part before the dot.
     */
    String tempImageName = "temp1.jpg";
    File tempFile = null;
    
    
	@Override
	public void onRefresh() {
				
    	// The refresh work runs 1.5 s later on the main thread; the list stays in its refreshing
    	// state until stopListLoading is called.
    	handler.postDelayed(new RestInfoAdapterRefreshRunnable(this),1500);
		
	}
	
	/**
	 * Fetches getResInfo and turns each can_resinfo_list entry into a new Record. An empty list
	 * leaves restBean unchanged, and any exception is caught and logged.
	 */
	protected final void loadRestInfo(String res_id) {

	  	   ApiClient.getInstance();
	  	   
	  	   try {
	  		   
	  		   String apiReturn = ApiClient.getResInfo(res_id);
	               
	  		   Log.v("ret", apiReturn);
	              
	               if (apiReturn != null){
	                  JSONObject retJson = new JSONObject(apiReturn);
	                  JSONObject resJson = retJson.getJSONObject("Response");
	                  JSONArray resArray = resJson.getJSONArray("can_resinfo_list");
	                  
	                  for (int i = 0; i < resArray.length(); i++)
	                  {   	            		
	              		// Record fields are reused: title is the name, extra the icon, summary the
	              		// average price, url the address, imageUrl the telephone, author the
	              		// score, tag and note the latitude and longitude.
	              		restBean = new Record();
	              		JSONObject obj = resArray.getJSONObject(i);
	              		
	              		restBean.setTitle(obj.getString("res_name"));
	              		restBean.setExtra(obj.getString("icon"));
	              		restBean.setSummary(obj.getString("avg_price"));
	              		restBean.setUrl(obj.getString("address"));
	              		restBean.setImageUrl(obj.getString("telephone"));
	              		// getInt throws on a non-numeric value; the catch below then leaves
	              		// restBean filled only up to this point.
	              		restBean.setCount(obj.getInt("accept_vip"));
	              		restBean.setTotal(obj.getInt("discount_type"));
	              		restBean.setAuthor(obj.getString("score")); 
	              		restBean.setStartDate(obj.getString("discount_drpt"));
	              		restBean.setEndDate(obj.getString("credit_discount"));
	              		restBean.setTag(obj.getString("latitude"));
	              		restBean.setNote(obj.getString("longitude"));
	              		restBean.setWidth(obj.getInt("corporate_type"));             
	                  }
	              } 
	  	   }catch (Exception e) {
	               e.printStackTrace();
	           }         
	}
	/**
	 * Appends one page of comments for res_id to commentList without clearing it. If parsing fails
	 * partway, the items added before the failure stay in the list.
	 */
	protected final void loadComments(String res_id, int page) {

  	   ApiClient.getInstance();
  	   try {
  		   String apiReturn = ApiClient.getResComments(res_id, page);
              
  		   Log.v("ret", apiReturn);
                  
               if (apiReturn != null) {
                   	
                	JSONObject retJson = new JSONObject(apiReturn);
                    JSONObject resJson = retJson.getJSONObject("Response");
                    JSONArray commentArray = resJson.getJSONArray("res_comment_list");	    
                    
                   for (int i = 0; i < commentArray.length(); i++)
                   	
                   {   	            		
               		JSONObject obj = commentArray.getJSONObject(i);
               		RestCom restCom = new RestCom();
              	    restCom.setUserId(obj.getString("user_id"));
               		restCom.setComment(obj.getString("comment"));
               		restCom.setCreateTime(obj.getString("create_time"));
               		restCom.setScore(obj.getString("score"));
               		restCom.setPicture(obj.getString("picture"));
               		commentList.add(restCom);
               	
             }
               }
  	 } catch (Exception e) {
               e.printStackTrace();
           } 		
	}

	@Override
	public void onLoadMore() {
	
		// Waits 2 s before RestInfoPageNextRunnable runs on the main thread.
		handler.postDelayed(new RestInfoPageNextRunnable(this),2000);
		
	}
	
	
	
	/**
	 * A single-choice dialog between camera and gallery upload. DialogChoiceListener receives the
	 * selection, and UploadConfirmListener or DialogCancelListener3 close it.
	 */
	public final void showUploadDialog() {
	    // 上传方式的选项文本
	    final String[] way_options = new String[] { "拍照上传", "图库上传" };
	    AlertDialog.Builder way_builder = new AlertDialog.Builder(this);
	    way_builder.setTitle("上传方式").setSingleChoiceItems(way_options, uploadWay,
	            new DialogChoiceListener(this))
	            .setNegativeButton("取消", new DialogCancelListener3(this))
	            .setPositiveButton("确定", new UploadConfirmListener(this));
	    way_builder.create().show();  		
	}
	
	
	 /**
	  * Request code 1 is the camera result read from the fixed temp file; request code 0 is a
	  * gallery pick resolved through MediaStore.
	  */
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {		    
		
		if (requestCode == 1 && resultCode == RESULT_OK) {
	        pickedBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath()+"/"+tempImageName);
     	    
	        if (pickedBitmap != null) {
	        	float width = pickedBitmap.getWidth();
	        	float height = pickedBitmap.getHeight();	    		
	        	// Passes one fifth of each dimension as floats, e.g. 2000x1500 gives 400.0 and
	        	// 300.0.
	        	pickedBitmap = BitmapUtils.scale(pickedBitmap ,width / 5, height  /5);
	    		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
	    		pickedBitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
	        	File file = tempDir;
				// The substring before the first dot turns "temp1.jpg" into "temp1", so the scaled
				// image is saved as /sdcard/temp1.jpg at quality 100.
				saveBitmapToSdcard(tempImageName.substring(0,tempImageName.indexOf(".")),pickedBitmap);
	        	    		
	    	}
		}
		 
		// This branch checks only for returned data, not resultCode.
		if (requestCode == 0 && data != null) {
	        Uri uriImageFromGalley = data.getData();
	        String[] proj = { MediaStore.Images.Media.DATA };          
	        // managedQuery ties the cursor to this activity's lifecycle. The DATA column gives the
	        // image's file path.
	        Cursor cursor = managedQuery(uriImageFromGalley, proj, null, null, null);     
	        int column_index = cursor
	        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        // Only the first row is read; a content URI refers to a single image.
	        cursor.moveToFirst();
	        pickedBitmap = BitmapFactory.decodeFile(cursor.getString(column_index));
	        if (pickedBitmap != null) {
	        float width = pickedBitmap.getWidth();
	    	float height = pickedBitmap.getHeight();	    		
	    	pickedBitmap = BitmapUtils.scale(pickedBitmap ,width / 5, height  /5);
    		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
    		pickedBitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
    		File file = tempDir;
			saveBitmapToSdcard(tempImageName.substring(0,tempImageName.indexOf(".")),pickedBitmap);
	        }
			
	    		
		}
		
		// Sent for both request codes when the camera or gallery returned a result, so a cancel
		// does not upload the earlier image again.
		if ((requestCode == 0 || requestCode == 1) && resultCode == RESULT_OK) {
			Message msg = new Message();
			msg.what = 4;
			handler.sendMessage(msg);
		}
	 
 super.onActivityResult(requestCode, resultCode, data);}

    /**
     * RestInfoLoadThread starts before any findViewById call. Messages it sends to handler are
     * handled on the main thread only after onCreate returns, when all the views below are bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        activityRef = this;
        this.setContentView(R.layout.resinfo);
        
    	ActivityHelper.getInstance();
    	ActivityHelper.addActivity(this);                
        restId = getIntent().getStringExtra("rest_id");
           
        userPrefs = this.getSharedPreferences("user",Context.MODE_PRIVATE);
        // username and userId are null when no user is stored, and userId then shows up as the
        // text "null" in menuUploadUrl.
        username = userPrefs.getString("username",null);
     	userId = userPrefs.getString("userid",null);       				
     	latitude = userPrefs.getString("latitude","39.116"); //default latitude
     	longitude = userPrefs.getString("longitude","116.816"); //default longitude
        
        dataLoader = new ImageLoader(activityRef);
        loadingDialog = new LoadingDialog(RestInfo.this,"加载中......");
        // The dialog can be dismissed with the back key but not by touching outside it.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        new RestInfoLoadThread(this).start();      
        
        
        resNameText = (TextView)findViewById(R.id.text_resname);  
        restImage = (ImageView)findViewById(R.id.imageView1);
        photoMenuText = (TextView) findViewById(R.id.menu_photo);
        avgPriceText = (TextView)findViewById(R.id.text_avgprice);
        ratingBar = (RatingBar)findViewById(R.id.room_ratingbar);
        bookButtonLayout = (LinearLayout)findViewById(R.id.book_button);
        dishOrderLayout = (LinearLayout)findViewById(R.id.dishorder_button);
        shareButton = (TextView) findViewById(R.id.share_button);
        keepButton = (TextView) findViewById(R.id.keep_button);
        vipButton = (TextView) findViewById(R.id.vip_button);
        addressText = (TextView) findViewById(R.id.resinfo_address);
      
        creditDiscountText = (TextView) findViewById(R.id.credit_discount);
        addressLayout = (RelativeLayout) findViewById(R.id.resinfoaddress);
        phoneText = (TextView) findViewById(R.id.resinfo_phone);
        phoneLayout = (RelativeLayout) findViewById(R.id.resinfophone);
        routeButton = (TextView) findViewById(R.id.requestroute);
       
        branchButton = (TextView) findViewById(R.id.branchrest);
        otherButton = (TextView)findViewById(R.id.otherrest);      
        backButton = (Button) findViewById(R.id.btn_back);
       
        couponLayout = (RelativeLayout) findViewById(R.id.restinfo_quan);
        cardLayout = (RelativeLayout) findViewById(R.id.restinfo_ka);
        discountText = (TextView) findViewById(R.id.discount_drpt);
       
        scrollView = (ScrollView) findViewById(R.id.scrollview);
       
        commentListView = (XListView) findViewById(R.id.restcomlistview);
        // Turns on the load-more footer, so onLoadMore fires when the user pulls past the end of
        // the list.
        commentListView.setPullLoadEnabled(true);
        commentListView.setXListViewListener(this);     
        menuUploadUrl = "http://" + serverAddress + "/app_api/canMenuUpload?res_id=" + restId + "&user_id=" + userId;
        
        
        // Each control gets its own listener class that holds this activity and reaches its fields
        // directly.
        backButton.setOnClickListener(new FinishClickListener3(this));
        bookButtonLayout.setOnClickListener(new BookingClickListener(this));
        photoMenuText.setOnClickListener(new PhotoUploadClickListener(this));
        restImage.setOnClickListener(new BigPicClickListener(this));
        dishOrderLayout.setOnClickListener(new MenutipClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        keepButton.setOnClickListener(new RestInfoOrderListener(this));
        vipButton.setOnClickListener(new MembershipClickListener(this));
        addressLayout.setOnClickListener(new MapNavigationClickListener(this));
        addressText.setOnClickListener(new MapLabelClickListener(this));
        phoneLayout.setOnClickListener(new PhoneLayoutClickListener(this));
        phoneText.setOnClickListener(new PhoneTextClickListener(this));
        routeButton.setOnClickListener(new ShakeClickListener(this));
       
        branchButton.setOnClickListener(new BranchRestClickListener(this));
        otherButton.setOnClickListener(new OtherRestClickListener(this));

        couponLayout.setOnClickListener(new DiscountClickListener(this));
        cardLayout.setOnClickListener(new DiscountAltClickListener(this));
        
    } 
}
