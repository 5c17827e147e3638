/*
 * Composes a share post from text, one picture, a place, a dish name and a visibility setting, and
 * builds the request string that sends it. The picture flow runs through onActivityResult. A
 * gallery pick (request 118) or a camera image (request 1) goes to the system crop screen, whose
 * output comes back as request 2 or 3. That branch re-encodes the picture to a new JPEG file,
 * appends its path, a full bitmap for PhotoActivity and a rounded thumbnail, then rebuilds the
 * grid. Requests 4, 5 and 6 fill in visibility, name and place. The image lists are static, so
 * they outlive one instance until onDestroy empties them.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ShareNewActivity extends Activity implements AdapterView.OnItemClickListener {

	private GridView imageGrid;
	private PhotoGridAdapter imageAdapter;

	private Button saveButton;
	private Button backButton;

	private LinearLayout selectImgLayout;
	private ScrollView scrollView;
	
	/**
	 * Resolved from R.dimen.dp in onCreate. Grid cells are density times 9.4 px wide, and density
	 * times 1.6 is passed to RoundedBitmaps, so a dp dimension of 10 px gives 94 px cells.
	 */
	private float density;

	/* 内容 */
	EditText contentEdit ;

	/**
	 * Static, so every instance shares it and it survives this screen closing until onDestroy
	 * clears it. Its size sets the grid's cell count and which cell is the add cell.
	 */
	public static List<Bitmap> thumbnails = new ArrayList<Bitmap>(); 

	/**
	 * Static list of saved file paths, appended in step with thumbnails. Request 1 needs fewer
	 * than 6 entries, and request 2 does nothing once the list has any.
	 */
	public static List imagePaths = new ArrayList();
	
	/**
	 * tempUri is the file request 1 crops from and where the gallery crop writes (request 118 to
	 * 2); outputUri is the crop target read back by request 3.
	 */
	Uri tempUri;
	Uri outputUri;
	
	private SharedPreferences prefs;
	String userId;
	
	TextView visionText;
	/* 地点 */
	private TextView placeText;
	/**
	 * Both stay empty until a place result (request 6) arrives, and are then sent as can_res_id
	 * and can_res_type.
	 */
	String placeId = "";
	String placeType = "";
	EditText nameEdit;
	private String canName = "";
	/**
	 * "0" until a name result (request 5) sets it to "1".
	 */
	String canType = "0";
	ImageView nameImage;
	/* 上传 */
	String sharePics = "";
	ProgressDialog progressDialog;
	Handler handler = new UploadHandler(this);
	List pendingPaths=new ArrayList();
	
	/* 拼接分享请求参数 */
	static String buildShareParams(ShareNewActivity activity) {
		// Only the two typed texts are URL-encoded, with the single-argument encode using the
		// platform default charset, so "a b" becomes "a+b". The other fields go in as stored, and
		// a null userId is written as "null".
		return "Action=canShare&cmd=add&oprator_id=1&test=examplecorp&user_id=" + activity.userId + "&share_content="
				+ URLEncoder.encode(activity.contentEdit.getText().toString()) + "&can_type=" + activity.canType + "&visible_range="
				+ activity.visibleRange + "&can_res_id=" + activity.placeId + "&can_res_type=" + activity.placeType + "&can_name="
				+ URLEncoder.encode(activity.nameEdit.getText().toString()) + "&share_pics=" + activity.sharePics;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sharenew);

		/* 保存 */
		saveButton = (Button) findViewById(R.id.save_btn);
		saveButton.setOnClickListener(new ShareNewSubmitListener(ShareNewActivity.this));
		/* 取消 */
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new BackNoticeClickListener(ShareNewActivity.this));
		
		density = getResources().getDimension(R.dimen.dp);

		/* 加载内容和图片 */

		contentEdit = (EditText) this.findViewById(R.id.comment_content);
		contentEdit.setFocusable(true);
		contentEdit.setFocusableInTouchMode(true);
		
		/* 图片展示 */
		
		imageGrid = (GridView) this.findViewById(R.id.noScrollgridview);
		imageGrid.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Called once here so any thumbnails already held in the static list show at once.
		refreshImageGrid();
		
		/* CONTENT */
        contentEdit.addTextChangedListener(new EmptyTextWatcher(ShareNewActivity.this));
		
        selectImgLayout = (LinearLayout) this
				.findViewById(R.id.selectimg_relativeLayout_below);
		scrollView = (ScrollView) this.findViewById(R.id.activity_selectimg_scrollView);
		scrollView.setVerticalScrollBarEnabled(false); 
		
        getWindow().getDecorView();
        getWindowManager();
        
        visionText = (TextView)findViewById(R.id.text_vision); 
        placeText = (TextView)findViewById(R.id.text_place);
        /* 名称 */
        nameEdit = (EditText)findViewById(R.id.text_name);
        nameImage = (ImageView) findViewById(R.id.image_name);
        nameEdit.addTextChangedListener(new TextChangeWatcher(ShareNewActivity.this));
        /* 搜索地点 */
        LinearLayout searchLayout = (LinearLayout) findViewById(R.id.l_searchplace);
        searchLayout.setOnClickListener(new ShareSearchClickListener(this));
        /* 选择名称 */
        Button nameButton = (Button) findViewById(R.id.bt_chooseFood);
        nameButton.setOnClickListener(new FoodSearchClickListener(this));
        /* 可见性 */
        LinearLayout visionLayout = (LinearLayout) findViewById(R.id.l_vision);
        visionLayout.setOnClickListener(new VisionClickListener(ShareNewActivity.this));
        // The visibility row is hidden, so visibleRange stays "0" unless a request 4 result
        // arrives.
        visionLayout.setVisibility(View.GONE);
        /* 偏好 */
		prefs = this.getSharedPreferences("user", MODE_PRIVATE);
		// Null when no user id is stored.
		userId = prefs.getString("userid", null); 
        
	}

	/**
	 * Returns null when the URI cannot be opened or its data does not decode; errors are printed,
	 * not thrown.
	 */
	private Bitmap loadBitmap(Uri uri) {
		Bitmap bitmap=null;
		try {
			InputStream in = this.getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
			if (in != null) {
				in.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public void refreshImageGrid() {
		// A fresh adapter is made on every refresh, so the grid is rebuilt from the current static
		// lists.
		imageAdapter = new PhotoGridAdapter(this, ShareNewActivity.this);
		imageAdapter.resetSelection();

		int cellCount;
		int columnCount = 3;
		// Below 6 thumbnails one extra cell is added: the add cell that onItemClick treats as
		// position thumbnails.size(). At 6 there is none.
		if (thumbnails.size() < 6) {
			cellCount = thumbnails.size() + 1;
		} else {
			cellCount = thumbnails.size();
		}
		int w = (int) (density * 9.4f);
		ViewGroup.LayoutParams params = imageGrid.getLayoutParams();
		// Width grows by one cell up to 3 columns, then stays at 3 cells: 0 thumbnails give 1 cell
		// of width w, and 4 give 5 cells of width 3w.
		if (cellCount < columnCount + 1) {
			params.width = w * cellCount;
		} else {
			params.width = w * columnCount;
		}

		// Height is set to three cell widths only when there is more than one row; with 3 or fewer
		// cells the layout's own height is kept.
		if (cellCount > columnCount) {
			params.height = w * 3;
		}
		imageGrid.setLayoutParams(params);

		imageGrid.setColumnWidth(w); // 设置每列的列宽
		imageGrid.setStretchMode(GridView.NO_STRETCH);
		imageGrid.setNumColumns(columnCount); // 设置每行列数
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Nothing has focus until a text box is touched; then there is no keyboard to hide.
		if (this.getCurrentFocus() != null) {
			// 2 is InputMethodManager.HIDE_NOT_ALWAYS.
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
		}

		// The add cell opens the camera-or-album dialog only while no picture exists; with one
		// picture a toast is shown instead, so a post keeps one image.
		if (position == thumbnails.size()) {
			if (thumbnails.size() == 0) {
				String status = Environment.getExternalStorageState();
				// Choosing a picture is offered only when external storage is mounted.
				if (Environment.MEDIA_MOUNTED.equals(status)) {
					final Dialog dialog = new Dialog(this,
							R.style.MyDialog);
					dialog.setContentView(R.layout.dialog_way_pic);
					Button camera_bt = (Button) dialog.findViewById(R.id.bt_camera);
					Button album_bt = (Button) dialog.findViewById(R.id.bt_album);
					camera_bt.setOnClickListener(new CameraClickListener2(this,dialog));
					album_bt.setOnClickListener(new AlbumClickListener(this,dialog));
					dialog.show();			
				} else {
					Toast.makeText(getApplicationContext(), "sdcard error!",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "图片仅限一张", 1000).show();
			}
		} else {
			// Other cells open PhotoActivity with the cell index as "ID". Because thumbnails and
			// PhotoActivity.bitmaps are appended together, the index points at the same picture in
			// both.
			Intent intent = new Intent(this, PhotoActivity.class);
			intent.putExtra("ID", position);
			startActivity(intent);
		}
	}

	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 switch (requestCode) {
		 // 裁剪图片
	    case 1:
	    	// Runs only for RESULT_OK with fewer than 6 saved paths. It crops the image at tempUri
	    	// to a square 800 by 800 JPEG written to outputUri, and that result returns as request
	    	// 3.
	    	if (imagePaths.size() < 6 && resultCode == Activity.RESULT_OK) {
	    		Uri uri = tempUri;
	    		if (uri != null) {
	    			Intent intent = new Intent("com.android.camera.action.CROP");
	    			intent.setDataAndType(uri, "image/*");
	    			intent.putExtra("crop", "true");
	    			intent.putExtra("aspectX", 1);
	    			intent.putExtra("aspectY", 1);
	    			getWindowManager().getDefaultDisplay().getWidth();
	    			intent.putExtra("outputX", 800);
	    			intent.putExtra("outputY", 800);
	    			File file = ImageUtils.createImageFile(this);
	    			if (file != null) {
	    				outputUri = Uri.fromFile(file);
	    			}
	    			intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
	    			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	    			intent.putExtra("return-data", false);
	    			startActivityForResult(intent, 3);
	    		}
	    	}
	    	break;
		 // 保存裁剪后的相册图片
	    case 2:
	    	// At most one gallery picture is kept: once any path is saved, the result is ignored.
	    	if (imagePaths.size()>0) {
	    		break;
	    	}
	    	// A cancelled crop is handled too, but a picture is added only if tempUri decodes, so
	    	// an empty or missing file adds nothing.
	    	if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {	
	    		if (tempUri!=null ){
	    			 Bitmap croppedBitmap=loadBitmap(tempUri);
	 	    		if (croppedBitmap!=null){
	 	    			 
	 	    	    		// The picture goes through ImageUtils.scaleAndCompress and is written
	 	    	    		// as a JPEG of quality 70 to a new file. If no file is made or writing
	 	    	    		// fails, the branch stops and no list changes.
	 	    	    		File file = ImageUtils.createImageFile(this);
	 	    	    		if (file == null) {
	 	    	    			break;
	 	    	    		}
	    					try {
	    						FileOutputStream out = new FileOutputStream(file); 	
	    						Bitmap saveBit = ImageUtils.scaleAndCompress(croppedBitmap);
	    						saveBit.compress(Bitmap.CompressFormat.JPEG, 70, out);
	    						out.flush();
	    						out.close();
	    					} catch (FileNotFoundException e) {
	    						e.printStackTrace();
	    						break;
	    					} catch (IOException e) {
	    						e.printStackTrace();
	    						break;
	    					}
	 	    			 

	    		    		String fileloc=file.getAbsolutePath();
	    					imagePaths.add(fileloc);   					

			    			

	    					// Reads back the path just appended and decodes it at full size
	    					// (inSampleSize 1) for PhotoActivity, then makes a 480 by 480 rounded
	    					// copy for the grid.
	    					String filepath = (String) imagePaths.get(imagePaths.size()-1);    		    					
	    					BitmapFactory.Options options = new BitmapFactory.Options();
	    		    		options.inSampleSize = 1;
	    		    		Bitmap ic = BitmapFactory.decodeFile(filepath,options);    		    		
	    		    		PhotoActivity.bitmaps.add(ic); //用于显示图片放大效果
	    		    		Bitmap ic_temp = RoundedBitmaps.createRoundedBitmap(480, 480, ic,(int) (density * 1.6f));
	    		    		thumbnails.add(ic_temp); //适配器   			


	    		    		 refreshImageGrid();

	 	    		}

	    		}
	    	}
	 		      break;
	    	// 剪切相机 
	    case 3:
	    	Bitmap temp=null;
	    	  // Prefers the crop output file; when it does not decode, falls back to a bitmap in
	    	  // the "data" extra, then saves it the same way as request 2.
	    	  if (outputUri!=null) {
	    		try {
					InputStream in = this.getContentResolver().openInputStream(outputUri);
					temp = BitmapFactory.decodeStream(in);
					if (in != null) {
						in.close();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    		if (temp==null && data!=null) {
	    			Bundle inData=data.getExtras();					
					if (inData!=null) {
						 temp = (Bitmap) inData.getParcelable("data");
					}	
	    		}
	    		
		    		if (temp!=null){
			    		File file = ImageUtils.createImageFile(this);
			    		if (file == null) {
			    			break;
			    		}
    					try {
    						FileOutputStream out = new FileOutputStream(file); 	
    						Bitmap saveBit = ImageUtils.scaleAndCompress(temp);
    						saveBit.compress(Bitmap.CompressFormat.JPEG, 70, out);
    						out.flush();
    						out.close();
    					} catch (FileNotFoundException e) {
    						e.printStackTrace();
    						break;
    					} catch (IOException e) {
    						e.printStackTrace();
    						break;
    					}
    		    		String fileloc=file.getAbsolutePath();
				        imagePaths.add(fileloc);

				    	String filepath = (String) imagePaths.get(imagePaths.size()-1);    		    					
	    				BitmapFactory.Options options = new BitmapFactory.Options();
	    	    		options.inSampleSize = 1;
	    	    		Bitmap ic = BitmapFactory.decodeFile(filepath,options);    		    		
	    	    		PhotoActivity.bitmaps.add(ic); //用于显示图片放大效果
	    	    		Bitmap ic_temp = RoundedBitmaps.createRoundedBitmap(480, 480, ic,(int) (density * 1.6f));
	    	    		thumbnails.add(ic_temp); //适配器   	

			    		 refreshImageGrid();

		    		}     
			}
	    		break;
	    case 4:			
			if (data != null) {
				visionText.setText(data.getExtras().get("result").toString());
				// Only the exact text 公开 gives visibleRange "0"; any other result gives "1".
				if (data.getExtras().get("result").toString().equals("公开")) {
					this.visibleRange = "0";
				} else {
					this.visibleRange = "1";
				}
				ImageView imageView = (ImageView) findViewById(R.id.image_vision);
				imageView.setImageResource(R.drawable.vision_y);
				TextView textView = (TextView) findViewById(R.id.label_vision);
				textView.setTextColor(getResources().getColor(R.color.content));
			}
			 break;
			
		case 5:				
								
			if (data != null) {
				nameEdit.setText(data.getExtras().get("can_name").toString());
				// canType becomes "1" whatever the result carries. buildShareParams reads the name
				// from nameEdit, not canName, so later edits to the field still change what is
				// sent.
				canType = "1";
				canName = data.getExtras().get("can_name").toString();
				if (this.canType == null || this.canType == "") {
					this.canType = "1";
				}
				nameImage.setImageResource(R.drawable.store_y);
				TextView textView = (TextView) findViewById(R.id.label_name);
				textView.setTextColor(getResources().getColor(R.color.content));
			}
			 break;
		case 6:
						
			if (data != null) {
				
				// The keys res_name, res_id and res_type match those ShareSearchActivity puts in
				// its result, which uses result code 1; this case does not check the result code.
				placeText.setText(data.getExtras().get("res_name").toString());
				placeId = data.getExtras().get("res_id").toString();
				placeType = data.getExtras().get("res_type").toString();
				
				ImageView imageView = (ImageView) findViewById(R.id.image_place);
				imageView.setImageResource(R.drawable.place_icon);
				TextView textView = (TextView) findViewById(R.id.label_place);
				textView.setTextColor(getResources().getColor(R.color.content));							
			}			

		 break;
		 case 118:
		    	// A gallery pick is resolved to a file path through the MediaStore DATA column.
		    	// The cursor is closed on every way out, and a missing cursor, row or path ends
		    	// the case.
		    	if (resultCode == Activity.RESULT_OK && data!=null) {
		    		
		    		Uri uri = data.getData();
		    		String[] proj = { MediaStore.Images.Media.DATA};

		    		Cursor cursor = this.getContentResolver().query( uri, proj, null,
		    		null, null);
		    		if (cursor == null) {
		    			break;
		    		}
		    		if (!cursor.moveToFirst()) {
		    			cursor.close();
		    			break;
		    		}

		    		int columnIndex = cursor.getColumnIndex(proj[0]);
		    		String filepath = cursor.getString(columnIndex);
		    		cursor.close();	
		    		if (filepath == null) {
		    			break;
		    		}
		    		// The crop writes into a new file at tempUri, so request 2 reads the cropped
		    		// picture from there.
		    		tempUri = Uri.fromFile(ImageUtils.createImageFile(this));
		    		Uri imageUri = Uri.fromFile(new File(filepath));
		    		Intent intent = new Intent("com.android.camera.action.CROP");
		    		intent.setDataAndType(imageUri, "image/*");
		    		intent.putExtra("crop", "true");
		    		intent.putExtra("aspectX", 1);
		    		intent.putExtra("aspectY", 1);
		    		intent.putExtra("outputX", 800);
		    		intent.putExtra("outputY", 800);
		    		intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
		    		intent.putExtra("return-data", false);
		    		intent.putExtra("noFaceDetection", true); // no face detection
		    		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		    		startActivityForResult(intent, 2);
		    	}
		        break;
	    default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Every thumbnail and full bitmap is recycled before the lists are cleared, so no list
		// keeps a recycled bitmap and the next instance starts with no pictures.
		for (int i = 0; i < thumbnails.size(); i++) {
			Bitmap temp = thumbnails.get(i);
			temp.recycle();
		}
		for (int i = 0; i < PhotoActivity.bitmaps.size(); i++) {
			Bitmap temp = PhotoActivity.bitmaps.get(i);
			temp.recycle();
		}
		PhotoActivity.bitmaps.clear();
		thumbnails.clear();
		imagePaths.clear();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat events are ignored, so holding back opens only one confirm dialog. The key is
		// consumed, so the screen stays until button2.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			final Dialog dialog = new Dialog(this, R.style.MyDialog);
			dialog.setContentView(R.layout.dialog_backnotice);
			Button button1 = (Button) dialog.findViewById(R.id.button1);
			Button button2 = (Button) dialog.findViewById(R.id.button2);
			button1.setOnClickListener(new DismissClickListener(this,dialog));
			button2.setOnClickListener(new FinishClickListener3(this));
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Sent as visible_range; "0" until a request 4 result changes it.
	 */
	String visibleRange = "0";

}
