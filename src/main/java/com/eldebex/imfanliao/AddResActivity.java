/*
 * Collects a restaurant application: name, address, an area, coordinates and ids read from the
 * "user" preferences, and photos. Photos are handled as on the dish screen: takePhoto launches the
 * camera with request code 0, and a result with code 0 or 1 is decoded and saved to the ImageUtils
 * cache. Its path, a quarter-scale bitmap and a rounded thumbnail are then appended to photoPaths,
 * PhotoActivity.bitmaps and bitmaps before the grid is rebuilt. Request code 2 brings back an area
 * id and its label. buildApplyQuery assembles the request from the fields, and onDestroy recycles
 * and clears the photo lists, two of them static.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddResActivity extends Activity{
	/**
	 * Static, so every instance shares it. Additions stop at six, and onDestroy clears it.
	 */
	public static List photoPaths = new ArrayList();
	ProgressDialog progressDialog;
	TextView businessTimeText;
	EditText nameEdit;
	EditText addressEdit;
	private LinearLayout businessHoursLayout;
	private GridView gridView;
	private AddResPhotoAdapter adapter;
	private float density;
	private Button cancelButton;
	private Button sureButton;
	private LinearLayout areaLayout;
	private TextView areaText;
	/**
	 * Rounded thumbnails for the grid; their count sets the cell count in refreshGrid.
	 */
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Set by takePhoto and read by the code-0 result, since the camera writes its image to this
	 * URI.
	 */
	private Uri photoUri;
	/**
	 * Starts empty and is sent URL-encoded as share_pics.
	 */
	String shareImages ="";
	String latitude;
	String longitude;
	String provinceId;
	String cityId;
	/**
	 * Stays "0" until an area is returned through request code 2.
	 */
	String districtId ="0";
	/**
	 * Null if the preferences hold no userid, which puts user_id=null into the request.
	 */
	String userId;
	Handler handler = new AddResHandler(this);
	private SharedPreferences prefs;
	private String cityName;

	// 查询定位城市的请求参数
	static String buildLocationCityQuery() {
		// A fixed set of parameters that depends on no field.
		return "Action=locationCity&cmd=search&test=samplevendor&copyRightId=2";
	}

	// 申请添加餐厅的请求参数
	static String buildApplyQuery(AddResActivity activity) {
		// Only res_name, share_pics and address are URL-encoded. The ids and coordinates are
		// appended as stored, so any null among them appears as the text null.
		return "Action=canResApply&cmd=add&test=samplevendor&copyRightId=2&user_id=" + activity.userId + "&longitude="
				+ activity.longitude + "&latitude=" + activity.latitude + "&res_name="
				+ URLEncoder.encode(activity.nameEdit.getText().toString()) + "&share_pics=" + URLEncoder.encode(activity.shareImages)
				+ "&address=" + URLEncoder.encode(activity.addressEdit.getText().toString()) + "&province=" + activity.provinceId
				+ "&city=" + activity.cityId + "&district_id=" + activity.districtId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_res);
		businessHoursLayout = (LinearLayout)findViewById(R.id.add_layout_business_hours);
		businessTimeText = (TextView)findViewById(R.id.add_text_business_time);
		cancelButton = (Button)findViewById(R.id.add_button_cancel);
		sureButton = (Button)findViewById(R.id.add_button_sure);
		nameEdit = (EditText)findViewById(R.id.add_edit_name);
		addressEdit = (EditText)findViewById(R.id.add_Edit_address);
		areaLayout = (LinearLayout)findViewById(R.id.add_layout_area);
		areaText = (TextView)findViewById(R.id.text_area);
		businessHoursLayout.setOnClickListener(new AddResTimePickListener(this));
		cancelButton.setOnClickListener(new AddResBackListener(this));
		sureButton.setOnClickListener(new AddResSubmitListener(this));
		areaLayout.setOnClickListener(new AddResCityClickListener(this));
		gridView = (GridView)findViewById(R.id.add_grid);
		// Empties the shared preview list before this screen adds its own photos.
		PhotoActivity.bitmaps.clear();
		// refreshGrid uses only the views and bitmaps, so it can run before the preferences are
		// read.
		refreshGrid();
		prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		// Missing keys fall back to the given defaults: "1" for both city and province id, and
		// fixed coordinate strings.
		userId = prefs.getString("userid", null);
        cityId = prefs.getString("cid", "1");
        provinceId = prefs.getString("pid", "1");
        cityName = prefs.getString("city", "北京");
        latitude = prefs.getString("latitude", "39.116");
        longitude = prefs.getString("longitude", "116.816");
	}
	
	final void refreshGrid()
    {
		// Pixel size of R.dimen.dp, used as the unit for the grid's height and column width.
		density = getResources().getDimension(R.dimen.dp);
	    gridView.setSelector(new ColorDrawable(0));
		adapter = new AddResPhotoAdapter(this, this);
        int cellCount;
        // A trailing extra cell exists only below four thumbnails: 2 photos give 3 cells and two
        // rows of height, 4 give 4.
        if(bitmaps.size() < 4)
        	cellCount = bitmaps.size()+1;
        else
        	cellCount = bitmaps.size();
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if(cellCount <=2)
        	params.height=(int)(density*12);
        else
        	params.height=(int)(density*12)*2;
        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int)(density*9.4f));
        gridView.setVerticalSpacing(10);
        gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AddResPhotoItemClickListener(this));
    }
	
	/**
	 * Does nothing unless external storage is mounted; exceptions are printed and swallowed.
	 */
	public final void takePhoto() {

		try {
			// 创建一个用于拍照后，保存原图的Intent
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// 创建一个文件保存拍照后的原图
			String state = Environment.getExternalStorageState();
			String path = Environment.getExternalStorageDirectory().getPath()
					+ "/tempImage/";
			File fileUri = null;
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				File vDirPath = new File(path);
				if (!vDirPath.exists()) {
					vDirPath.mkdirs();
				}
				fileUri = new File(path + System.currentTimeMillis() + ".JPEG");
			}
			if (fileUri != null) {
				photoUri = Uri.fromFile(fileUri);
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				// Code 0 makes onActivityResult read the image back from photoUri.
				startActivityForResult(openCameraIntent, 0);
			} // end if
		} catch (Exception e) {
			e.printStackTrace();
		} // end try/catch
	}

	// 获取拍照或者相册截取的图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			// Results past the sixth stored path are ignored with no message.
			if(photoPaths.size()<6)
			if (resultCode == RESULT_OK) {
				if (photoUri != null) {
					String fileName = "";
					SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmss");// 设置日期格式
					Date curDate = new Date(System.currentTimeMillis());
					fileName = df.format(curDate);
					if (!ImageUtils.isCacheFileExists("")) {
						try {
							ImageUtils.createCacheDir("");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					ContentResolver cr = this.getContentResolver();
					Bitmap bitmap = null;
					// Declared outside the try so the finally block can close it; a failed close
					// is only printed.
					InputStream in = null;
					try {
						in = cr.openInputStream(photoUri);
						bitmap = BitmapFactory.decodeStream(in);
					} catch (FileNotFoundException e) {
						Log.e("Exception", e.getMessage(), e);
					} finally {
						if (in != null) {
							try {
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
	                ImageUtils.saveBitmap(bitmap, fileName);
	                // The recorded path is imageCacheDir + fileName + ".JPEG" and is decoded
	                // straight back, so it has to match the file saveBitmap wrote.
	                photoPaths.add(ImageUtils.imageCacheDir+fileName+".JPEG");
	                String path = (String)photoPaths.get(photoPaths.size()-1);
	                BitmapFactory.Options options = new BitmapFactory.Options(); 
	                // Every fourth pixel per side: a 2000x1500 source becomes 500x375.
	                options.inSampleSize = 4;
	                Bitmap bm = BitmapFactory.decodeFile(path,options);
	                // All three lists are appended in step, keeping their indexes aligned per
	                // photo.
	                PhotoActivity.bitmaps.add(bm);
	                Bitmap roundedBitmap = RoundedBitmaps.createRoundedBitmap(480, 480, bm, (int)(density*1.6f));
	                bitmaps.add(roundedBitmap);
	                refreshGrid();
				}
			}
			break;
		// Picked images arrive as a URI in the returned Intent and then go through the same save,
		// sample and thumbnail steps as camera shots.
		case 1:
			if(photoPaths.size()<6)
			if (resultCode == RESULT_OK && data != null) {
				Uri originalUri = data.getData(); // 获得图片的uri
				if (originalUri != null) {
					String fileName = "";
					SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmss");// 设置日期格式
					Date curDate = new Date(System.currentTimeMillis());
					fileName = df.format(curDate);
					if (!ImageUtils.isCacheFileExists("")) {
						try {
							ImageUtils.createCacheDir("");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					ContentResolver cr = this.getContentResolver();
					Bitmap bitmap = null;
					InputStream in = null;
					try {
						in = cr.openInputStream(originalUri);
						bitmap = BitmapFactory.decodeStream(in);
					} catch (FileNotFoundException e) {
						Log.e("Exception", e.getMessage(), e);
					} finally {
						if (in != null) {
							try {
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
	                ImageUtils.saveBitmap(bitmap, fileName);
	                photoPaths.add(ImageUtils.imageCacheDir+fileName+".JPEG");
	                String path = (String)photoPaths.get(photoPaths.size()-1);
	                BitmapFactory.Options options = new BitmapFactory.Options(); 
	                options.inSampleSize = 4;
	                Bitmap bm = BitmapFactory.decodeFile(path,options);
	                PhotoActivity.bitmaps.add(bm);
	                Bitmap roundedBitmap = RoundedBitmaps.createRoundedBitmap(480, 480, bm, (int)(density*1.6f));
	                bitmaps.add(roundedBitmap);
	                refreshGrid();
				}
			}
			break;
		// resultCode isn't checked here: any non-null Intent sets districtId from "result" and the
		// label from "address". Control then falls into default, which only breaks.
		case 2: 
			if(data!=null){
				districtId = data.getStringExtra("result");
				areaText.setText(data.getStringExtra("address"));
			}
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// Recycles each bitmap while still referenced, then clears the lists, including both
		// static ones, so the next instance starts empty.
		for (int i = 0; i < bitmaps.size(); i++) {
			Bitmap bm = bitmaps.get(i);
			bm.recycle();
		}
		for (int j = 0; j < PhotoActivity.bitmaps.size(); j++) {
			Bitmap bm = PhotoActivity.bitmaps.get(j);
			bm.recycle();
		}
		PhotoActivity.bitmaps.clear();
		bitmaps.clear();
		photoPaths.clear();
		super.onDestroy();
	}
}
