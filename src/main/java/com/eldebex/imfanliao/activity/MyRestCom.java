/*
 * Lets a signed-in user review one restaurant, with an overall rating, taste, service and
 * environment ratings, a text comment and up to four photos. onCreate reads the user from the
 * "user" preferences and the restaurant id and name from intent extras, then hands this activity
 * to the back, submit and four photo-slot listener objects. onActivityResult uses photoIndex to
 * choose the slot. A camera result (code 1) or gallery pick (code 0) is scaled to one fifth, saved
 * as tempN.jpg and shown. submitRestComment stores the server's result_flag in resultFlag, and
 * uploadFile posts a photo and returns its uuid.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.common.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.json.JSONObject;

public class MyRestCom extends Activity {
	private Button backButton;
	private Button submitButton;
	/**
	 * Index of the dialog item checked first; as an unset int field it starts at 0, the first
	 * entry.
	 */
	int selectedChoice;
	Handler handler =new CommentHandler(this);
	SharedPreferences userPrefs;
	String username;
	String userId;
	private ImageView photoView1;
	private ImageView photoView2;
	private ImageView photoView3;
	private ImageView photoView4;
	private Bitmap photo;
	/**
	 * Slot number, 1 to 4, that picks both the tempN.jpg name and the ImageView in
	 * onActivityResult; other values update no slot.
	 */
	int photoIndex;
	File photoFile1;
	File photoFile2;
	File photoFile3;
	File photoFile4;
	private File photoFile5 = null;
	private File photoFile6 = null;
	private File photoFile7 = null;
	private File photoFile8 = null;
	StringBuffer buffer = new StringBuffer();
	/**
	 * Resolved once, when the class loads, from the app.server system property or the built-in
	 * default.
	 */
	private static String serverAddress = System.getProperty("app.server", "203.0.113.10:8082");          // 服务器API地址 
	/**
	 * Static, so it is shared by all instances and fixed after class loading.
	 */
	private static String uploadUrl = "http://" + serverAddress + "/app_api/upload";  // 服务器图片上传地址
	
	LoadingDialog loadingDialog;
	int tasteScore;
	int serviceScore;
	int environmentScore;
	/**
	 * Set only by submitRestComment; it stays 0, or its last value, when a call fails.
	 */
	int resultFlag;
	float ratingValue;
	String photoUuid1;
	String photoUuid2;
	String photoUuid3;
	String photoUuid4;
	String comment;
	
	String restId;
	private String restName;
	private TextView restNameView;
	RatingBar totalRatingBar;
	RatingBar tasteRatingBar;
	RatingBar serviceRatingBar;
	RatingBar environmentRatingBar;
	EditText commentEdit;

	
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myrestcom);
        ActivityHelper.init();
        ActivityHelper.init(this);
        
		userPrefs = this.getSharedPreferences("user",
				Activity.MODE_PRIVATE);

		username = userPrefs.getString("username", null);
		// Null when the key was never stored.
		userId = userPrefs.getString("userid", null);
		
		
		backButton = (Button) findViewById(R.id.btn_back);
		restNameView = (TextView) findViewById(R.id.myrestcom_resname);
		totalRatingBar = (RatingBar) findViewById(R.id.rescom_ratingBar_total);
		tasteRatingBar = (RatingBar) findViewById(R.id.rescom_ratingBar_taste);
		photoView1 = (ImageView) this.findViewById(R.id.myrestcom_image01);
		photoView2 = (ImageView) this.findViewById(R.id.myrestcom_image02);
		photoView3 = (ImageView) this.findViewById(R.id.myrestcom_image03);
		photoView4 = (ImageView) this.findViewById(R.id.myrestcom_image04);
		// A step of 1 keeps the taste, service and environment bars on whole stars, such as 3.0.
		// The total bar keeps the step size set in the layout.
		tasteRatingBar.setStepSize(1);
		serviceRatingBar = (RatingBar) findViewById(R.id.rescom_ratingBar_service);
		serviceRatingBar.setStepSize(1);
		environmentRatingBar = (RatingBar) findViewById(R.id.rescom_ratingBar_environment);
		environmentRatingBar.setStepSize(1);
		commentEdit = (EditText) findViewById(R.id.rescom_comment);	
		submitButton = (Button)findViewById(R.id.rescom_button);
		
		// The extras are "res_id" and "res_name"; a missing extra gives null.
		restId = getIntent().getStringExtra("res_id");
		restName = getIntent().getStringExtra("res_name");
		restNameView.setText(restName);

		// Each listener is given this activity so it can read and set the fields here.
		backButton.setOnClickListener(new BackClickListener(this));
		submitButton.setOnClickListener(new CommentClickListener(this));
		
		
		photoView1.setOnClickListener(new Photo1ClickListener(this));		
		photoView2.setOnClickListener(new Photo2ClickListener(this));		
		photoView3.setOnClickListener(new Photo3ClickListener(this));		
		photoView4.setOnClickListener(new Photo4ClickListener(this));
    }
    
    /**
     * Two entries, index 0 and 1, with selectedChoice checked first. The item, cancel and confirm
     * listeners all receive this activity.
     */
    public final void showUploadChoiceDialog() {  
        final String[] mChoiceArray = new String[] { "拍照上传", "图库上传" };  
        AlertDialog.Builder builder = new AlertDialog.Builder(this);  
        builder.setTitle("上传方式");  
        builder.setSingleChoiceItems(mChoiceArray, selectedChoice, new SourceChoiceListener(this));  
        builder.setNegativeButton("取消", new DialogCancelListener2(this));  
        builder.setPositiveButton("确定", new PhotoSourceListener2(this));  
        builder.create().show();  
    }
    
    /**
     * Calls ApiClient.addResComment and parses a reply shaped like {"Response":{"result_flag":n}}.
     * Any exception, such as a missing Response object or a missing result_flag key, is caught and
     * printed, and resultFlag then keeps its previous value.
     */
    protected final void submitRestComment(String resId, String userId, String comment, float star, int tasteScore, int serviceScore, int environmentScore, String picture) {
    	ApiClient client = ApiClient.getInstance();
    	String ret = null;
    	
    	try {
    		ret = client.addResComment(resId, userId, comment, star, tasteScore, serviceScore, environmentScore, picture);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject object = new JSONObject(ret);
				JSONObject response = object.getJSONObject("Response");
				resultFlag = response.getInt("result_flag");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * The camera branch (code 1) needs RESULT_OK, while the gallery branch (code 0) only needs
     * non-null data. super.onActivityResult runs exactly once on every path.
     */
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // 拍照 
        if (requestCode == 1 && resultCode == RESULT_OK) {  
                // 调用系统拍照功能后,进行图片保存,缩放,显示处理  
                if(photoIndex == 1)
                {
                	// Reads the slot's file from the root of external storage, where the camera
                	// was expected to write it.
                	photo = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath()+"/temp1.jpg");
                }
                else if(photoIndex == 2){
                	photo = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath()+"/temp2.jpg");
                }
                else if(photoIndex == 3){
                	photo = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath()+"/temp3.jpg");
                }
                else if(photoIndex == 4){
                	photo = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath()+"/temp4.jpg");
                }
                	
                // A null result, from a missing or undecodable file, skips scaling, saving and
                // display.
                if(photo!=null)
                {
                	// 为防止原始图片过大导致内存溢出,这里先缩小原图显示  
                    float width = photo.getWidth(); 
                    float height = photo.getHeight(); 
                    // 设置想要的大小 
                    float newWidth = width/5.0F; 
                    float newHeight = height/5.0F; 
                    photo = BitmapUtils.scale(photo, newWidth, newHeight);
                    //compress
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
			  		photo.compress(Bitmap.CompressFormat.JPEG, 10, baos);
                    if(photoIndex == 1)
                    {
                    	// Replaces temp1.jpg with the smaller bitmap, so the file for this slot
                    	// holds the reduced image.
                    	saveBitmap("temp1", photo);                   
    					photoView1.setImageBitmap(photo);
                    }	
                    else if(photoIndex == 2){
                    	saveBitmap("temp2", photo);                   
    					photoView2.setImageBitmap(photo);
                    }
                    else if(photoIndex == 3){
                    	saveBitmap("temp3", photo);                   
    					photoView3.setImageBitmap(photo);
                    }
                    else if(photoIndex == 4){
                    	saveBitmap("temp4", photo);                   
    					photoView4.setImageBitmap(photo);
                    }
                
                }
        }  
  
        // 相册选取 
        if (requestCode == 0 && data != null) {  
        		Uri uri = data.getData();  
                // Resolves the picked URI to a file path through the MediaStore DATA column.
                Cursor cursor = managedQuery(uri, new String[] { Media.DATA }, null, null, null);  
                int index = cursor.getColumnIndexOrThrow(Media.DATA);  
                cursor.moveToFirst();
                
                String picPath = cursor.getString(index);
                photo = BitmapFactory.decodeFile(picPath); 
                // The early return calls super first, so the final super call is not reached
                // twice.
                if (photo == null) {
                	super.onActivityResult(requestCode, resultCode, data);
                	return;
                }
                
                float width = photo.getWidth(); 
                float height = photo.getHeight(); 
                // 设置想要的大小 
                float newWidth = width/5.0F; 
                float newHeight = height/5.0F; 
                photo = BitmapUtils.scale(photo, newWidth, newHeight);
                //compress
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
		  		photo.compress(Bitmap.CompressFormat.JPEG, 10, baos);
                // The same slot dispatch as the camera branch; a gallery pick also overwrites
                // tempN.jpg.
                if(photoIndex == 1)
                {
                	saveBitmap("temp1", photo);                   
					photoView1.setImageBitmap(photo);
                }	
                else if(photoIndex == 2){
                	saveBitmap("temp2", photo);                   
					photoView2.setImageBitmap(photo);
                }
                else if(photoIndex == 3){
                	saveBitmap("temp3", photo);                   
					photoView3.setImageBitmap(photo);
                }
                else if(photoIndex == 4){
                	saveBitmap("temp4", photo);                   
					photoView4.setImageBitmap(photo);
                }
        }  
  
        super.onActivityResult(requestCode, resultCode, data);  
    }
    
    @SuppressWarnings("resource")
	private static void saveBitmap(String name, Bitmap bm) {   
        File f = new File("/sdcard/"+ name + ".jpg");
        try {    
            f.createNewFile();  
        } catch (IOException e) {    
            Log.v("在保存图片时出错",e.toString());  
        }  
        FileOutputStream fos = null;
        try {  
            fos = new FileOutputStream(f);  
        } catch (FileNotFoundException e) {    
            e.printStackTrace();  
            return;
        }  
        
        bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);   
        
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
     * Sends no request and returns null when name is null or empty, or when file is null.
     * Otherwise it posts multipart parts "name" (text) and "upload" (the file, labelled with
     * name). IOException from the request propagates, and the connection is released in the
     * finally block.
     */
    public static String uploadFile(File file, String name) throws IOException {  
        HttpClient httpclient = new HttpClient();  
  
        PostMethod postMethod = new PostMethod(uploadUrl);  
        String resp = null;  
  
        System.out.println("upload res " + name);  
         
        if(name != null && !"".equals(name) && file != null) {  
	            Part[] parts = new Part[2];  
	            parts[0] = new StringPart("name", name);  
	            parts[1] = new FilePart("upload", name, file); 
	             
	            postMethod.setRequestEntity(new MultipartRequestEntity(parts, postMethod.getParams()));  
	            try {
	            httpclient.executeMethod(postMethod); 
	            
	            String body = postMethod.getResponseBodyAsString();
	            
	            // Captures the first "uuid" string value written with no whitespace around the
	            // colon; for example, {"uuid":"x9","n":2} gives x9. Without a match the method
	            // returns null.
	            Pattern pattern = Pattern.compile("\"uuid\":\"([^\"]*)\"");  
	            Matcher matcher = pattern.matcher(body);  
	            if (matcher.find()) {  
	                resp = matcher.group(1);  
	            } 
	            } finally {
	            	postMethod.releaseConnection();
	            }
        }  
        return resp;  
    }
}
