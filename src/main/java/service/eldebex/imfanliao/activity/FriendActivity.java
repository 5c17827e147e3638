/*
 * Shows one relation list of the signed-in user, chosen by the "type" intent extra ("0" to "3"),
 * which sets the title, isFollowList and the server query. Each onResume clears both lists and
 * fills friends from FriendDao's local rows for that type. It then copies them into cachedFriends
 * and starts a FriendListThread that posts its result to handler. The adapter receives the friends
 * list and type, and the listeners for search, items, pull refresh and the empty-state buttons all
 * take this activity.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodowaterfall.widget.ScaleImageView;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.v2.c.FriendDao;
import com.eldebex.imfanliao.v2.net.FriendListThread;
import service.eldebex.imfanliao.adapter.FriendListAdapter;
import service.eldebex.imfanliao.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends Activity {

	private Button backButton;

	private TextView titleText;

	XListView listView;

	FriendListAdapter adapter;

	List<FriendInfo> friends = new ArrayList<FriendInfo>();

	List cachedFriends = new ArrayList();

	private EditText searchInput;

	private SharedPreferences prefs;

	String userId;

	/**
	 * Set by onResume and cleared there only when local rows were found.
	 */
	boolean loading = false;

	String type;

	/**
	 * Stays true only for type 2 or an unmatched type; types 0, 1 and 3 set it false in onCreate.
	 */
	boolean isFollowList = true;

	Handler handler = new FriendListHandler(this);

	private Button noFriendButton1, noFriendButton2;

	private ScaleImageView noFriendImage;

	private int screenWidth, imageHeight;

	LinearLayout noFriendLayout;

	/**
	 * Maps the screen type to the server's type parameter, which runs in a different order: "0"
	 * sends type=2, "1" sends type=1 and "2" sends type=0. Type "3" also sends type=0 but passes
	 * userId as friend_id instead of user_id, reversing the relation. Any other value returns
	 * null.
	 */
	final String buildQuery(String type) {
		if (type.equals("0")) {
			return "Action=userRelation&cmd=getFriends&test=eldebex&copyRightId=2&user_id="
					+ userId + "&type=2";
		}
		else if (type.equals("1")) {
			return "Action=userRelation&cmd=getFriends&test=eldebex&copyRightId=2&user_id="
					+ userId + "&type=1";
		}
		else if (type.equals("2")) {
			return "Action=userRelation&cmd=getFriends&test=eldebex&copyRightId=2&user_id="
					+ userId + "&type=0";
		}
		else if (type.equals("3")) {
			return "Action=userRelation&cmd=getFriends&test=eldebex&copyRightId=2&friend_id="
					+ userId + "&type=0";
		}
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_friend);

		type = getIntent().getStringExtra("type");

        DisplayMetrics screenParams = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(screenParams);
		screenWidth = screenParams.widthPixels;
		// Empty-state image height is the width divided by 2.5, truncated: a 1080-pixel-wide
		// screen gives 432.
		imageHeight= (int) (screenWidth/2.5);

		backButton = (Button) findViewById(R.id.button_back);
		titleText = (TextView) findViewById(R.id.text_title);
		listView = (XListView) findViewById(R.id.listview_friend);
		searchInput = (EditText) findViewById(R.id.edittext_showtype);

		noFriendImage=(ScaleImageView) findViewById(R.id.friend_list_no_image);
		noFriendButton1 = (Button) findViewById(R.id.friend_list_no_button1);
		noFriendButton2 = (Button) findViewById(R.id.friend_list_no_button2);
		noFriendLayout = (LinearLayout) findViewById(R.id.layout_no_friend);
		noFriendImage.b(imageHeight);
		noFriendImage.a(screenWidth);
		noFriendImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		noFriendImage.setImageResource(R.drawable.no_friends);

		Button addFriendButton = (Button) findViewById(R.id.button_add);
		addFriendButton.setOnClickListener(new FriendAddFriendListener(this));

		backButton.setOnClickListener(new FriendBackListener(this));
		searchInput.addTextChangedListener(new FriendSearchWatcher(this));

		noFriendButton1.setOnClickListener(new FriendEmptyClickListenerB(this));
		noFriendButton2.setOnClickListener(new FriendEmptyClickListenerA(this));

		adapter = new FriendListAdapter(FriendActivity.this, friends, type);
		listView.setAdapter(adapter);
		listView.setPullLoadEnabled(false);
		listView.enablePullRefresh();
		listView.setXListViewListener(new FriendListLoadListener(this));
		listView.setOnItemClickListener(new FriendItemClickListener(this));

		prefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		// userId is read here, before onResume builds queries with it.
		userId = prefs.getString("userid", null);

		// type must be a numeric string, since parseInt throws otherwise, including for a missing
		// extra. Values above 3 keep the default title and leave isFollowList true.
		switch (Integer.parseInt(type)) {
		
		case 0:
			titleText.setText("好友");
			isFollowList = false;
			break;
		case 1:
			titleText.setText("黑名单");
			isFollowList = false;
			break;
		case 2:
			titleText.setText("关注");
			isFollowList = true;
			break;
		case 3:
			titleText.setText("粉丝");
			isFollowList = false;
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		loading = true;
		friends.clear();
		cachedFriends.clear();

		// After this copy, cachedFriends holds the same FriendInfo objects as friends.
		friends.addAll(FriendDao.queryFriendsByType(this, userId, type));
		cachedFriends.addAll(friends);

		// Local rows are shown at once; the network request below runs either way.
		if (friends.size() != 0) {
			System.out.println("已从本地获取");
			loading = false;
			adapter.notifyDataSetChanged();
		}

		// Only type 3 passes true to the thread; the query comes from buildQuery for the same
		// type.
		if (type.equals("3")) {
			new FriendListThread(handler, 10000, buildQuery(type), true).start();
		} else {
			new FriendListThread(handler, 10000, buildQuery(type), false)
					.start();
		}
	}

}
