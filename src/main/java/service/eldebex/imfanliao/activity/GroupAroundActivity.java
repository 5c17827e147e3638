/*
 * Lists groups near the user's stored coordinates, eight per page, within the distance value and
 * sorted by distance ascending. On a fresh start onCreate shows a progress dialog and starts
 * GroupListThread for page 1 with tag 20000. On recreation it rebuilds the list from the state
 * saved by onSaveInstanceState. The handler and listener classes share pageNo, loading, adapter
 * and listView through package access.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.v2.net.GroupListThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;
import service.eldebex.imfanliao.adapter.GroupListAdapter;
import service.eldebex.imfanliao.model.DisGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupAroundActivity extends Activity {

	/**
	 * Sent unchanged as the distance parameter of the query.
	 */
	private String distance = "50000";
	
	XListView listView;
	private String latitude = "";
	private String longitude = "";
	List groups = new ArrayList();
	int pageNo; 
	private final int pageSize;
	GroupListAdapter adapter;
	Handler handler;
	boolean loading = false;
	ProgressDialog progressDialog;
	/**
	 * Reads the current pageNo, so a caller loading another page must update pageNo before
	 * calling.
	 */
	final String buildGroupsUrl(){
		StringBuilder url = new StringBuilder();
		url.append("Action=userDisGroup");
		url.append("&cmd=getGroupsAround");
		url.append("&test=sampleco");
		url.append("&copyRightId=2");
		url.append("&latitude="+latitude);
		url.append("&longitude="+longitude);
		url.append("&page_size="+pageSize);
		url.append("&page_no="+pageNo);
		url.append("&distance="+distance);
		url.append("&order_by="+"distance");
		url.append("&is_asc="+"asc");
		return url.toString();
	}
	public GroupAroundActivity() {
		pageSize = 8;
		pageNo = 1;
		handler = new GroupAroundHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_around);
		listView = (XListView) findViewById(R.id.listview_group_around);
		adapter = new GroupListAdapter(this, groups);
		listView.setAdapter(adapter);
		listView.setPullLoadEnabled(true);
		listView.enablePullRefresh();
		listView.setXListViewListener(new GroupAroundLoadListener(this));
		listView.setOnItemClickListener(new GroupAroundItemClickListener(this));
		SharedPreferences prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		latitude = prefs.getString("latitude", "39.116");
		longitude = prefs.getString("longitude", "116.816");
		// Restores the groups saved under the keys "0" to size-1; no request is sent in this case.
		if(savedInstanceState!=null){
			List listData = new ArrayList();
			int size = savedInstanceState.getInt("size");
			for(int i=0;i<size;i++){
				DisGroup tempGroup = (DisGroup) savedInstanceState.getSerializable(String.valueOf(i));
				listData.add(tempGroup);
			}
			adapter.setList(listData);
			adapter.notifyDataSetChanged();
		}else{
			pageNo = 1;
			loading = true;
			progressDialog = DialogHelper.showCancelableDialog(this.getParent(), "正在搜索");
			//请求获取附近群组列表
			GroupListThread getThread = new GroupListThread(handler,20000,buildGroupsUrl());
			getThread.start();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the item count, then each group under its index as a string, which is the layout
		// the restore branch in onCreate reads.
		outState.putInt("size",adapter.getList().size());
		for(int i=0;i<adapter.getList().size();i++){
			outState.putSerializable(String.valueOf(i),(Serializable) adapter.getList().get(i));
		}
		
	}
	
	

}
