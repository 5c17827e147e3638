/*
 * Lets the user enter a dish's name, price and optional member price for the restaurant id passed
 * in the res_id extra, and attach photos. takePhoto starts the camera with request code 0 and a
 * file URI. A result with code 0 or 1 is decoded and saved to the ImageUtils cache; its path, a
 * quarter-scale bitmap and a rounded thumbnail are then appended to photoPaths,
 * PhotoActivity.bitmaps and bitmaps, and refreshGrid rebuilds the grid. photoPaths and
 * PhotoActivity.bitmaps are static and outlive the instance, so onDestroy recycles and clears them
 * along with bitmaps.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddFoodActivity extends Activity{
	/**
	 * Static cache-file paths of the attached photos, shared by every instance. onActivityResult
	 * stops adding once it holds six, and onDestroy empties it.
	 */
	public static List photoPaths = new ArrayList();
	ProgressDialog progressDialog;
	EditText nameEdit;
	EditText priceEdit;
	EditText vipPriceEdit;
	private GridView gridView;
	private AddFoodGridAdapter adapter;
	private float density;
	private Button cancelButton;
	private Button sureButton;
	/**
	 * Rounded thumbnails shown in the grid; their count decides how many cells and rows
	 * refreshGrid lays out.
	 */
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Output file chosen by takePhoto. The camera writes the picture here, so the code-0 result
	 * reads this URI and not the returned Intent.
	 */
	private Uri photoUri;
	String resId;
	/**
	 * Starts empty and is sent URL-encoded as dish_icon, so the icon value is empty unless this is
	 * set before the query is built.
	 */
	String iconPath ="";
	Handler handler = new AddFoodHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_food);
		
		// Null when the extra is missing, in which case string concatenation in buildAddDishQuery
		// sends the text null as res_id.
		resId = getIntent().getStringExtra("res_id");
		cancelButton = (Button)findViewById(R.id.add_button_cancel);
		sureButton = (Button)findViewById(R.id.add_button_sure);
		gridView = (GridView)findViewById(R.id.add_grid);
		nameEdit = (EditText)findViewById(R.id.edit_name);
		priceEdit = (EditText)findViewById(R.id.edit_price);
		vipPriceEdit = (EditText)findViewById(R.id.edit_vip_price);
		cancelButton.setOnClickListener(new AddFoodCloseListener(this));
		sureButton.setOnClickListener(new AddFoodSubmitListener(this));
		// Empties the shared preview list so bitmaps from an earlier screen don't sit alongside
		// this one's.
		PhotoActivity.bitmaps.clear();
		refreshGrid();
	}

	// 添加菜品的请求参数，会员价为空时使用普通价格
	static String buildAddDishQuery(AddFoodActivity activity) {
		// An empty member price falls back to the normal price: member "" and price "25" send
		// dish_price=25, while member "20" sends 20.
		String price = activity.vipPriceEdit.getText().toString().equals("") ? activity.priceEdit.getText().toString()
				: activity.vipPriceEdit.getText().toString();
		// Name, price and icon go through URLEncoder with the platform default charset; res_id is
		// appended unencoded.
		return "Action=canmenuinfo&test=samplevendor&dish_name=" + URLEncoder.encode(activity.nameEdit.getText().toString())
				+ "&dish_price=" + URLEncoder.encode(price) + "&res_id=" + activity.resId + "&dish_icon="
				+ URLEncoder.encode(activity.iconPath) + "&dish_btype=0&cmd=add&copyRightId=2";
	}
	
	final void refreshGrid()
    {
		// Pixel size of R.dimen.dp, used as the unit for the grid height and column width below.
		density = getResources().getDimension(R.dimen.dp);
	    gridView.setSelector(new ColorDrawable(0));
		// A fresh adapter on each call makes the grid reflect the current contents of bitmaps.
		adapter = new AddFoodGridAdapter(this, this);
        int cellCount;
        // One cell more than there are thumbnails while there are fewer than four, then one cell
        // per thumbnail: 0 photos give 1 cell, 3 give 4, 5 give 5.
        if(bitmaps.size() < 4)
        	cellCount = bitmaps.size()+1;
        else
        	cellCount = bitmaps.size();
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Up to two cells use a single height of density*12, and more cells double it. The int
        // cast comes before the doubling, so with density 3 the height is 36 or 72.
        if(cellCount <=2)
        	params.height=(int)(density*12);
        else
        	params.height=(int)(density*12)*2;
        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int)(density*9.4f));
        gridView.setVerticalSpacing(10);
        gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PhotoGridItemClickListener(this));
    }
	
	/**
	 * Launches the camera only when external storage is mounted. Any exception is printed and
	 * swallowed, and photoUri then keeps its previous value.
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
				// A millisecond timestamp name gives each capture its own file under /tempImage/.
				fileUri = new File(path + System.currentTimeMillis() + ".JPEG");
			}
			if (fileUri != null) {
				photoUri = Uri.fromFile(fileUri);
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				// Request code 0 is what routes the result to the camera branch of
				// onActivityResult.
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
			// Once six paths are stored, further results are dropped with no message. The same cap
			// guards the picked-image branch.
			if(photoPaths.size()<6)
			if (resultCode == RESULT_OK) {
				if (photoUri != null) {
					String fileName = "";
					// The capture time as a 14-digit string, reused below as both the save name
					// and part of the recorded path.
					SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmss");// 设置日期格式
					Date curDate = new Date(System.currentTimeMillis());
					fileName = df.format(curDate);
					// Creates the cache directory if it is missing. An IOException there is only
					// printed, and saving is still attempted.
					if (!ImageUtils.isCacheFileExists("")) {
						try {
							ImageUtils.createCacheDir("");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					ContentResolver cr = this.getContentResolver();
					Bitmap bitmap = null;
					try {
						// ContentResolver opens both file and content URIs, and the finally block
						// closes the stream even if decoding throws.
						InputStream in = cr.openInputStream(photoUri);
						try {
							bitmap = BitmapFactory.decodeStream(in);
						} finally {
							in.close();
						}
					} catch (FileNotFoundException e) {
						Log.e("Exception", e.getMessage(), e);
						// A missing file breaks out of the switch, so nothing is added and the
						// grid stays as it was.
						break;
					} catch (IOException e) {
						Log.e("Exception", e.getMessage(), e);
					}
	                ImageUtils.saveBitmap(bitmap, fileName);
	                // The path is rebuilt as imageCacheDir + fileName + ".JPEG" and read straight
	                // back below, so it has to match where saveBitmap wrote.
	                photoPaths.add(ImageUtils.imageCacheDir+fileName+".JPEG");
	                String path = (String)photoPaths.get(photoPaths.size()-1);
	                BitmapFactory.Options options = new BitmapFactory.Options(); 
	                // Sampling by 4 keeps every fourth pixel in each direction, so a 4000x3000
	                // image decodes as 1000x750, a sixteenth of the memory.
	                options.inSampleSize = 4;
	                Bitmap bm = BitmapFactory.decodeFile(path,options);
	                // The three lists grow together, so index i in photoPaths,
	                // PhotoActivity.bitmaps and bitmaps refers to the same photo.
	                PhotoActivity.bitmaps.add(bm);
	                Bitmap roundedBitmap = RoundedBitmaps.createRoundedBitmap(480, 480, bm, (int)(density*1.6f));
	                bitmaps.add(roundedBitmap);
	                refreshGrid();
				}
			}
			break;
		// Request code 1 takes the chosen image's URI from the returned Intent instead of
		// photoUri; the rest matches the camera branch.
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
					try {
						InputStream in = cr.openInputStream(originalUri);
						try {
							bitmap = BitmapFactory.decodeStream(in);
						} finally {
							in.close();
						}
					} catch (FileNotFoundException e) {
						Log.e("Exception", e.getMessage(), e);
						break;
					} catch (IOException e) {
						Log.e("Exception", e.getMessage(), e);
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
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// Each bitmap is recycled while the lists still hold it, and only then are the lists
		// cleared. Clearing the static lists lets the next screen start with no photos.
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
