/*
 * Shows one discussion group's details and lets the user change the group avatar. onCreate reads
 * the group id and the host flag from the launching intent, binds the views and shows either join
 * or host controls. It then starts a GroupListThread for this group, passing the shared handler
 * and code 10002. showGroupInfo fills the views from the first entry of groupList, so that list
 * must already be filled. A camera result (request 0) or a picked image (request 1) is cached,
 * shown as a rounded preview and uploaded by an ImageUploadThread with code 10012.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodowaterfall.widget.ScaleImageView;
import com.eldebex.imfanliao.ImageUtils;
import com.eldebex.imfanliao.PhotoActivity;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.image.ImageLoader;
import com.eldebex.imfanliao.v2.net.GroupListThread;
import com.eldebex.imfanliao.v2.net.ImageUploadThread;
import com.eldebex.imfanliao.v2.util.ImageRounder;
import service.eldebex.imfanliao.model.DisGroup;
import service.eldebex.imfanliao.model.GroupMember;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupInfoActivity extends Activity{
	
	private SharedPreferences preferences;
	ImageLoader imageLoader;
	private ScaleImageView bgImage;
	private Button backButton;
	TextView titleText;
	ImageView groupAvatarImage;
	/** Banner高度*/
	private int bannerHeight;
	private LinearLayout scrollLayout;
	TextView groupIdText;
	TextView memberText;
	/**
	 * Holds four slots, filled in onCreate; showGroupInfo reveals at most this many.
	 */
	ImageView[] memberAvatars=new ImageView[4];
	ImageView levelImage;
	TextView levelText;
	TextView noticeText;
	TextView addressText;
	TextView distanceText;
	ImageView groupHostAvatar;
	TextView hostNameText;
	TextView introduceText;
	TextView dateText;
	
	LinearLayout operateMoreLayout;
	/** 是否为群主*/
	boolean isHost;
	private LinearLayout addLayout;
	private LinearLayout operateLayout;
	private int screenWidth;
	
	/**
	 * Set to the newest created activity in onCreate; nothing in this class resets it.
	 */
	public static GroupInfoActivity instance=null;
	
	/**
	 * 群id
	 */
	String groupId;
	/**
	 * 群头像
	 */
	String avatar;

	/**
	 * 群详情
	 */
	DisGroup group;
	/**
	 * Raw list; showGroupInfo casts its first element to DisGroup.
	 */
	List groupList=new ArrayList();
	List<GroupMember> memberList=new ArrayList<GroupMember>();
	/**
	 * onCreate replaces this with the "userid" preference, which is null when that key is absent.
	 */
	String userId="";
	
	Handler handler=new GroupInfoHandler(this);



	/**
	 * Set by openCamera and read back when request 0 returns.
	 */
	private Uri imageUri;

	/**
	 * 群资料修改参数，type: 1名称 2简介 3头像 4地址
	 */
	String getUpdateParams(String type){
		// Every variant targets the group by groupId. type is compared with equals, so a null type
		// throws NullPointerException, and an unmatched type returns only this base string.
		String params="Action=userDisGroup&cmd=update&test=eldebex&copyRightId=2&id="+groupId;
		if(type.equals("1")){
			params=params+"&group_name=";
		}
		if(type.equals("2")){
			// The introduction is read from the view's current text and URL-encoded, so edits made
			// in the view are what gets sent.
			params=params+"&introduce="+URLEncoder.encode(introduceText.getText().toString());
		}
		if(type.equals("3")){
			params=params+"&avatar="+avatar;
		}
		// Type "4" sends the encoded address text; any other type falls through with params
		// unchanged.
		return type.equals("4")
				?params+"&address="+URLEncoder.encode(addressText.getText().toString()):params;
	}
	
	/**
	 * 显示群详情
	 */
	void showGroupInfo(){
		// Requires groupList to hold at least one DisGroup, or get(0) throws
		// IndexOutOfBoundsException.
		group=(DisGroup)groupList.get(0);
		titleText.setText(group.getGroupName());
		if(group.getGroupAvatar()!=null&&!group.getGroupAvatar().equals("")){
			imageLoader.displayImage(ApiClient.downloadUrl+group.getGroupAvatar(), groupAvatarImage);
		}
		// 显示的群号为id加1000
		groupIdText.setText(String.valueOf(Integer.parseInt(group.getId())+1000));
		// Builds two lines: a grey label, then "已有", the count and "人", each span coloured over
		// its full length.
		SpannableStringBuilder builder=new SpannableStringBuilder();
		SpannableString label=new SpannableString("群组成员");
		label.setSpan(new ForegroundColorSpan(Color.parseColor("#8b8787")), 0, "群组成员".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		builder.append(label);
		builder.append("\n");
		SpannableString prefix=new SpannableString("已有");
		prefix.setSpan(new ForegroundColorSpan(Color.parseColor("#dbd5d5")), 0, "已有".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		builder.append(prefix);
		// getMemberNumber() must be non-null and numeric, because it is also parsed for the avatar loop
		// below.
		SpannableString count=new SpannableString(group.getMemberNumber());
		count.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd4cb")), 0, group.getMemberNumber().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		builder.append(count);
		SpannableString suffix=new SpannableString("人");
		suffix.setSpan(new ForegroundColorSpan(Color.parseColor("#dbd5d5")), 0, "人".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		builder.append(suffix);
		memberText.setText(builder);
		// Shows min(member count, 4) placeholder avatars, for example 2 for "2" and 4 for "7"; the
		// other slots keep their layout visibility.
		for(int i=0;i<Integer.parseInt(group.getMemberNumber())&&i<memberAvatars.length;i++){
			memberAvatars[i].setVisibility(View.VISIBLE);
			memberAvatars[i].setImageBitmap(ImageRounder.createRoundedBitmap(60, 60,BitmapFactory.decodeResource(getResources(), R.drawable.avatar_test), 0));
		}
		// Ranks 1 to 9 pick the matching level icon and a cap of ten times the rank, so rank 3
		// shows "上限30人". Any other number leaves both level views unchanged.
		switch(Integer.parseInt(group.getGroupRank())){
			case 1:
				levelImage.setImageResource(R.drawable.group_level1);
				levelText.setText("上限10人");
				break;
			case 2:
				levelImage.setImageResource(R.drawable.group_level2);
				levelText.setText("上限20人");
				break;
			case 3:
				levelImage.setImageResource(R.drawable.group_level3);
				levelText.setText("上限30人");
				break;
			case 4:
				levelImage.setImageResource(R.drawable.group_level4);
				levelText.setText("上限40人");
				break;
			case 5:
				levelImage.setImageResource(R.drawable.group_level5);
				levelText.setText("上限50人");
				break;
			case 6:
				levelImage.setImageResource(R.drawable.group_level6);
				levelText.setText("上限60人");
				break;
			case 7:
				levelImage.setImageResource(R.drawable.group_level7);
				levelText.setText("上限70人");
				break;
			case 8:
				levelImage.setImageResource(R.drawable.group_level8);
				levelText.setText("上限80人");
				break;
			case 9:
				levelImage.setImageResource(R.drawable.group_level9);
				levelText.setText("上限90人");
				break;
			default:
				break;
		}
		// Only a host gets the latest notice, which requires getLatest() to be non-null; others
		// keep the placeholder set in onCreate.
		if(isHost){
			noticeText.setText(group.getLatest().getPublicContent());
		}
		addressText.setText(group.getGroupAddress());
		String distance=group.getDistance();
		String distanceLabel;
		// distance must be non-null. Its last two characters are dropped; a remainder of four or
		// more characters is parsed and shown in km, so "2500" gives "2.5km", while "800" gives
		// "800m". An empty distance shows "∞".
		if(!distance.equals("")){
			String meters=distance.substring(0, distance.length()-2);
			distanceLabel=meters.length()>=4
					?String.valueOf(Double.parseDouble(meters)/1000.0)+"km":meters+"m";
		}else{
			distanceLabel="∞";
		}
		distanceText.setText(distanceLabel);
		if(group.getHostAvatar()!=null&&!group.getHostAvatar().equals("")){
			imageLoader.displayImage(ApiClient.downloadUrl+group.getHostAvatar(), groupHostAvatar);
		}
		hostNameText.setText(group.getHostNickName());
		introduceText.setText(group.getIntroduce());
		// Drops the last two characters of the creation time, so it needs at least two characters.
		dateText.setText(group.getCreateTime().substring(0, group.getCreateTime().length()-2));
		// Loads the avatar a second time, or falls back to the default head image when the avatar
		// is null or empty.
		if(group.getGroupAvatar()!=null&&!group.getGroupAvatar().equals("")){
			imageLoader.displayImage(ApiClient.downloadUrl+group.getGroupAvatar(), groupAvatarImage);
		}else{
			groupAvatarImage.setImageResource(R.drawable.head);
		}
	}
	
	/**
	 * 群公告参数，type为"0"时新增，否则修改
	 */
	String getPublishParams(String type){
		// Type "0" adds a new notice for this user and group. Any other type updates the existing
		// notice by its id, which requires group.getLatest() to be non-null.
		return type.equals("0")
				?"Action=userDisGroupPublish&cmd=add&test=eldebex&copyRightId=2&user_id="+userId+"&group_id="
				+group.getId()+"&content="+URLEncoder.encode(noticeText.getText().toString())
				:"Action=userDisGroupPublish&cmd=update&test=eldebex&copyRightId=2&id="+group.getLatest().getPublicId()
				+"&content="+URLEncoder.encode(noticeText.getText().toString());
	}
	
	/**
	 * 获取群成员参数
	 */
	String getMemberListParams(){
		return "Action=userDisGroup&cmd=getGroupMember&test=eldebex&copyRightId=2&id="+groupId;
	}
	
	/**
	 * 打开相机
	 */
	public final void openCamera(){
			// Exceptions are only printed, so a failure leaves no camera open and imageUri
			// unchanged.
			try {
				Intent intent=new Intent("android.media.action.IMAGE_CAPTURE");//选择启动相机
				String status=Environment.getExternalStorageState();
				String path=Environment.getExternalStorageDirectory().getPath()+"/tempImage/";
				File file=null;
				// Only mounted external storage gives a target file; otherwise file stays null and
				// the camera is not started.
				if(Environment.MEDIA_MOUNTED.equals(status)){
					File tmpFile=new File(path);
					if(!tmpFile.exists()){
						tmpFile.mkdirs();
					}
					// The millisecond timestamp keeps each capture's file name distinct from
					// earlier ones.
					file=new File(path+System.currentTimeMillis()+".JPEG");
				}
	
				
	            if (file != null) {
	            	imageUri=Uri.fromFile(file);
	            	intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		            // Request code 0 sends the result to the camera branch of onActivityResult.
		            startActivityForResult(intent,0);
	            }
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Static, so it is shared by every instance. It holds the path of the image being uploaded and
	 * is emptied in onDestroy.
	 */
	public static List<String> selectedImagePaths=new ArrayList<String>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = null;
		// The shared path list is cleared first, so each result uploads only the one image
		// chosen here.
		selectedImagePaths.clear();
		// 0 is the camera capture written to imageUri; 1 is a result whose intent data carries the
		// image Uri.
		switch(requestCode){
			case 0:
				if(resultCode==Activity.RESULT_OK){
					if(imageUri!=null){
						String name = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
			
						try {
							// A failure to create the cache directory is only printed, and
							// processing continues.
							if(!ImageUtils.isCacheFileExists("")){
									ImageUtils.createCacheDir("");
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						ContentResolver resolver=this.getContentResolver();
						try {
							// The stream is closed in finally. A missing file returns with nothing
							// uploaded, while other IO errors are logged and processing continues
							// with whatever was decoded.
							InputStream in=resolver.openInputStream(imageUri);
							try {
								bitmap=BitmapFactory.decodeStream(in);
							} finally {
								if(in!=null){
									in.close();
								}
							}
						} catch (FileNotFoundException e) {
							Log.e("Exception", e.getMessage(), e);
							return;
						} catch (IOException e) {
							Log.e("Exception", e.getMessage(), e);
						}
						// An undecodable image stops here, before anything is cached or uploaded.
						if(bitmap==null){
							return;
						}
						ImageUtils.saveBitmap(bitmap, name);
						// The path is built from imageCacheDir, the timestamp name and ".JPEG",
						// and is then read back as the last list entry.
						selectedImagePaths.add(ImageUtils.imageCacheDir+name+".JPEG");
						String path=selectedImagePaths.get(selectedImagePaths.size()-1);
						BitmapFactory.Options options=new BitmapFactory.Options();
						// Decodes at a quarter of each dimension for the preview, for example
						// 4000x3000 to 1000x750.
						options.inSampleSize=4;
				    	bitmap=BitmapFactory.decodeFile(path,options);
						// The preview is a square half the banner height, for example 216 for a
						// banner of 432.
						groupAvatarImage.setImageBitmap(ImageRounder.createRoundedBitmap(bannerHeight/2, bannerHeight/2,bitmap,10));
						// Sends the whole shared path list, which holds just this image after the
						// clear above.
						new ImageUploadThread(handler, 10012, selectedImagePaths).start();
					}
				}
				break;
			case 1:
				if(selectedImagePaths.size()<8){
					// Needs RESULT_OK and a non-null intent carrying a Uri; otherwise the result
					// is ignored.
					if(resultCode==Activity.RESULT_OK&&data!=null){
						Uri uri=data.getData();
						if(uri!=null){
							String name = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
					
							try {
								if(!ImageUtils.isCacheFileExists("")){
										ImageUtils.createCacheDir("");
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
							ContentResolver resolver=this.getContentResolver();
							try {
								InputStream in=resolver.openInputStream(uri);
								try {
									bitmap=BitmapFactory.decodeStream(in);
								} finally {
									if(in!=null){
										in.close();
									}
								}
							} catch (FileNotFoundException e) {
								Log.e("Exception", e.getMessage(), e);
								return;
							} catch (IOException e) {
								Log.e("Exception", e.getMessage(), e);
							}
							if(bitmap==null){
								return;
							}
							ImageUtils.saveBitmap(bitmap, name);
							selectedImagePaths.add(ImageUtils.imageCacheDir+name+".JPEG");
							String path=selectedImagePaths.get(selectedImagePaths.size()-1);
							BitmapFactory.Options options=new BitmapFactory.Options();
							options.inSampleSize=4;
					    	bitmap=BitmapFactory.decodeFile(path,options);
							groupAvatarImage.setImageBitmap(ImageRounder.createRoundedBitmap(bannerHeight/2, bannerHeight/2,bitmap,10));
							new ImageUploadThread(handler, 10012, selectedImagePaths).start();
						}
				    	}
				}
			
			
				break;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_group_info);
		instance=this;
		imageLoader=new ImageLoader(GroupInfoActivity.this);
		groupId=getIntent().getStringExtra("id");
		// The "type" extra is the host flag and defaults to false.
		isHost=getIntent().getBooleanExtra("type", false);
		preferences=getSharedPreferences("user", Context.MODE_PRIVATE);
		userId=preferences.getString("userid", null);
		backButton=(Button)findViewById(R.id.button_back);
		titleText=(TextView)findViewById(R.id.text_title);
		bgImage=(ScaleImageView)findViewById(R.id.image_bg);
		
        DisplayMetrics dm = new DisplayMetrics();  
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);  
        screenWidth = dm.widthPixels;  
        
        // The banner height is the screen width divided by 2.5, for example 1080 / 2.5 = 432.
        int viewHeight=(int)(screenWidth/2.5);
        bannerHeight=viewHeight;
        
    	bgImage.a(screenWidth);
        bgImage.b(viewHeight);
    	bgImage.setImageResource(R.drawable.group_ifor_banner);
    	
    	groupAvatarImage=(ImageView)findViewById(R.id.image_host_avatar);
    	scrollLayout=(LinearLayout)findViewById(R.id.layout_scroll);
    	// The left padding is 30% of half the banner height, for example 432/2*0.3 = 64.8, which
    	// truncates to 64.
    	scrollLayout.setPadding((int) (bannerHeight/2*0.3), 0, 0, 0);
    	
    	groupIdText=(TextView)findViewById(R.id.text_group_id);
    	memberText=(TextView)findViewById(R.id.text_group_member);
    	memberAvatars[0]=(ImageView)findViewById(R.id.image_member_avatar1);
    	memberAvatars[1]=(ImageView)findViewById(R.id.image_member_avatar2);
    	memberAvatars[2]=(ImageView)findViewById(R.id.image_member_avatar3);
    	memberAvatars[3]=(ImageView)findViewById(R.id.image_member_avatar4);
    	levelImage=(ImageView)findViewById(R.id.iamge_group_level);
    	levelText=(TextView)findViewById(R.id.text_group_level);
    	noticeText=(TextView)findViewById(R.id.text_group_notice);
    	addressText=(TextView)findViewById(R.id.text_group_address);
    	distanceText=(TextView)findViewById(R.id.text_group_distance);
    	// Non-members see this placeholder; showGroupInfo replaces it only for a host.
    	if(isHost==false){
    		noticeText.setText("加入后可查看群公告");
    	}
    	groupHostAvatar=(ImageView)findViewById(R.id.image_group_host_avatar);
    	// Shows a rounded placeholder until showGroupInfo loads the host's avatar.
    	groupHostAvatar.setImageBitmap(ImageRounder.createRoundedBitmap(60, 60,BitmapFactory.decodeResource(getResources(), R.drawable.avatar_test), 0));
    	hostNameText=(TextView)findViewById(R.id.text_group_host_name);
    	introduceText=(TextView)findViewById(R.id.text_group_introduce);
    	dateText=(TextView)findViewById(R.id.text_group_date);
    	addLayout=(LinearLayout)findViewById(R.id.layout_add);
    	operateLayout=(LinearLayout)findViewById(R.id.layout_operate);
    	operateMoreLayout=(LinearLayout)findViewById(R.id.layout_operate_more);
    	
    	// Exactly one of the two action bars is shown: join for a non-host, operations for a host.
    	if(!isHost){
    		addLayout.setVisibility(View.VISIBLE);
    	}else{
    		operateLayout.setVisibility(View.VISIBLE);
    	}
    	
    	// Each listener receives this activity, so it can read the fields and views bound above.
    	backButton.setOnClickListener(new GroupInfoFinishListener(GroupInfoActivity.this));
    	operateMoreLayout.setOnClickListener(new GroupInfoActionClickListener(GroupInfoActivity.this));
    	groupAvatarImage.setOnClickListener(new GroupAvatarEditListener(GroupInfoActivity.this));
    	noticeText.setOnClickListener(new GroupNoticeEditClickListener(GroupInfoActivity.this));
    	introduceText.setOnClickListener(new GroupIntroEditClickListener(GroupInfoActivity.this));
    	addressText.setOnClickListener(new GroupLocationEditListener(GroupInfoActivity.this));
    	
		// Both lists are emptied before the fetch, so showGroupInfo sees only this request's data.
		groupList.clear();
		memberList.clear();
        // Passes the handler and code 10002 with a "get" query for this group id.
        new GroupListThread(handler, 10002, "Action=userDisGroup&cmd=get&test=eldebex&copyRightId=2&id="+groupId).start();
	}
	

	@Override
	protected void onDestroy() {
		// Recycles each bitmap held in PhotoActivity.bitmaps, then empties the shared path list
		// used for uploads.
		for (int i = 0; i < PhotoActivity.bitmaps.size(); i++) {
			PhotoActivity.bitmaps.get(i).recycle();
		}
		selectedImagePaths.clear();
		super.onDestroy();
	}
	
	
	
}
