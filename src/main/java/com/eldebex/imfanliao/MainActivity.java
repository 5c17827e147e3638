/*
 * Main menu that also collects photos for a new share. onCreate wires a hidden button and three
 * visible ones to listener classes. startCamera asks a camera app to write a timestamped JPEG
 * under tempImage on external storage and keeps its URI. onActivityResult handles either that
 * capture (request 0) or a picked image URI (request 1). In both cases it decodes the image, saves
 * a copy to the ImageUtils cache, and appends the cached path, a quarter-scale bitmap and a
 * rounded thumbnail to static lists in ShareNewActivity and PhotoActivity. It then opens
 * ShareNewActivity, but only while fewer than six paths are stored.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends Activity {
	Button hiddenButton;
	Button dinnerButton;
	Button socialityButton;
	Button shareButton;
	Boolean pendingFlag=false;
	private float scale;
	private String imagePath="";
	private Uri imageUri;// 拍照保存的路径

	public final void startCamera()
	  {
	    try
	    {
	      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
	      String status = Environment.getExternalStorageState();
	      String imageDir =Environment.getExternalStorageDirectory().getPath()+"/tempImage/";
	      File imageFile = null;
	      // "mounted" is the value of Environment.MEDIA_MOUNTED. Without mounted storage imageFile
	      // stays null and no camera is started.
	      if (status.equals("mounted"))
	      {
	        File dirFile = new File(imageDir);
	        if (!(dirFile.exists())){
	          dirFile.mkdirs();
	        }
            // A millisecond timestamp as the file name keeps successive shots from reusing one
            // file.
            imageFile = new File(imageDir+System.currentTimeMillis()+".JPEG");
	      }
	      if (imageFile != null)
	      {
	    	this.imagePath=imageFile.getPath();  
	        this.imageUri = Uri.fromFile(imageFile);
	        // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full image to
	        // imageUri. Request code 0 routes the result to the first loop in onActivityResult.
	        intent.putExtra("output", this.imageUri);
	        startActivityForResult(intent, 0);
	      }
	      return;
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	  }

	  protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	  {
	    Bitmap small;
	    // Each while loop runs at most once, because every path through it ends in break; it acts
	    // as an if with early exits.
	    while (requestCode == 0)
	    {
	    	if(ShareNewActivity.imagePaths.size()<6){
	    	// -1 is RESULT_OK. A cancelled capture or a missing URI leaves every list unchanged.
	    	if ((resultCode != -1) || (this.imageUri == null)) break;
	    	// The cached copy is named after the current date and time to the second.
	    	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");//可以方便地修改日期格式
			String name = sdf.format(new Date());
		    // The cache directory is created before saveBitmap writes into it; a failure is only
		    // printed.
		    if(!ImageUtils.isCacheFileExists("")) {
			     try {
			          ImageUtils.createCacheDir("");
			        } catch (IOException e) {
			          e.printStackTrace();
			        }
		    }
		    ContentResolver cr = this.getContentResolver();
		    Bitmap bitmap = null;
			try {  
	          // The full image is read back through the content resolver from the URI the camera
	          // wrote to. If reading fails, bitmap stays null.
	          InputStream in = cr.openInputStream(this.imageUri);
	          try {
	            bitmap = BitmapFactory.decodeStream(in);
	          } finally {
	            in.close();
	          }
			} catch (FileNotFoundException e) {  
			     Log.e("Exception", e.getMessage(),e);
			} catch (IOException e) {
			     Log.e("Exception", e.getMessage(),e);
			}
			Log.i("====>", this.imageUri.getPath());
			ImageUtils.saveBitmap(bitmap,name);
		    // The stored path is rebuilt from imageCacheDir, the name and ".JPEG", so it must
		    // match the way ImageUtils.saveBitmap names its files.
		    ShareNewActivity.imagePaths.add(ImageUtils.imageCacheDir+name+".JPEG");
		    Toast.makeText(this,ImageUtils.imageCacheDir+name+".JPEG",1000).show(); 
		    // Reads back the entry just added, which is the cached copy and not the camera file.
		    String imgpath=(String) ShareNewActivity.imagePaths.get(ShareNewActivity.imagePaths.size()-1);
		    BitmapFactory.Options opts=new BitmapFactory.Options();//获取缩略图显示到屏幕上  
	        // An inSampleSize of 4 decodes a quarter of each dimension, so 1/16 of the pixels; for
	        // example 2560x1920 becomes 640x480.
	        opts.inSampleSize=4;  
	        Bitmap cbitmap=BitmapFactory.decodeFile(imgpath,opts);
	        PhotoActivity.bitmaps.add(cbitmap);
	        // The thumbnail is 480x480, with a last argument of scale*1.6 truncated to int.
	        small = RoundedBitmaps.createRoundedBitmap(480, 480,cbitmap,(int) (this.scale * 1.6F));
	        ShareNewActivity.thumbnails.add(small);
			startActivity(new Intent(MainActivity.this, ShareNewActivity.class));
	    	}
	    	break;
		    }
	    	
        
	    // Request code 1 carries the picked image's URI as the result intent's data rather than a
	    // preset URI. The rest of the steps match the camera branch.
	    while (requestCode == 1)
	    {
	    	if(ShareNewActivity.imagePaths.size()<6){
	    	// A cancelled pick, or a result with no intent or no data URI, stops here without
	    	// changing any list.
	    	if ((resultCode != -1) || (intent == null))
	      break;
	    Uri uri = intent.getData();
	    if (uri == null) break;
	    
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");//可以方便地修改日期格式
		String name = sdf.format(new Date());
	    
	    if(!ImageUtils.isCacheFileExists("")) {
		     try {
		          ImageUtils.createCacheDir("");
		        } catch (IOException e) {
		          e.printStackTrace();
		        }
	    }
	    ContentResolver cr = this.getContentResolver();
	    Bitmap bitmap = null;
	    try {
          InputStream in = cr.openInputStream(uri);
          try {
            bitmap = BitmapFactory.decodeStream(in);
          } finally {
            in.close();
          }
		} catch (FileNotFoundException e) {  
		     Log.e("Exception", e.getMessage(),e);
		} catch (IOException e) {
		     Log.e("Exception", e.getMessage(),e);
		}
	    Log.i("====>", uri.getPath());
	    Toast.makeText(this,uri.getPath(),2000).show();
		ImageUtils.saveBitmap(bitmap,name);
	    ShareNewActivity.imagePaths.add(ImageUtils.imageCacheDir+name+".JPEG");
	    Toast.makeText(this,ImageUtils.imageCacheDir+name+".JPEG",1000).show(); 
	    String imgpath=(String) ShareNewActivity.imagePaths.get(ShareNewActivity.imagePaths.size()-1);
	    BitmapFactory.Options opts=new BitmapFactory.Options();//获取缩略图显示到屏幕上  
        opts.inSampleSize=4;  
        Bitmap cbitmap=BitmapFactory.decodeFile(imgpath,opts);
        PhotoActivity.bitmaps.add(cbitmap);
        small = RoundedBitmaps.createRoundedBitmap(480, 480,cbitmap,(int) (this.scale * 1.6F));
        ShareNewActivity.thumbnails.add(small);
        startActivity(new Intent(MainActivity.this, ShareNewActivity.class));
	    }
    	break;
	    }
    	
	    
	  }
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		hiddenButton = (Button) this.findViewById(R.id.button1);
		// button1 is hidden from the start but still gets its listener.
		hiddenButton.setVisibility(View.GONE);
		hiddenButton.setOnClickListener(new MainAvatarClickListener(this));
		dinnerButton = (Button) this.findViewById(R.id.button2);
		dinnerButton.setOnClickListener(new MainDinnerClickListener(this));
		socialityButton = (Button) this.findViewById(R.id.button3);
		socialityButton.setOnClickListener(new MainSocialityClickListener(this));
		shareButton = (Button) this.findViewById(R.id.button4);
		shareButton.setOnClickListener(new MainSharedClickListener(this));
	}

}
