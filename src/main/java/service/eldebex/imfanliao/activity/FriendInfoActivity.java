/*
 * Shows another user's profile. onCreate reads the target id from the intent and the current
 * user's id, nickname and coordinates from the "user" preferences. It turns the locally stored
 * relation status into a relation code and the follow and block labels, binds views and click
 * listeners, and starts a profile request tagged 10006. When the target is someone else it also
 * starts an AddFriendThread. onResume requests the target's activities with tag 10002. Replies go
 * to the FriendInfoHandler built in the constructor, and showUserInfo copies the fetched userInfo
 * into the views.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldebex.imfanliao.PhotoActivity;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.common.ProfileOptions;
import com.eldebex.imfanliao.image.ImageLoader2;
import com.eldebex.imfanliao.v2.c.FriendDao;
import com.eldebex.imfanliao.v2.model.UserDetail;
import com.eldebex.imfanliao.v2.net.ActivityListThread2;
import com.eldebex.imfanliao.v2.net.UserListThread;
import com.eldebex.imfanliao.v2.util.ConstellationUtil;
import com.eldebex.imfanliao.v2.util.DialogHelper;
import com.eldebex.imfanliao.v2.util.ImageRounder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FriendInfoActivity extends Activity {
	private LinearLayout trendLayout;
	private LinearLayout bottomLayout;
	private TextView relationText;
	private LinearLayout moreLayout;
	private LinearLayout inviteLayout;
	private LinearLayout chatLayout;
	private Button backButton;
	private SharedPreferences prefs;
	private String intentId; 
	/**
	 * Relation code set in onCreate from the stored status: "0" friend, "2" following, "3" fan,
	 * "4" (no label), "1" blacklisted.
	 */
	String relation;
	/**
	 * Own coordinates as strings, read from preferences with fixed defaults, so they are non-null
	 * once onCreate has run.
	 */
	String longitude;
	String latitude;
	UserDetail userInfo;
	TextView nickNameText;
	TextView focusText;
	TextView blackText;
	TextView ageText;
	TextView sexText;
	TextView starSignText;
	TextView distanceText;
	TextView timeText;
	TextView fanliaoIdText;
	ImageView avatarImage, sexImage;
	/**
	 * Eight album slots; showUserInfo fills them from the last slot backwards.
	 */
	ImageView[] albumImages = new ImageView[8];
	String[] albumUrls = new String[8];
	private LinearLayout[] activityLayouts = new LinearLayout[4];
	TextView[] activityTexts = new TextView[5];
	/**
	 * Profile rows in order: remark, height, weight, nation, hometown, address, school, education,
	 * company, salary, job, star sign, relationship, smoke, drink.
	 */
	TextView[] infoTexts = new TextView[15];
	Handler handler;
	/**
	 * Replaced in onCreate by the stored "userid", which is null if that key is absent.
	 */
	String userId = "0";
	String targetId;
	String nickName;
	ProgressDialog progressDialog;
	ImageLoader2 imageLoader;
	List startedActivities = new ArrayList();
	List joinedActivities = new ArrayList();
	/**
	 * Album paths in their original order followed by the avatar path, rebuilt by each
	 * showUserInfo call.
	 */
	ArrayList albumUrlList = new ArrayList();
	
	/**
	 * Builds the query for the target's activities filtered by activity_status; onResume passes
	 * "0". Values are appended as they are, without URL encoding.
	 */
	final String buildActivityUrl(String type){
		StringBuilder url = new StringBuilder();
		url.append("Action=canActivity");
		url.append("&cmd=search");
		url.append("&test=sampleco");
		url.append("&copyRightId=1");
		url.append("&user_id="+targetId);
		url.append("&activity_status="+type);
		return url.toString();
	}

	/**
	 * The handler is bound to this instance before onCreate, so the threads started there have
	 * somewhere to report.
	 */
	public FriendInfoActivity() {
		handler = new FriendInfoHandler(this);
	}

	/**
	 * Expects the yyyy-MM-dd HH:mm:ss pattern followed by two extra characters, which are cut off;
	 * a string shorter than two characters throws. If parsing fails, timeLong stays 0, the age
	 * becomes the whole epoch offset and the result is "30天前".
	 */
	static String formatTimeAgo(String time, long nowTime) {
		String timeString = time.substring(0, time.length() - 2);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		long timeAgo;// 几小时前，或几天前
		long timeLong = 0;
		try {
			date = formatter.parse(timeString);
			timeLong = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		timeAgo = nowTime - timeLong;
		// Integer division picks the bucket: 90 minutes gives 90/60 = 1, so "1小时前". Ages from 1 to
		// 7 days all show "1天前", ages from 8 to 30 days show "7天前", and anything older shows
		// "30天前".
		if (timeAgo / 1000 / 60 < 60) {
			return timeAgo / 1000 / 60 + "分钟前";
		} else if (timeAgo / 1000 / 60 / 60 < 24) {
			return timeAgo / 1000 / 60 / 60 + "小时前";
		} else if (timeAgo / 1000 / 60 / 60 / 24 <= 7) {
			return "1天前";
		} else if (timeAgo / 1000 / 60 / 60 / 24 <= 30) {
			return "7天前";
		} else {
			return "30天前";
		}
	}

	//把获得的用户信息显示到界面上
	static void showUserInfo(FriendInfoActivity activity) {
		// Names longer than 12 characters keep their first 10 plus "..", so a 15-character name
		// shows 10 characters. Names of 11 or 12 characters are shown whole.
		if (activity.userInfo.getNickName().length() > 12) {
			activity.nickNameText.setText(activity.userInfo.getNickName().substring(0, 10) + "..");
		} else {
			activity.nickNameText.setText(activity.userInfo.getNickName());
		}
		activity.fanliaoIdText.setText(activity.userInfo.getJid());
		if (activity.userInfo.getAvatar() != null && !activity.userInfo.getAvatar().equals("")) {
			activity.imageLoader.displayImage(ApiClient.downloadUrl + activity.userInfo.getAvatar(), activity.avatarImage);
		} else {
			// With no avatar path, the bundled head drawable is shown as a rounded 100x100 bitmap
			// with corner radius 10.
			activity.avatarImage.setImageBitmap(ImageRounder.createRoundedBitmap(100, 100,
					BitmapFactory.decodeResource(activity.getResources(), R.drawable.head), 10.0F));
		}
		activity.ageText.setText(activity.userInfo.getAge() + "岁");
		// Only "0" means female; any other value is shown as male.
		if (activity.userInfo.getSex().equals("0")) {
			activity.sexImage.setImageResource(R.drawable.user_female);
			activity.sexText.setText("女");
		} else {
			activity.sexImage.setImageResource(R.drawable.user_male);
			activity.sexText.setText("男");
		}
		activity.starSignText.setText(ConstellationUtil.getConstellation(activity.userInfo.getConstellation()));
		// The other user's coordinates must be non-null, non-empty and not the literal text
		// "null"; otherwise the distance reads "未知".
		if (activity.longitude != null && activity.latitude != null && activity.userInfo.getLongitude() != null
				&& !activity.userInfo.getLongitude().equals("null") && !activity.userInfo.getLongitude().isEmpty()
				&& activity.userInfo.getLatitude() != null && !activity.userInfo.getLatitude().equals("null")
				&& !activity.userInfo.getLatitude().isEmpty()) {
			double myLongitude = Double.parseDouble(activity.longitude);
			double myLatitude = Double.parseDouble(activity.latitude);
			double otherLongitude = Double.parseDouble(activity.userInfo.getLongitude());
			double otherLatitude = Double.parseDouble(activity.userInfo.getLatitude());
			// 0.017453292519943295 = 角度转弧度
			double radLat1 = myLatitude * 0.017453292519943295;
			double radLat2 = otherLatitude * 0.017453292519943295;
			// Haversine terms: the squared sine of half the latitude difference, plus the cosine
			// product used to weight the longitude term.
			double latSin = Math.pow(Math.sin((radLat1 - radLat2) / 2.0), 2.0);
			double cosProduct = Math.cos(radLat1) * Math.cos(radLat2);
			// 半正矢公式计算距离（米），地球半径6378137米，保留四位小数后取整
			float distance = Float.parseFloat(String.valueOf((double) (Math.round(Math.asin(Math.sqrt(Math.pow(Math.sin((myLongitude
					- otherLongitude) * 0.017453292519943295 / 2.0), 2.0) * cosProduct + latSin)) * 2.0 * 6378137.0 * 10000.0)
					/ 10000L)));
			String distanceString;
			// Above 1000 m the distance is shown in km to one decimal: 2345 m gives round(23.45) /
			// 10 = 2.3, so "2.3km". At or below 1000 m only the integer part is kept, so 456.7
			// gives "456m".
			if (distance > 1000.0F) {
				float km = Math.round(distance / 1000.0F * 10.0F) / 10.0F;
				distanceString = km + "km";
			} else {
				distanceString = String.valueOf(distance).contains(".")
						? String.valueOf(distance).substring(0, String.valueOf(distance).indexOf(".")) + "m"
						: distance + "m";
			}
			activity.distanceText.setText(distanceString);
		} else {
			activity.distanceText.setText("未知");
		}
		// An empty update time leaves the time label as it was.
		if (!activity.userInfo.getUpdateTime().equals("")) {
			activity.timeText.setText(formatTimeAgo(activity.userInfo.getUpdateTime(), System.currentTimeMillis()));
		}
		activity.infoTexts[0].setText(activity.userInfo.getRemark());
		if (activity.userInfo.getHeight() != null && !activity.userInfo.getHeight().equals("")) {
			activity.infoTexts[1].setText(activity.userInfo.getHeight() + "cm");
		} else {
			activity.infoTexts[1].setText("未填写");
		}
		if (activity.userInfo.getWeight() != null && !activity.userInfo.getWeight().equals("")) {
			activity.infoTexts[2].setText(activity.userInfo.getWeight() + "kg");
		} else {
			activity.infoTexts[2].setText("未填写");
		}
		if (activity.userInfo.getNation() != null && !"".equals(activity.userInfo.getNation())) {
			// The nation, education, job and relationship codes are used directly as zero-based
			// indexes into the ProfileOptions arrays.
			activity.infoTexts[3].setText(ProfileOptions.ethnicities[Integer.parseInt(activity.userInfo.getNation())]);
		} else {
			activity.infoTexts[3].setText("未填写");
		}
		if (activity.userInfo.getResidence() != null && !"".equals(activity.userInfo.getResidence())
				&& Integer.parseInt(activity.userInfo.getResidence()) > 0) {
			activity.infoTexts[4].setText(ProfileOptions.provinces[Integer.parseInt(activity.userInfo.getResidence()) - 1]);
		} else {
			activity.infoTexts[4].setText("未填写");
		}
		if (activity.userInfo.getProvince() != null && !"".equals(activity.userInfo.getProvince())
				&& Integer.parseInt(activity.userInfo.getProvince()) > 0) {
			activity.infoTexts[5].setText(ProfileOptions.provinces[Integer.parseInt(activity.userInfo.getProvince()) - 1]);
		} else {
			activity.infoTexts[5].setText("未填写");
		}
		activity.infoTexts[6].setText(activity.userInfo.getSchool());
		if (activity.userInfo.getEducation() != null && !"".equals(activity.userInfo.getEducation())) {
			activity.infoTexts[7].setText(ProfileOptions.educations[Integer.parseInt(activity.userInfo.getEducation())]);
		} else {
			activity.infoTexts[7].setText("未填写");
		}
		if (activity.userInfo.getCompany() != null && !"".equals(activity.userInfo.getCompany())) {
			activity.infoTexts[8].setText(activity.userInfo.getCompany());
		} else {
			activity.infoTexts[8].setText("未填写");
		}
		if (activity.userInfo.getMonthlyIncome() != null && !"".equals(activity.userInfo.getMonthlyIncome())) {
			activity.infoTexts[9].setText(activity.userInfo.getMonthlyIncome() + "元");
		} else {
			activity.infoTexts[9].setText("未填写");
		}
		if (activity.userInfo.getProfession() != null && !"".equals(activity.userInfo.getProfession())) {
			activity.infoTexts[10].setText(ProfileOptions.occupations[Integer.parseInt(activity.userInfo.getProfession())]);
		} else {
			activity.infoTexts[10].setText("未填写");
		}
		activity.infoTexts[11].setText(ConstellationUtil.getConstellation(activity.userInfo.getConstellation()));
		if (activity.userInfo.getMaritalStatus() != null && !"".equals(activity.userInfo.getMaritalStatus())) {
			activity.infoTexts[12].setText(ProfileOptions.relationshipStatuses[Integer.parseInt(activity.userInfo.getMaritalStatus())]);
		} else {
			activity.infoTexts[12].setText("未填写");
		}
		// Smoke and drink accept only "0" (no) and "1" (yes); null or any other value shows "未填写".
		if ("0".equals(activity.userInfo.getSmoke())) {
			activity.infoTexts[13].setText("否");
		} else if ("1".equals(activity.userInfo.getSmoke())) {
			activity.infoTexts[13].setText("是");
		} else {
			activity.infoTexts[13].setText("未填写");
		}
		if ("0".equals(activity.userInfo.getDrink())) {
			activity.infoTexts[14].setText("否");
		} else if ("1".equals(activity.userInfo.getDrink())) {
			activity.infoTexts[14].setText("是");
		} else {
			activity.infoTexts[14].setText("未填写");
		}
		// The shared static photo list is cleared here but is not refilled by this method.
		PhotoActivity.photoUrls.clear();
		// Hiding all eight slots first means a shorter album leaves no slot showing an image from
		// an earlier call.
		for (int i = 0; i < activity.albumImages.length; i++) {
			activity.albumImages[i].setVisibility(View.GONE);
		}
		activity.albumUrlList.clear();
		if (activity.userInfo.getAlbum() != null && !activity.userInfo.getAlbum().equals("")) {
			// Only the first eight comma-separated paths are used. Path i goes to slot 7 - i, so
			// three paths fill slots 7, 6 and 5, while albumUrlList keeps their original order.
			activity.albumUrls = activity.userInfo.getAlbum().split(",");
			for (int i = 0; i < activity.albumUrls.length; i++) {
				if (i < 8) {
					String url = activity.albumUrls[i];
					activity.albumImages[7 - i].setVisibility(View.VISIBLE);
					activity.imageLoader.displayImage(ApiClient.downloadUrl + url, activity.albumImages[7 - i]);
					activity.albumUrlList.add(activity.albumUrls[i]);
				}
			}
		}
		// The avatar is always appended last, even when it is null or empty.
		activity.albumUrlList.add(activity.userInfo.getAvatar());
	}

	static String buildGetFriendsUrl(FriendInfoActivity activity) {
		return "Action=userRelation&cmd=getFriends&test=sampleco&copyRightId=2&user_id=" + activity.userId + "&type=0";
	}

	/**
	 * Removes the target from the current user's friends.
	 */
	static String buildDeleteFriendUrl(FriendInfoActivity activity) {
		return "Action=userRelation&cmd=delete&test=sampleco&copyRightId=2&user_id=" + activity.userId + "&friend_id="
				+ activity.targetId;
	}

	/**
	 * Adds the target to group 0.
	 */
	static String buildAddFriendUrl(FriendInfoActivity activity) {
		return "Action=userRelation&cmd=add&test=sampleco&copyRightId=2&user_id=" + activity.userId + "&friend_id="
				+ activity.targetId + "&group_id=0";
	}

	static String buildAddBlackListUrl(FriendInfoActivity activity) {
		return "Action=userRelation&cmd=addBlackList&test=sampleco&copyRightId=2&user_id=" + activity.userId
				+ "&friend_id=" + activity.targetId;
	}

	static String buildRemoveBlackListUrl(FriendInfoActivity activity) {
		return "Action=userRelation&cmd=removeBlackList&test=sampleco&copyRightId=2&user_id=" + activity.userId
				+ "&friend_id=" + activity.targetId;
	}

	/**
	 * The relation status is read before the labels are set, because the follow and block labels
	 * further down depend on relation having been assigned here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_info);
		imageLoader = new ImageLoader2(this,2);
		intentId = getIntent().getStringExtra("id");
		targetId = getIntent().getStringExtra("target_id");
		prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		userId = prefs.getString("userid", null);
		nickName = prefs.getString("nick_name", null);
		// Fallback coordinates are used when none are stored, so the distance can still be
		// computed.
		latitude = prefs.getString("latitude", "39.116");
		longitude = prefs.getString("longitude", "116.816");
		int status = FriendDao.getRelationStatus(this, userId, targetId);
		relationText = (TextView) findViewById(R.id.text_relation);
		if (status == 1) {
			relation = "0";
			relationText.setText("好友");
		} else if (status == 2) {
			relation = "2";
			relationText.setText("关注");
		} else if (status == 3) {
			relation = "3";
			relationText.setText("粉丝");
		} else if (status == 4) {
			relation = "4";
		} else if (status == 5) {
			relation = "1";
			relationText.setText("黑名单");
		}
		progressDialog = DialogHelper.showCancelableDialog(this, "正在加载");
		progressDialog.show();
		backButton = (Button) findViewById(R.id.button_back);
		nickNameText = (TextView) findViewById(R.id.text_nick_name);
		avatarImage = (ImageView) findViewById(R.id.image_avatar);
		albumImages[0] = (ImageView) findViewById(R.id.image_album1);
		albumImages[1] = (ImageView) findViewById(R.id.image_album2);
		albumImages[2] = (ImageView) findViewById(R.id.image_album3);
		albumImages[3] = (ImageView) findViewById(R.id.image_album4);
		albumImages[4] = (ImageView) findViewById(R.id.image_album5);
		albumImages[5] = (ImageView) findViewById(R.id.image_album6);
		albumImages[6] = (ImageView) findViewById(R.id.image_album7);
		albumImages[7] = (ImageView) findViewById(R.id.image_album8);
		sexImage = (ImageView) findViewById(R.id.image_sex);
		focusText = (TextView) findViewById(R.id.Text_foucus);
		blackText = (TextView) findViewById(R.id.Text_pushblack);
		ageText = (TextView) findViewById(R.id.text_age);
		sexText = (TextView) findViewById(R.id.text_sex);
		starSignText = (TextView) findViewById(R.id.text_star_sign);
		distanceText = (TextView) findViewById(R.id.text_distance);
		timeText = (TextView) findViewById(R.id.text_time);
		fanliaoIdText = (TextView) findViewById(R.id.text_fanliaoid);
		activityLayouts[0] = (LinearLayout) findViewById(R.id.layout_activity1);
		activityLayouts[1] = (LinearLayout) findViewById(R.id.layout_activity2);
		activityLayouts[2] = (LinearLayout) findViewById(R.id.layout_activity3);
		activityLayouts[3] = (LinearLayout) findViewById(R.id.layout_activity4);
		trendLayout = (LinearLayout) findViewById(R.id.layout_trend);
		// The third activity row is hidden and is given no click listener below.
		activityLayouts[2].setVisibility(View.GONE);
		activityTexts[0] = (TextView) findViewById(R.id.text_activity1);
		activityTexts[1] = (TextView) findViewById(R.id.text_activity2);
		activityTexts[2] = (TextView) findViewById(R.id.text_activity3);
		activityTexts[3] = (TextView) findViewById(R.id.text_activity4);
		activityTexts[4] = (TextView) findViewById(R.id.text_activity5);
		infoTexts[0] = (TextView) findViewById(R.id.text_trends);
		infoTexts[1] = (TextView) findViewById(R.id.text_tall);
		infoTexts[2] = (TextView) findViewById(R.id.text_weight);
		infoTexts[3] = (TextView) findViewById(R.id.text_nation);
		infoTexts[4] = (TextView) findViewById(R.id.text_hometown);
		infoTexts[5] = (TextView) findViewById(R.id.text_address);
		infoTexts[6] = (TextView) findViewById(R.id.text_school);
		infoTexts[7] = (TextView) findViewById(R.id.text_education);
		infoTexts[8] = (TextView) findViewById(R.id.text_company);
		infoTexts[9] = (TextView) findViewById(R.id.text_salary);
		infoTexts[10] = (TextView) findViewById(R.id.text_job);
		infoTexts[11] = (TextView) findViewById(R.id.text_star);
		infoTexts[12] = (TextView) findViewById(R.id.text_relationship);
		infoTexts[13] = (TextView) findViewById(R.id.text_smoke);
		infoTexts[14] = (TextView) findViewById(R.id.text_drink);
		chatLayout = (LinearLayout) findViewById(R.id.layout_chat);
		inviteLayout = (LinearLayout) findViewById(R.id.layout_invite);
		moreLayout = (LinearLayout) findViewById(R.id.layout_operate_more);
		bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
		// Friend or following shows unfollow and block; fan or status 4 shows follow and block;
		// blacklisted shows follow and unblock.
		if(relation.equals("0")||relation.equals("2")){
			focusText.setText("取消关注");
			blackText.setText("拉黑");
		}else if(relation.equals("3")||relation.equals("4")){
			focusText.setText("关注");
			blackText.setText("拉黑");
		}else if(relation.equals("1")){
			focusText.setText("关注");
			blackText.setText("移除拉黑");
		}
		backButton.setOnClickListener(new FriendInfoFinishListener(this));
		moreLayout.setOnClickListener(new FriendInfoFollowListener(this));
		inviteLayout.setOnClickListener(new FriendInfoActionListener(this));
		chatLayout.setOnClickListener(new FriendInfoChatListener(this));
		// Album slots pass their indexes 0–7 to the photo listener, and the avatar passes 8.
		for (int i = 0; i < 8; i++) {
			albumImages[i].setOnClickListener(new FriendInfoPhotoListener(this, i));
		}
		avatarImage.setOnClickListener(new FriendInfoPhotoListener(this, 8));
		activityLayouts[0].setOnClickListener(new FriendInfoMenuListener(this));
		activityLayouts[1].setOnClickListener(new FriendInfoMenuListener(this));
		activityLayouts[3].setOnClickListener(new FriendInfoMenuListener(this));
		trendLayout.setOnClickListener(new FriendInfoMenuListener(this));
		//发送获得用户信息的线程
		final StringBuilder userInfoData = new StringBuilder();
		userInfoData.append("Action=user");
		userInfoData.append("&test=sampleco");
		userInfoData.append("&user_id=" + targetId);
		userInfoData.append("&cmd=get_userinfo");
		userInfoData.append("&copyRightId=2");
		// The profile request is tagged 10006 so its reply can be told apart from the activity
		// reply tagged 10002.
		UserListThread thread = new UserListThread(handler, 10006, userInfoData.toString());
		thread.start();
		// On the user's own profile no AddFriendThread is started and the bottom action bar is
		// hidden.
		if(!userId.equals(targetId)){
			try {
				new AddFriendThread(this).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			bottomLayout.setVisibility(View.VISIBLE);
		}else{
			bottomLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//发送获得用户活动的请求
		ActivityListThread2 sendThread = new ActivityListThread2(handler, 10002, buildActivityUrl("0"));
		sendThread.start();
	}
}
