/*
 * Lets a signed-in user comment on one dish, with a star rating and up to four photos. onCreate
 * reads the user from the "user" preferences and the dish from the intent extras, then hands this
 * activity to the back, submit and four photo-slot listener objects. Photos come back through
 * onActivityResult, which uses photoIndex (1–4) to pick the temp file and the ImageView. Request
 * code 1 is the camera and code 0 is the gallery; both scale the bitmap to one fifth, save it as
 * tempN.jpg and show it. submitDishComment stores the server's result_flag in resultFlag, and
 * uploadFile posts a file and returns the uuid the server sends back.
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

public class MyDishCom extends Activity {
	private Button backButton;
	private Button submitButton;
	/**
	 * Index of the item checked first when the upload-choice dialog opens; 0 checks the first of
	 * its two entries.
	 */
	int selectedChoice = 0;
	Handler handler =new CommentResultHandler(this);
	SharedPreferences userPrefs;
	String username;
	String userId;
	private ImageView photoView1;
	private ImageView photoView2;
	private ImageView photoView3;
	private ImageView photoView4;
	private Bitmap photoBitmap;
	/**
	 * Slot number, 1 to 4, that onActivityResult reads to choose both the tempN.jpg name and the
	 * ImageView; any other value leaves every slot unchanged.
	 */
	int photoIndex;
	private File photoFile1 = null;
	private File photoFile2 = null;
	private File photoFile3 = null;
	private File photoFile4 = null;
	File tempPhotoFile3;
	File tempPhotoFile4;
	File tempPhotoFile1;
	File tempPhotoFile2;
	StringBuffer buffer = new StringBuffer();
	/**
	 * Read once, when the class loads, from the app.server system property, falling back to the
	 * built-in host:port. Setting the property later changes neither this value nor uploadUrl.
	 */
	private static String serverAddress = System.getProperty("app.server", "203.0.113.10:8082");          // 服务器API地址 
	/**
	 * Static, so every instance posts uploads to the same endpoint.
	 */
	private static String uploadUrl = "http://" + serverAddress + "/app_api/upload";  // 服务器图片上传地址
	
	LoadingDialog loadingDialog;
	String comment;
	float rating;
	String restId;
	String dishId;
	String photoUuid1;
	String photoUuid2;
	String photoUuid3;
	String photoUuid4;

	private String dishName;
	private TextView dishNameView;
	RatingBar totalRatingBar;
	EditText commentEdit;
	
	/**
	 * Written only by submitDishComment. It starts at 0 and keeps its last value when a submit
	 * call fails.
	 */
	int resultFlag;
	
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydishcom);
        ActivityHelper.init();
        ActivityHelper.init(this);
        
		userPrefs = this.getSharedPreferences("user",
				Activity.MODE_PRIVATE);

		// Each is null when nothing was stored under that key.
		username = userPrefs.getString("username", null);
		userId = userPrefs.getString("userid", null);
		
        dishNameView = (TextView) findViewById(R.id.mydishcom_dishname);			
		backButton = (Button) findViewById(R.id.btn_back);
		totalRatingBar = (RatingBar) findViewById(R.id.dishcom_ratingBar_total);
		
		photoView1 = (ImageView) this.findViewById(R.id.mydishcomimage01);
		photoView2 = (ImageView) this.findViewById(R.id.mydishcomimage02);
		photoView3 = (ImageView) this.findViewById(R.id.mydishcomimage03);
		photoView4 = (ImageView) this.findViewById(R.id.mydishcomimage04);
		commentEdit = (EditText) findViewById(R.id.dishcom_comment);	
		submitButton = (Button)findViewById(R.id.dishcom_button);
		
		restId = getIntent().getStringExtra("rest_id");
		dishId = getIntent().getStringExtra("dish_id");
		dishName = getIntent().getStringExtra("dish_name");
		dishNameView.setText(dishName);

		// Every listener gets this activity so it can reach the fields and methods here.
		backButton.setOnClickListener(new FinishDishListener(this));
		submitButton.setOnClickListener(new SubmitCommentListener(this));
		photoView1.setOnClickListener(new PickPhotoSlot1Listener(this));
		
		photoView2.setOnClickListener(new PickPhotoSlot2Listener(this));
		
		photoView3.setOnClickListener(new PickPhotoSlot3Listener(this));
		
		photoView4.setOnClickListener(new PickPhotoSlot4Listener(this));
    }
    
    /**
     * Sends the comment through ApiClient.addDishComment and parses a reply shaped like
     * {"Response":{"result_flag":n}}. Any exception, such as a missing Response object or a
     * missing result_flag key, is caught and printed, and resultFlag then keeps its earlier value.
     */
    protected final void submitDishComment(String resId, String dishId, String userId, String comment, float rating, String picture) {
	    	ApiClient client = ApiClient.getInstance();
	    	String ret = null;
	    	
	    	try {
	    		ret = client.addDishComment(resId, dishId, userId, comment, rating, picture);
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
     * The two branches are independent. The camera branch (code 1) needs RESULT_OK, while the
     * gallery branch (code 0) only needs non-null data. Every path reaches super.onActivityResult
     * exactly once.
     */
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // 拍照 
        if (requestCode == 1 && resultCode == RESULT_OK) {  
                // 调用系统拍照功能后,进行图片保存,缩放,显示处理  
                if(photoIndex == 1)
                {
                	// Reads back the file the camera was expected to write at the root of external
                	// storage for this slot.
                	photoBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath()+"/temp1.jpg");
                }
                else if(photoIndex == 2){
                	photoBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath()+"/temp2.jpg");
                }
                else if(photoIndex == 3){
                	photoBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath()+"/temp3.jpg");
                }
                else if(photoIndex == 4){
                	photoBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath()+"/temp4.jpg");
                }
                	
                // decodeFile returns null when the file is missing or cannot be decoded; nothing
                // is then saved or shown.
                if(photoBitmap!=null)
                {
                	// 为防止原始图片过大导致内存溢出,这里先缩小原图显示  
                    float width = photoBitmap.getWidth();
                    float height = photoBitmap.getHeight();
                    // Each side is divided by 5; for example, a 2000×1500 photo asks
                    // BitmapUtils.scale for 400×300.
                    float scaleWidth = width/5.0F;
                    float scaleHeight = height/5.0F;
                    photoBitmap = BitmapUtils.scale(photoBitmap, scaleWidth, scaleHeight);
                    //compress
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
			  		photoBitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
                    if(photoIndex == 1)
                    {
                    	// Overwrites temp1.jpg with the reduced bitmap, so the file for this slot
                    	// now holds the smaller image.
                    	saveBitmap("temp1", photoBitmap);                   
    					photoView1.setImageBitmap(photoBitmap);
                    }	
                    else if(photoIndex == 2){
                    	saveBitmap("temp2", photoBitmap);                   
    					photoView2.setImageBitmap(photoBitmap);
                    }
                    else if(photoIndex == 3){
                    	saveBitmap("temp3", photoBitmap);                   
    					photoView3.setImageBitmap(photoBitmap);
                    }
                    else if(photoIndex == 4){
                    	saveBitmap("temp4", photoBitmap);                   
    					photoView4.setImageBitmap(photoBitmap);
                    }
                
                }
        }  
  
        // 相册选取 
        if (requestCode == 0 && data != null) {  
        		Uri uri = data.getData();  
                // Looks up the file path of the picked image in the MediaStore DATA column of the
                // returned URI.
                Cursor cursor = managedQuery(uri, new String[] { Media.DATA }, null, null, null);  
                int index = cursor.getColumnIndexOrThrow(Media.DATA);  
                cursor.moveToFirst();
                
                String picPath = cursor.getString(index);
                photoBitmap = BitmapFactory.decodeFile(picPath); 
                // Calls super itself before returning early, so the final super call is not
                // reached twice.
                if (photoBitmap == null) { super.onActivityResult(requestCode, resultCode, data); return; }
                
                float width = photoBitmap.getWidth(); 
                float height = photoBitmap.getHeight(); 
                // 设置想要的大小 
                float newWidth = width/5.0F; 
                float newHeight = height/5.0F; 
                photoBitmap = BitmapUtils.scale(photoBitmap, newWidth, newHeight);
                // compress
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
		  		photoBitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
                // The same slot dispatch as the camera branch, so a gallery pick also replaces
                // tempN.jpg.
                if(photoIndex == 1)
                {
                	saveBitmap("temp1", photoBitmap);                   
					photoView1.setImageBitmap(photoBitmap);

                }	
                else if(photoIndex == 2){
                	saveBitmap("temp2", photoBitmap);                   
					photoView2.setImageBitmap(photoBitmap);
                }
                else if(photoIndex == 3){
                	saveBitmap("temp3", photoBitmap);                   
					photoView3.setImageBitmap(photoBitmap);
                }
                else if(photoIndex == 4){
                	saveBitmap("temp4", photoBitmap);                   
					photoView4.setImageBitmap(photoBitmap);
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
     * Builds a dialog with two entries, index 0 and 1, with selectedChoice checked first. The
     * item, cancel and confirm listeners each receive this activity.
     */
    public final void showUploadChoiceDialog() {  
        final String[] mChoiceArray = new String[] { "拍照上传", "图库上传" };  
        AlertDialog.Builder builder = new AlertDialog.Builder(this);  
        builder.setTitle("上传方式");  
        builder.setSingleChoiceItems(mChoiceArray, selectedChoice, new ChoiceListener(this));  
        builder.setNegativeButton("取消", new DialogCancelListener(this));  
        builder.setPositiveButton("确定", new PhotoSourceListener(this));  
        builder.create().show();  
    }
    
    /**
     * Returns null without sending anything when name is null or empty, or when file is null.
     * Otherwise it posts a multipart body with a "name" text part and an "upload" file part
     * carrying that name. An IOException from the request reaches the caller, and the connection
     * is released either way.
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
	            
	            // Takes the first "uuid" string value from the raw body; for example,
	            // {"uuid":"ab12","ok":1} gives ab12. The pattern needs no whitespace around the
	            // colon, and no match leaves the result null.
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
