/*
 * Shows one dinner party that arrives in the intent as a serialized UserProfile whose fields hold
 * activity data under the key mapping DinnerPartyActivity.loadActivityPage fills: getNickName is
 * the organizer's user_id, getSchool the target sex, getBirthday the title. onCreate reads the
 * signed-in user from the "user" preferences and fills the header views straight from that object.
 * It picks the organizer's layout or the visitor's comment layout by comparing user ids. It then
 * starts background loaders and sets up a pull-to-refresh comment list.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.image.ImageLoader2;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.v2.model.UserProfile;
import com.eldebex.imfanliao.v2.net.SimpleRequestThread;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DinnerPartyDetail extends Activity implements View.OnClickListener {
	/**
	 * Static comment page counter shared by every instance; onCreate sets it back to 1 so each
	 * newly opened party starts at the first page.
	 */
	static  int pageIndex = 1;
	XListView commentListView;
	DinnerPartyAdapter2 commentAdapter;
	/**
	 * Static, so both lists outlive this activity and are shared by all instances; onCreate clears
	 * them, otherwise rows of a previously opened party would remain.
	 */
	public static List enrollList = new ArrayList();
	public static List commentList = new ArrayList();
	String userId;
	private SharedPreferences prefs;
	private Button backButton;
	private ImageView sexImage;
	LinearLayout commentLayout;
	EditText commentEdit;
	GridView photoGrid;
	Button sendMessageButton, shareButton;
	LinearLayout myStartLayout;
	ScrollView scrollView;
	TextView commentCountText;
	String nickName, avatar;
	ImageLoader2 imageLoader;
	private String sex;
	TextView nameText;
	TextView nickNameText;
	ImageView headPicture;
	LayoutInflater inflater;
	Button[] buttons = new Button[4];
	TextView sexAgeText, eatWayText, whoCanEatText, scoreText, hotelNameText,
			distanceText, timeText, remarkText, enterNumText, seeCountText,
			reportText, enterForText, takePartInWayText;
	private TextView whoCanSeeText;
	UserProfile activityInfo;
	int activityId, commentShow;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.enter_for:
			// getNickName holds the organizer's user_id in this mapping, so an organizer is
			// stopped from enrolling in their own party.
			if (userId.equals(activityInfo.getNickName())) {
				Toast.makeText(this, "自己不能报名自己的活动!", 2).show();
				return;
			}
			// The user's sex "0" matches the female icon chosen from getAge below, and target "1"
			// means men only, "2" women only; a female user facing "1" or a male user facing "2"
			// is refused, and any other target reaches the confirm dialog.
			if ((sex.equals("0") && activityInfo.getSchool().equals("1"))
					|| (sex.equals("1") && activityInfo.getSchool().equals("2"))) {
				Toast.makeText(this, "性别不符合要求，不能报名!", 2).show();
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						this);
				alertDialogBuilder.setTitle("是否加入报名?");
				// Enrolling goes ahead only from the positive button; the negative button just
				// closes the dialog.
				alertDialogBuilder.setPositiveButton("是",
						new CancelEnrollConfirmListener(this));
				alertDialogBuilder.setNegativeButton("否", null);
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
			break;
		case R.id.takepartinmessager:
			// Hands the management screen the party id (getUserId holds "id"), the organizer's id
			// and the title.
			Intent mIntent = new Intent(this, takepartinmanger.class);
			mIntent.putExtra("id", activityInfo.getUserId());
			mIntent.putExtra("userid", activityInfo.getNickName());
			mIntent.putExtra("cantitle", activityInfo.getBirthday());
			startActivity(mIntent);
			break;
		case R.id.commentbutton:
			// Swaps the organizer's action bar for the comment input so the organizer can comment
			// too.
			myStartLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Field initializers run when the activity is constructed, so each task and handler is bound
	 * to this instance before onCreate uses them; the handlers are made on the main thread along
	 * with the activity.
	 */
	Runnable infoLoader = new DinnerPartyDataLoader(this);
	 Handler infoHandler = new DetailMessageHandler(this);
	Runnable commentLoader = new CommentRefreshTask(this);
	Runnable moreCommentsLoader = new CommentLoadMoreTask(this);
	Handler commentHandler = new CommentListHandler(this);
	Runnable reportLoader = new ReportTask(this);
	Runnable enrollLoader = new EnrollTask(this);
	Handler relationHandler = new EnrollStatusHandler(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dinnerparty_detail);
		prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		nickName = prefs.getString("nick_name", null);
		userId = prefs.getString("userid", null);
		avatar = prefs.getString("avatar", null);
		sex = prefs.getString("sex", null);
		// Reset the shared page counter so comments start from page 1.
		pageIndex = 1;
		shareButton = (Button) findViewById(R.id.share);
		myStartLayout = (LinearLayout) findViewById(R.id.mystartlayout);
		commentLayout = (LinearLayout) findViewById(R.id.commentlayout);
		buttons[0] = (Button) findViewById(R.id.takepartinmessager);
		buttons[0].setOnClickListener(this);
		buttons[1] = (Button) findViewById(R.id.commentbutton);
		buttons[1].setOnClickListener(this);
		buttons[2] = (Button) findViewById(R.id.collectbutton);
		buttons[2].setOnClickListener(this);
		buttons[3] = (Button) findViewById(R.id.sharebutton);
		buttons[3].setOnClickListener(this);

		// Everything below reads this object, so the intent must carry a UserProfile under "info";
		// userId from preferences must also be present, since it is compared with equals.
		activityInfo = (UserProfile) this.getIntent().getSerializableExtra(
				"info");
		imageLoader = new ImageLoader2(this, 1);
		shareButton.setOnClickListener(new ShareClickListener(this));
		nameText = (TextView) findViewById(R.id.name_textview);
		nickNameText = (TextView) findViewById(R.id.nick_name);
		enterForText = (TextView) findViewById(R.id.enter_for);
		headPicture = (ImageView) findViewById(R.id.headpicture);
		sexImage = (ImageView) findViewById(R.id.img_sex);
		sexAgeText = (TextView) findViewById(R.id.sexandage);
		eatWayText = (TextView) findViewById(R.id.eatway);
		commentEdit = (EditText) findViewById(R.id.commentdetal);
		whoCanEatText = (TextView) findViewById(R.id.whocaneat);
		scoreText = (TextView) findViewById(R.id.score);
		hotelNameText = (TextView) findViewById(R.id.hotelname);
		takePartInWayText = (TextView) findViewById(R.id.takepartinway);
		distanceText = (TextView) findViewById(R.id.distance);
		seeCountText = (TextView) findViewById(R.id.see_conut_textview);
		timeText = (TextView) findViewById(R.id.time);
		photoGrid = (GridView) findViewById(R.id.gridView1);
		remarkText = (TextView) findViewById(R.id.remark);
		enterNumText = (TextView) findViewById(R.id.enter_num);
		reportText = (TextView) findViewById(R.id.report);
		whoCanSeeText = (TextView) findViewById(R.id.whocansee);
		enrollList.clear();
		reportText.setOnClickListener(new ReportClickListener(this));
		sendMessageButton = (Button) findViewById(R.id.sendmessage);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		commentCountText = (TextView) findViewById(R.id.howmanycomment);
		scrollView.smoothScrollTo(0, 0);
		sendMessageButton.setOnClickListener(new CommentSubmitListener(this));
		Intent mIntent = getIntent();
		// Both extras fall back to 0 when absent.
		activityId = mIntent.getIntExtra("id", 0);
		commentShow = mIntent.getIntExtra("commentshow", 0);
		// Only the organizer sees the visibility setting: getMobileCheck holds visible_range, "0"
		// public, "1" friends, "2" strangers only; any other value leaves the text as laid out.
		if (userId.equals(activityInfo.getNickName())) {
			myStartLayout.setVisibility(View.VISIBLE);
			commentLayout.setVisibility(View.GONE);
			whoCanSeeText.setVisibility(View.VISIBLE);
			if (activityInfo.getMobileCheck().equals("0")) {
				whoCanSeeText.setText("公开");
			}else if (activityInfo.getMobileCheck().equals("1")) {
				whoCanSeeText.setText("好友可见");
			}else if (activityInfo.getMobileCheck().equals("2")) {
				whoCanSeeText.setText("仅陌生人可见");
			}
		} else {
			myStartLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.VISIBLE);
			whoCanSeeText.setVisibility(View.GONE);
		}
		// getProfession holds comment_num; only a null value falls back to a count of 0.
		if (activityInfo.getProfession() != null) {
			commentCountText.setText("共" + activityInfo.getProfession() + "条评论");
		} else {
			commentCountText.setText("共0条评论");
		}

		// Visitors get the enroll button and a request about their relation to this party, which
		// is given relationHandler; the organizer gets neither.
		if (userId.equals(activityInfo.getNickName())) {
			enterForText.setVisibility(View.GONE);
		} else {
			enterForText.setVisibility(View.VISIBLE);
			SimpleRequestThread thread = new SimpleRequestThread(
					activityInfo.getUserId(), userId, relationHandler);
			thread.start();
		}
		headPicture.setOnClickListener(new OrganizerInfoClickListener(this));
		// Party details load on a background thread while the header below is filled from the
		// intent data right away.
		Thread thread = new Thread(infoLoader);
		thread.start();
		nameText.setText(activityInfo.getBirthday());
		nickNameText.setText(activityInfo.getSex());
		// getAge holds the organizer's sex: "0" shows the female icon, anything else the male one;
		// getId holds the age.
		if (activityInfo.getAge().equals("0")) {
			sexImage.setImageResource(R.drawable.user_female);
		} else {
			sexImage.setImageResource(R.drawable.user_male);
		}
		sexAgeText.setText(activityInfo.getId() + "岁");
		String eatType = activityInfo.getCity();
		// getCity holds costom_type: "1" means the organizer pays, "2" split (AA), and any other
		// value shows a request to be treated.
		eatWayText.setText(eatType.equals("1") ? "我请客" : (eatType
				.equals("2") ? "AA" : "求请客"));
		String targetSex = activityInfo.getSchool();
		// getSchool is target_type; target "2" with getProvince (people_num) "3" shows "女士 3位".
		targetSex = targetSex.equals("1") ? "男士" : (targetSex.equals("2") ? "女士" : "性别不限");
		whoCanEatText.setText(targetSex + " " + activityInfo.getProvince() + "位");
		scoreText.setText(activityInfo.getEducation());
		hotelNameText.setText(activityInfo.getEmailCheck());
		// getAlbum holds the distance in metres: above 1000 it shows in km with two decimals, so
		// "1500" gives 1.5 and "1.50km", while "800" and exactly "1000" stay "800m" and "1000m".
		if (activityInfo.getAlbum() == null) {
			distanceText.setVisibility(View.GONE);
		} else {
			if (Double.parseDouble(activityInfo.getAlbum()) > 1000) {
				DecimalFormat df = new DecimalFormat("#.00");
				distanceText
						.setText(df.format(Double.parseDouble(activityInfo
								.getAlbum()) / 1000) + "km");
			} else {
				distanceText.setText(activityInfo.getAlbum() + "m");
			}

		}

		// Drops the last two characters of the can_date value held in getRemark; the value must be
		// at least two characters long.
		timeText.setText(activityInfo.getRemark().substring(0,
				activityInfo.getRemark().length() - 2));
		remarkText.setText(activityInfo.getMobile());
		enterNumText.setText(activityInfo.getConstellation() + "人报名");
		seeCountText.setText(activityInfo.getHeight() + "人看过");
		// getCompany holds can_type: "1" is labelled a date, any other value a group meal.
		if (activityInfo.getCompany().equals("1")) {
			takePartInWayText.setText("约会");
		} else {
			takePartInWayText.setText("聚餐");
		}
		// Without an avatar path the default head drawable is used as both background and image;
		// otherwise ImageLoader2 loads ApiClient.downloadUrl joined with the path.
		if (activityInfo.getAvatar() == null
				|| activityInfo.getAvatar().equals("")) {
			headPicture.setBackgroundResource(R.drawable.head);
			headPicture.setImageResource(R.drawable.head);
			headPicture.setImageDrawable(headPicture.getResources().getDrawable(
					R.drawable.head));
		} else {
			imageLoader.display(ApiClient.downloadUrl+activityInfo.getAvatar(),
					headPicture);
		}
		inflater = LayoutInflater.from(this);
		commentListView = (XListView) findViewById(R.id.listView1);
		commentListView.setPullLoadEnabled(true);
		commentListView.enablePullRefresh();
		commentListView.setXListViewListener(new PullRefreshListener(this));
		// Empty the shared comment list before the adapter is attached, so no comments from a
		// previous party are shown.
		commentList.clear();
		commentAdapter = new DinnerPartyAdapter2(this, (byte) 0);
		commentListView.setAdapter(commentAdapter);
		commentAdapter.notifyDataSetChanged();
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new FinishClickListener(this));
	}

	/**
	 * Hides the keyboard on any touch that no view consumed. The event counts as handled only when
	 * the keyboard was actually hidden; with nothing focused it is not handled.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() == null) {
			return false;
		}
		return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				0);
	}
}
