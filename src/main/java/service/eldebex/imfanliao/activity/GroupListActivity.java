/*
 * Lists nearby groups for the stored user. onCreate reads the user id and location from the "user"
 * preferences, binds the views and listeners, and attaches a GroupListAdapter built over groups.
 * Each onResume refills groups from the local FriendDao cache and keeps a copy in cachedGroups. It
 * then always starts a GroupListThread with code 10000 and the query from getGroupListUrl.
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

import com.dodowaterfall.widget.ScaleImageView;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.v2.c.FriendDao;
import com.eldebex.imfanliao.v2.net.GroupListThread;
import service.eldebex.imfanliao.adapter.GroupListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近群页面
 */
public class GroupListActivity extends Activity {

	XListView listView;
	GroupListAdapter adapter;

	private Button backButton,addButton;

	private EditText searchInput;

	private Button noGroupButton1;

	private Button noGroupButton2;

	LinearLayout noGroupLayout;

	private ScaleImageView noGroupImage;

	private SharedPreferences preferences;

	private String latitude;
	private String longitude;
	private int screenWidth;
	private int bannerHeight;

	List groups=new ArrayList();
	/**
	 * Filled with the same entries as groups on each onResume.
	 */
	List cachedGroups=new ArrayList();
	/**
	 * Set true at the start of onResume and cleared only when the local cache returned entries.
	 */
	boolean loadingFromNetwork=false;
	String userId="";

	
	Handler handler=new GroupListHandler(this);
	
	/**
	 * 获取群列表url
	 */
	final String getGroupListUrl(){
		// A missing user id is concatenated as the text "null".
		return "Action=userDisGroup&cmd=getGroupList"+"&test=eldebex"+"&copyRightId=2"+"&user_id="+userId+"&latitude="+latitude+"&longitude="+longitude;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_group_list);
		preferences=this.getSharedPreferences("user", Context.MODE_PRIVATE);
		userId=preferences.getString("userid", null);
		// Fixed coordinates are used when no location has been stored.
		latitude=preferences.getString("latitude", "39.116");
		longitude=preferences.getString("longitude", "116.816");
		DisplayMetrics dm = new DisplayMetrics();  
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);  
        screenWidth = dm.widthPixels;  
        // The same 2.5 ratio gives the placeholder image height, for example 432 for a 1080-pixel
        // screen.
        int viewHeight=(int)(screenWidth/2.5);
        bannerHeight=viewHeight;	
		backButton=(Button)findViewById(R.id.button_back);
		addButton=(Button)findViewById(R.id.button_add);
		listView=(XListView)findViewById(R.id.listview_group);
		searchInput=(EditText)findViewById(R.id.edittext_showtype);
		noGroupImage=(ScaleImageView)findViewById(R.id.group_list_no_image);
		noGroupButton1=(Button)findViewById(R.id.group_list_no_button1);
		noGroupButton2=(Button)findViewById(R.id.group_list_no_button2);
		noGroupLayout=(LinearLayout)findViewById(R.id.layout_no_group);
		noGroupImage.b(viewHeight);
		noGroupImage.a(screenWidth);
		noGroupImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		noGroupImage.setImageResource(R.drawable.no_group);
		
		addButton.setOnClickListener(new GroupListAddClickListener(this));
		backButton.setOnClickListener(new GroupListBackClickListener(this));
		searchInput.addTextChangedListener(new GroupSearchTextWatcher(this));
		noGroupButton1.setOnClickListener(new GroupListSecondClickListener(this));
		noGroupButton2.setOnClickListener(new GroupListFirstClickListener(this));
		
		//设置默认显示的页面从缓存拿数据
		adapter=new GroupListAdapter(this,groups);
		listView.setAdapter(adapter);
		// Only pull-to-refresh is enabled; loading more on pull is turned off.
		listView.setPullLoadEnabled(false);
		listView.enablePullRefresh();
		listView.setXListViewListener(new GroupListRefreshListener(this));
		listView.setOnItemClickListener(new GroupListItemClickListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		loadingFromNetwork=true;
		groups.clear();
		cachedGroups.clear();
		// Cached groups show at once; when the cache is empty, the adapter is not notified here.
		groups.addAll(FriendDao.queryGroupsByUser(GroupListActivity.this, userId));
		cachedGroups.addAll(groups);
		if(groups.size()!=0){
			System.out.println("已从本地获取");
			loadingFromNetwork=false;
			adapter.notifyDataSetChanged();
		}
		

		// The network request runs on every resume, even after cached groups were shown.
		new GroupListThread(handler, 10000, getGroupListUrl()).start();
		
	}

	
	
	
}
