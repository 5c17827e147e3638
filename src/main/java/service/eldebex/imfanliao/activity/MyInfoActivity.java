/*
 * Shows and edits the signed-in user's profile and photo album. Without a stored user id, onCreate
 * sends the user to LoginActivity. Otherwise it shows a dialog, wires the views, fills the
 * spinners from ProfileOptions and starts threads that report to MyInfoHandler: a city list fetch
 * (code 10002) when CityDao has no cities, and the profile fetch (code 10000). The static helpers
 * work on a given activity's fields: bindUserInfo fills the form from userInfo, and the build
 * methods turn form and album state into request query strings. onActivityResult chains camera or
 * gallery pick, crop, save and upload (code 20008), tracking new photo files in albumPaths.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.eldebex.imfanliao.ImageUtils;
import com.eldebex.imfanliao.LoginActivity;
import com.eldebex.imfanliao.PhotoActivity;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.common.ProfileOptions;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.image.ImageLoader2;
import com.eldebex.imfanliao.v2.c.CityDao;
import com.eldebex.imfanliao.v2.model.KeyValueItem;
import com.eldebex.imfanliao.v2.model.UserDetail;
import com.eldebex.imfanliao.v2.net.CityListThread;
import com.eldebex.imfanliao.v2.net.ImageUploadThread;
import com.eldebex.imfanliao.v2.net.UserListThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;
import com.eldebex.imfanliao.v2.util.ImageRounder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MyInfoActivity extends Activity {
	/**
	 * Opened on the "user" preferences file; onCreate reads the "userid" key from it.
	 */
	private SharedPreferences prefs;
	ProgressDialog loadingDialog;
	/**
	 * Loads the stored album photos into their slots in bindUserInfo.
	 */
	ImageLoader2 imageLoader;
	
	String userId;
	/**
	 * Profile read by bindUserInfo to fill the form. buildSaveInfoParams sends the spinner-backed
	 * fields (income, profession, education, constellation, marital status, residence, nation,
	 * province) straight from this object, so a spinner choice reaches the save request only once
	 * it has been written into it.
	 */
	UserDetail userInfo;
	
	EditText remarkInput,companyInput,schoolInput,nickNameInput,weightInput,heightInput,hauntInput;
	Button birthdayButton;
	Spinner professionSpinner,educationSpinner,starSpinner, marrySpinner,incomeSpinner,residenceSpinner,nationalitySpinner,
		provinceSpinner,citySpinner;
	
	/**
	 * 1-based province id; bindUserInfo resets it to "1" when the profile's province is blank,
	 * which corresponds to provinceSpinner position 0.
	 */
	String provinceId="1";
	/**
	 * City key sent as the city parameter on save; bindUserInfo seeds it from the profile.
	 */
	String cityId;
	
	/**
	 * Index 0 gets the back-prompt listener and index 1 the save listener in bindUserInfo.
	 */
	Button[] navButtons = new Button[2];
	/**
	 * Eight photo slots. Slot 0 holds the default avatar image and a PhotoPickClickListener with
	 * index 7. Stored photos fill from slot 7 downward, and new previews go just below them.
	 */
	ImageView[] albumViews = new ImageView[8]; 
	/**
	 * Stored album photo ids. The array starts as eight nulls and is replaced by the split album
	 * string in bindUserInfo, so its length then counts the split entries, empty ones included.
	 */
	String[] albumIds = new String[8];
	/**
	 * Comma-separated album photo ids, in the form sent as the album parameter.
	 */
	String albumString;
	/**
	 * Receives the results of the city, profile and image upload threads, which are given codes
	 * 10002, 10000 and 20008.
	 */
	Handler handler = new MyInfoHandler(this);
	String pickedBirthday="";
	/**
	 * In the camera flow, tempUri is the crop source and captureUri the crop output. In the
	 * gallery flow, tempUri is the crop output that request 2 reads.
	 */
	Uri captureUri,tempUri;
	
	/**
	 * Local file paths of photos added in this screen. The list is static, so it is shared by
	 * every instance and outlives one; onDestroy clears it. Its size caps additions: requests 1
	 * and 2 do nothing once it holds 8 paths.
	 */
	public static List albumPaths = new ArrayList();
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        prefs = getSharedPreferences("user", Activity.MODE_PRIVATE);   
        // A null or empty id means no login is stored; the screen then opens LoginActivity and
        // finishes before any view is set up.
        userId = prefs.getString("userid", null);        
        if (userId==null || userId.equals("")) {
			Toast.makeText(this, "请重新登录", Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.setClass(this,LoginActivity.class);
			startActivity(intent);
			finish();
			return;
        }
        loadingDialog=DialogHelper.showNonCancelableDialog(this, "正在初始化");
        imageLoader = new ImageLoader2(this,2);	
        setContentView(R.layout.myinformation); 
        // PhotoActivity.bitmaps is a shared static list; it is emptied here, and its bitmaps are
        // recycled in onDestroy.
        PhotoActivity.bitmaps.clear();
        //初始化按钮        
        navButtons[0]=(Button)findViewById(R.id.goback);
        navButtons[1]=(Button)findViewById(R.id.save);       
        //初始化照片相册
        albumViews[0]=(ImageView)findViewById(R.id.image_album1); 
        albumViews[1]=(ImageView)findViewById(R.id.image_album2); 
        albumViews[2]=(ImageView)findViewById(R.id.image_album3); 
        albumViews[3]=(ImageView)findViewById(R.id.image_album4); 
        albumViews[4]=(ImageView)findViewById(R.id.image_album5); 
        albumViews[5]=(ImageView)findViewById(R.id.image_album6); 
        albumViews[6]=(ImageView)findViewById(R.id.image_album7); 
        albumViews[7]=(ImageView)findViewById(R.id.image_album8); 
        // Only the first slot is made visible here; bindUserInfo later hides slots 1 to 7 and
        // re-shows those that hold stored photos.
        albumViews[0].setVisibility(View.VISIBLE);
        //初始化输入框
        remarkInput = (EditText)findViewById(R.id.remark);
        professionSpinner = (Spinner)findViewById(R.id.profession);
        companyInput = (EditText)findViewById(R.id.company);
        educationSpinner = (Spinner)findViewById(R.id.education);
        schoolInput = (EditText)findViewById(R.id.school);
        nickNameInput = (EditText)findViewById(R.id.nick_name);
        birthdayButton = (Button)findViewById(R.id.age);
        weightInput = (EditText)findViewById(R.id.weight);
        heightInput = (EditText)findViewById(R.id.height);
        incomeSpinner = (Spinner)findViewById(R.id.monthlyIncome);
        starSpinner = (Spinner)findViewById(R.id.star);
        marrySpinner = (Spinner)findViewById(R.id.marry);
        residenceSpinner = (Spinner)findViewById(R.id.residence);
        nationalitySpinner = (Spinner)findViewById(R.id.nationality);
        provinceSpinner = (Spinner)findViewById(R.id.province);
        citySpinner = (Spinner)findViewById(R.id.city);
        hauntInput = (EditText)findViewById(R.id.haunt);
       
        //初始化选择器
        ArrayAdapter professionSpinnerAdapter = new ArrayAdapter(this,R.layout.spinnerlistitem_xml,ProfileOptions.occupations);
        professionSpinnerAdapter.setDropDownViewResource(R.layout.havebackgroundspinnerlistitem_xml);
        professionSpinner.setAdapter(professionSpinnerAdapter);
        
        ArrayAdapter educationSpinnerAdapter = new ArrayAdapter(this,R.layout.spinnerlistitem_xml,ProfileOptions.educations);
        educationSpinnerAdapter.setDropDownViewResource(R.layout.havebackgroundspinnerlistitem_xml);
        educationSpinner.setAdapter(educationSpinnerAdapter);
        
        ArrayAdapter starSpinnerAdapter = new ArrayAdapter(this,R.layout.spinnerlistitem_xml,ProfileOptions.zodiacSigns);
        starSpinnerAdapter.setDropDownViewResource(R.layout.havebackgroundspinnerlistitem_xml);
        starSpinner.setAdapter(starSpinnerAdapter);
        
        ArrayAdapter marrySpinnerAdapter = new ArrayAdapter(this,R.layout.spinnerlistitem_xml,ProfileOptions.relationshipStatuses);
        marrySpinnerAdapter.setDropDownViewResource(R.layout.havebackgroundspinnerlistitem_xml);
        marrySpinner.setAdapter(marrySpinnerAdapter);
        
        ArrayAdapter incomeSpinnerAdapter = new ArrayAdapter(this,R.layout.spinnerlistitem_xml,ProfileOptions.incomeRanges);
        incomeSpinnerAdapter.setDropDownViewResource(R.layout.havebackgroundspinnerlistitem_xml);
        incomeSpinner.setAdapter(incomeSpinnerAdapter);
        
        // Residence and province share the ProfileOptions.provinces list, and both store 1-based
        // values that bindUserInfo converts by subtracting one.
        ArrayAdapter residenceSpinnerAdapter = new ArrayAdapter(this,R.layout.spinnerlistitem_xml,ProfileOptions.provinces);
        residenceSpinnerAdapter.setDropDownViewResource(R.layout.havebackgroundspinnerlistitem_xml);
        residenceSpinner.setAdapter(residenceSpinnerAdapter);
        
        ArrayAdapter nationalitySpinnerAdapter = new ArrayAdapter(this,R.layout.spinnerlistitem_xml,ProfileOptions.ethnicities);
        nationalitySpinnerAdapter.setDropDownViewResource(R.layout.havebackgroundspinnerlistitem_xml);
        nationalitySpinner.setAdapter(nationalitySpinnerAdapter);
        
        ArrayAdapter provinceSpinnerAdapter = new ArrayAdapter(this,R.layout.spinnerlistitem_xml,ProfileOptions.provinces);
        provinceSpinnerAdapter.setDropDownViewResource(R.layout.havebackgroundspinnerlistitem_xml);
        provinceSpinner.setAdapter(provinceSpinnerAdapter);
        
        // Cities are fetched only when the local store is empty. bindUserInfo builds the city
        // spinner from CityDao, so that list holds whatever the store has at that moment.
        if (!CityDao.hasCities(this)) {
            String cityListUrl = "Action=locationCity&cmd=search&test=acmesoft&copyRightId=2";
            CityListThread thread = new CityListThread(handler,cityListUrl,10002,this);
            thread.start();
        }
        // Profile request, reported to the handler with code 10000, using the query string from
        // buildUserInfoUrl.
        UserListThread thread = new UserListThread(handler,10000, buildUserInfoUrl());
        thread.start();
    }

	/**
	 * Decodes the image behind a Uri. It returns null when the Uri cannot be opened, reading
	 * fails, or the data is not a decodable image; the stream is closed in the finally block
	 * whatever decoding does.
	 */
	private Bitmap loadBitmap(Uri imgUri) {  
		  
		Bitmap bitmap = null;
		try {
			InputStream in = getContentResolver().openInputStream(imgUri);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				if (in != null) {
					in.close();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	} 
	
	final String buildUserInfoUrl(){
		// The user id is appended without URL encoding.
		String url = "Action=user&test=acmesoft&user_id=" + this.userId + "&cmd=get_userinfo&copyRightId=2";
		return url;
	}
	
	/**
	 * 生成把新上传的照片追加到相册的请求参数
	 */
	static String buildAlbumAddParams(MyInfoActivity activity, String imageName) {
		String params = "Action=user&cmd=change_info&test=acmesoft&copyRightId=2&user_id=" + activity.userId + "&album=";
		// albumString itself is left unchanged. With albumString "a,b" and imageName "c", the
		// album value is the encoding of "a,b,c", that is "a%2Cb%2Cc". With a null or empty
		// albumString, it is just the encoded name.
		return activity.albumString != null && !activity.albumString.equals("")
				? params + URLEncoder.encode(activity.albumString + "," + imageName)
				: params + URLEncoder.encode(imageName);
	}
	
	/**
	 * 设置监听器并用用户资料填充界面
	 */
	static void bindUserInfo(MyInfoActivity activity) {
		activity.navButtons[0].setOnClickListener(new MyInfoBackPromptClickListener(activity));
		activity.navButtons[1].setOnClickListener(new UploadDataClickListener(activity));
		// Slots 1 to 7 are hidden first, so only slot 0 and the slots filled by the album loop
		// below end up visible.
		for (int i = 1; i < 8; i++) {
			activity.albumViews[i].setVisibility(View.GONE);
		}
		activity.albumViews[0].setOnClickListener(new PhotoPickClickListener(activity, 7));
		activity.professionSpinner.setOnItemSelectedListener(new ProfileTypeSelectListener(activity));
		activity.educationSpinner.setOnItemSelectedListener(new MyInfoIndexSelectedListener(activity));
		activity.starSpinner.setOnItemSelectedListener(new ProfileSelectListener(activity));
		activity.marrySpinner.setOnItemSelectedListener(new ProfileItemSelectListener(activity));
		activity.incomeSpinner.setOnItemSelectedListener(new ProfileLevelSelectListener(activity));
		activity.residenceSpinner.setOnItemSelectedListener(new OneBasedSelectListener(activity));
		activity.nationalitySpinner.setOnItemSelectedListener(new ProfileOptionSelectListener(activity));
		activity.provinceSpinner.setOnItemSelectedListener(new RegionSpinnerListener(activity));
		activity.citySpinner.setOnItemSelectedListener(new MyInfoItemSelectedListener(activity));
		activity.birthdayButton.setOnClickListener(new MyInfoBirthdayClickListener(activity));
		// Caches nickname, avatar, age, constellation and remark in the "user" preferences; commit
		// writes synchronously before returning.
		if (activity.userInfo != null) {
			SharedPreferences.Editor editor = activity.getSharedPreferences("user", Activity.MODE_PRIVATE).edit();
			editor.putString("nick_name", activity.userInfo.getNickName());
			editor.putString("avatar", activity.userInfo.getAvatar());
			editor.putString("age", activity.userInfo.getAge());
			editor.putString("constellation", activity.userInfo.getConstellation());
			editor.putString("remark", activity.userInfo.getRemark());
			editor.commit();
		}
		// A province that is blank after trimming falls back to "1".
		activity.provinceId = activity.userInfo.getProvince().trim();
		if ("".equals(activity.provinceId) || activity.provinceId == null) {
			activity.provinceId = "1";
		}
		activity.cityId = activity.userInfo.getCity();
		// Slot 0 shows a 100 by 100 image built by ImageRounder from the otheravatar drawable.
		activity.albumViews[0].setVisibility(View.VISIBLE);
		activity.albumViews[0].setImageBitmap(ImageRounder.createRoundedBitmap(100, 100,
				BitmapFactory.decodeResource(activity.getResources(), R.drawable.otheravatar), 0.0F));
		activity.albumString = activity.userInfo.getAlbum();
		// split drops trailing empty entries but keeps one entry for an empty string. "a,b" gives
		// two ids, "a,,b" gives three with an empty middle, and "" gives a single empty id.
		activity.albumIds = activity.userInfo.getAlbum().split(",");
		// 相册照片从最后一个位置开始往前显示
		for (int i = 0; i < activity.albumIds.length; i++) {
			// Id i goes to slot 7 - i, so ids 0, 1 and 2 land in slots 7, 6 and 5. Ids past the
			// eighth give a negative slot and are skipped, and empty ids leave their slot hidden.
			// The click and long-press listeners get the id index i, not the slot.
			if (activity.albumIds[i] != null && !activity.albumIds[i].equals("") && 7 - i >= 0) {
				activity.albumViews[7 - i].setVisibility(View.VISIBLE);
				activity.imageLoader.displayImage(ApiClient.downloadUrl + activity.albumIds[i],
						activity.albumViews[7 - i]);
				activity.albumViews[7 - i].setOnClickListener(new PhotoPickClickListener(activity, i));
				activity.albumViews[7 - i].setOnLongClickListener(new DeletePhotoLongClickListener(activity, i));
			}
		}
		activity.remarkInput.setText(activity.userInfo.getRemark());
		// Profession, education, income, constellation, marital status and nation are stored as
		// 0-based positions in their ProfileOptions arrays. An empty value keeps the spinner's
		// default, and a non-numeric one makes parseInt throw NumberFormatException.
		if (!activity.userInfo.getProfession().equals("")) {
			activity.professionSpinner.setSelection(Integer.parseInt(activity.userInfo.getProfession()));
		}
		activity.companyInput.setText(activity.userInfo.getCompany());
		if (!activity.userInfo.getEducation().equals("")) {
			activity.educationSpinner.setSelection(Integer.parseInt(activity.userInfo.getEducation()));
		}
		activity.schoolInput.setText(activity.userInfo.getSchool());
		activity.nickNameInput.setText(activity.userInfo.getNickName());
		if (!activity.userInfo.getBirthday().equals("")) {
			activity.birthdayButton.setText(activity.userInfo.getBirthday());
		}
		activity.weightInput.setText(activity.userInfo.getWeight());
		activity.heightInput.setText(activity.userInfo.getHeight());
		if (!activity.userInfo.getMonthlyIncome().equals("")) {
			activity.incomeSpinner.setSelection(Integer.parseInt(activity.userInfo.getMonthlyIncome()));
		}
		if (!activity.userInfo.getConstellation().equals("")) {
			activity.starSpinner.setSelection(Integer.parseInt(activity.userInfo.getConstellation()));
		}
		if (!activity.userInfo.getMaritalStatus().equals("")) {
			activity.marrySpinner.setSelection(Integer.parseInt(activity.userInfo.getMaritalStatus()));
		}
		if (!activity.userInfo.getResidence().equals("")) {
			// Residence is 1-based: a stored "1" selects position 0.
			activity.residenceSpinner.setSelection(Integer.parseInt(activity.userInfo.getResidence()) - 1);
		}
		if (!activity.userInfo.getNation().equals("")) {
			activity.nationalitySpinner.setSelection(Integer.parseInt(activity.userInfo.getNation()));
		}
		if (!activity.userInfo.getProvince().equals("")) {
			// Province is 1-based too, so "5" selects position 4; an empty value selects position
			// 0.
			activity.provinceSpinner.setSelection(Integer.parseInt(activity.userInfo.getProvince()) - 1);
		} else {
			activity.provinceSpinner.setSelection(0);
		}
		// Cities are loaded for the selected item id plus one, using the selection just set above.
		// ArrayAdapter uses the position as the id, so position 4 asks CityDao for province "5".
		ArrayAdapter cityAdapter = new ArrayAdapter(activity, R.layout.spinnerlistitem_xml,
				CityDao.queryCitiesByProvince(activity, String.valueOf(activity.provinceSpinner.getSelectedItemId() + 1L)));
		cityAdapter.setDropDownViewResource(R.layout.havebackgroundspinnerlistitem_xml);
		activity.citySpinner.setAdapter(cityAdapter);
		// The stored city is matched against each KeyValueItem key. With no match the spinner
		// keeps its default, and the check below picks position 0 if nothing is selected.
		if (!activity.userInfo.getCity().equals("")) {
			for (int i = 0; i < cityAdapter.getCount(); i++) {
				if (activity.userInfo.getCity().equals(((KeyValueItem) cityAdapter.getItem(i)).getKey())) {
					activity.citySpinner.setSelection(i);
					break;
				}
			}
		}
		activity.hauntInput.setText(activity.userInfo.getOrdinaryResidence());
		if (activity.citySpinner.getSelectedItemPosition() < 0) {
			activity.citySpinner.setSelection(0);
		}
	}
	
	/**
	 * 用非空的照片编号重新拼接相册字符串，以逗号分隔
	 */
	static void rebuildAlbumString(MyInfoActivity activity) {
		// For example, ids "a", "" and "c" build "a,c,", and the trailing comma is then cut to
		// give "a,c". If every id is empty, the result stays "".
		activity.albumString = "";
		for (int i = 0; i < activity.albumIds.length; i++) {
			if (!activity.albumIds[i].equals("")) {
				activity.albumString = activity.albumString + activity.albumIds[i];
				activity.albumString = activity.albumString + ",";
			}
		}
		if (!activity.albumString.equals("")) {
			activity.albumString = activity.albumString.substring(0, activity.albumString.length() - 1);
		}
	}
	
	/**
	 * Builds the save query string. The free-text fields and the birthday button's text are
	 * URL-encoded from the widgets. Spinner-backed values come unencoded from userInfo, province
	 * comes from userInfo rather than provinceId, and city comes from cityId.
	 */
	static String buildSaveInfoParams(MyInfoActivity activity) {
		return "Action=user&cmd=change_info&test=acmesoft&copyRightId=2&user_id=" + activity.userId + "&monthly_income="
				+ URLEncoder.encode(activity.userInfo.getMonthlyIncome()) + "&remark="
				+ URLEncoder.encode(activity.remarkInput.getText().toString())
				+ "&birthday=" + URLEncoder.encode(activity.birthdayButton.getText().toString()) + "&profession="
				+ activity.userInfo.getProfession()
				+ "&company=" + URLEncoder.encode(activity.companyInput.getText().toString()) + "&education="
				+ activity.userInfo.getEducation()
				+ "&school=" + URLEncoder.encode(activity.schoolInput.getText().toString()) + "&nick_name="
				+ URLEncoder.encode(activity.nickNameInput.getText().toString()) + "&weight="
				+ URLEncoder.encode(activity.weightInput.getText().toString()) + "&height="
				+ URLEncoder.encode(activity.heightInput.getText().toString()) + "&constellation="
				+ activity.userInfo.getConstellation()
				+ "&marital_status=" + activity.userInfo.getMaritalStatus() + "&residence="
				+ activity.userInfo.getResidence() + "&nation=" + activity.userInfo.getNation()
				+ "&province=" + activity.userInfo.getProvince() + "&city=" + activity.cityId + "&ordinary_residence="
				+ URLEncoder.encode(activity.hauntInput.getText().toString());
	}
	
	static String buildAlbumUpdateParams(MyInfoActivity activity) {
		// Replaces the whole album with albumString, so the string must already be the
		// comma-joined id list, as rebuildAlbumString produces.
		return "Action=user&cmd=change_info&test=acmesoft&copyRightId=2&user_id=" + activity.userId + "&album="
				+ URLEncoder.encode(activity.albumString);
	}
	
	@Override
	protected void onDestroy() {
		// Recycles each bitmap in the shared PhotoActivity.bitmaps list; the list itself is
		// emptied on the next onCreate.
		for (int i = 0; i < PhotoActivity.bitmaps.size(); i++) {
			PhotoActivity.bitmaps.get(i).recycle();
		}
		// albumPaths is static, so clearing it keeps this screen's paths out of the next instance.
		albumPaths.clear();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {		
		case 1://拍摄
			// Camera result: tempUri is the source for a square 800 by 800 crop written to a new
			// file at captureUri, and the crop returns as request 3. Nothing happens once 8 new
			// paths exist, on a cancelled result, or without tempUri.
			if (albumPaths.size() < 8 && resultCode == RESULT_OK) {
				if (tempUri != null) {
					Intent cropIntent = new Intent("com.android.camera.action.CROP");	
					cropIntent.setDataAndType(tempUri, "image/*");
					cropIntent.putExtra("crop", "true");
					cropIntent.putExtra("aspectX", 1);
					cropIntent.putExtra("aspectY", 1);
					cropIntent.putExtra("outputX", 800);
					cropIntent.putExtra("outputY", 800);
					cropIntent.putExtra("scale", true);
					cropIntent.putExtra("scaleUpIfNeeded", true);	
					File captureFile = ImageUtils.createImageFile(this);
					if (captureFile != null) {
						// If no file can be created, captureUri keeps its earlier value and the
						// crop writes there.
						captureUri = Uri.fromFile(captureFile);
					}	
					cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
					cropIntent.putExtra("outputFormat",
							Bitmap.CompressFormat.JPEG.toString());
					cropIntent.putExtra("return-data", false);
					startActivityForResult(cropIntent, 3);
				}
			}			
			break;
		case 2://相册
			// Gallery crop result, read from the tempUri that request 118 set up.
			if (albumPaths.size() < 8 && resultCode == RESULT_OK && tempUri != null) {
				Bitmap bitmap = loadBitmap(tempUri);
				if (bitmap != null) {
					String path = "";
					File photoFile = ImageUtils.createImageFile(this);
					FileOutputStream photoOutputStream;
					try {
						photoOutputStream = new FileOutputStream(photoFile);
						// The image is scaled by ImageUtils.scaleAndCompress and written as JPEG
						// at quality 70. Write errors are only printed, and the path is still
						// recorded below.
						Bitmap photo = ImageUtils.scaleAndCompress(bitmap);
						photo.compress(Bitmap.CompressFormat.JPEG, 70,
								photoOutputStream);
						photoOutputStream.flush();
						photoOutputStream.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					path = photoFile.getAbsolutePath();
					albumPaths.add(path);
					Options opts = new BitmapFactory.Options();
					// The preview is decoded downsampled to keep its memory small.
					opts.inSampleSize = 3;
					Bitmap bm = BitmapFactory.decodeFile(path, opts);
					// The preview goes in the next slot before the stored photos and earlier
					// previews, e.g. with 3 ids in slots 7, 6 and 5 the first lands in slot 4.
					int slot = 8 - albumIds.length - albumPaths.size();
					// albumIds.length counts empty ids too. An empty album string leaves one empty
					// id, so the first preview goes to slot 6. Before bindUserInfo runs, albumIds
					// has 8 entries, the slot is negative, and no preview shows.
					if (slot >= 0) {
						albumViews[slot].setVisibility(View.VISIBLE);
						albumViews[slot].setImageBitmap(bm);
					}
					// The upload thread gets the whole albumPaths list, not only the new path.
					ImageUploadThread thread = new ImageUploadThread(handler,
							20008, albumPaths);
					thread.start();
				}
			}
			break;
		case 3://裁切结果
			// Crop result for the camera flow, read from captureUri. When that file yields no
			// bitmap, the "data" bitmap in the result extras is used instead.
			if (captureUri != null) {
				Bitmap bitmap = null;
				String path = "";

				bitmap = loadBitmap(captureUri);
				if (bitmap != null || data != null) {
					
					if (bitmap == null) {
						Bundle bundle = data.getExtras();
						if (bundle != null) {
							bitmap = (Bitmap) bundle.getParcelable("data");
						}
					}
					if (bitmap != null) {
						// From here it matches request 2: save as JPEG at quality 70, record the
						// path, show a preview and start the upload.
						File photoFile = ImageUtils.createImageFile(this);
						FileOutputStream photoOutputStream;
						try {
							photoOutputStream = new FileOutputStream(photoFile);
							Bitmap photo = ImageUtils.scaleAndCompress(bitmap);
							photo.compress(Bitmap.CompressFormat.JPEG, 70,
									photoOutputStream);
							photoOutputStream.flush();
							photoOutputStream.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}						
						path = photoFile.getAbsolutePath();
						albumPaths.add(path);
						Options opts = new BitmapFactory.Options();
						opts.inSampleSize = 3;
						Bitmap bm = BitmapFactory.decodeFile(path, opts);
						int slot = 8 - albumIds.length - albumPaths.size();
						if (slot >= 0) {
							albumViews[slot].setVisibility(View.VISIBLE);
							albumViews[slot].setImageBitmap(bm);
						}
						ImageUploadThread thread = new ImageUploadThread(handler,
								20008, albumPaths);
						thread.start();
					}
				}
			}
			break;
		case 118://裁切源图片
			// Gallery pick: the picked Uri is resolved to a file path through the MediaStore DATA
			// column. The flow stops when there is no cursor, no row, no such column or a null
			// path.
			if (resultCode == RESULT_OK && data != null) {
				Uri photoUri = data.getData();
                String[] proj = { MediaStore.Images.Media.DATA };  
                Cursor cursor = getContentResolver().query(photoUri, proj, null, null, null);
                if (cursor == null) {
                    break;
                }
                String path = null;
                try {
                if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(proj[0]);  
                    if (column_index >= 0) {
                        path = cursor.getString(column_index);
                    }
                }
                } finally {
                cursor.close();                        
                }
                if (path == null) {
                    break;
                }
                // A new file becomes the crop output in tempUri, which request 2 then reads. The
                // crop runs with face detection off and returns as request 2.
                tempUri = Uri.fromFile(ImageUtils.createImageFile(this));	
				Uri uri= Uri.fromFile(new File(path));					
				Intent cropIntent = new Intent("com.android.camera.action.CROP");
				cropIntent.setDataAndType(uri, "image/*");
				cropIntent.putExtra("crop", "true");
				cropIntent.putExtra("aspectX", 1);
				cropIntent.putExtra("aspectY", 1);
				cropIntent.putExtra("outputX", 800);
				cropIntent.putExtra("outputY", 800);
				cropIntent.putExtra("scale", true);
				cropIntent.putExtra("scaleUpIfNeeded", true);	
				cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
				cropIntent.putExtra("return-data", false);
				cropIntent.putExtra("noFaceDetection", true);
				cropIntent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
				startActivityForResult(cropIntent, 2);
			}
			break;
			
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event opens the leave prompt; repeats from a held key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			final Dialog backDialog = new Dialog(MyInfoActivity.this,
					R.style.MyDialog);
			backDialog.setContentView(R.layout.dialog_backnotice);
			Button stayButton = (Button) backDialog
					.findViewById(R.id.button1);
			stayButton
					.setOnClickListener(new MyInfoDialogDismissListener(this, backDialog));
			Button leaveButton = (Button) backDialog
					.findViewById(R.id.button2);
			leaveButton.setOnClickListener(new MyInfoBackClickListener(this));
			backDialog.show();
			// Returning true consumes the press, so the default back handling that would finish
			// the activity never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
