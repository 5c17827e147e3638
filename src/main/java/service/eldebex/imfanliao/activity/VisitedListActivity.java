/*
 * Lists paged user-operation records of type 1 for the stored user. Its listeners and
 * VisitedListHandler receive this activity and share pageNo, isRefreshing and visited with it.
 * onCreate sets up the list and shows a cancelable dialog. Each onResume then requests page 1
 * through UserOperateListThread with request code 10000, so the list reloads every time the screen
 * returns to the foreground.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.v2.net.UserOperateListThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;
import service.eldebex.imfanliao.adapter.VisitedAdapter;

import java.util.ArrayList;
import java.util.List;

public class VisitedListActivity extends Activity {

	XListView listView;
	VisitedAdapter adapter;
	/**
	 * Passed to VisitedAdapter in onCreate.
	 */
	List visited;
	ProgressDialog progressDialog;
	private final int pageSize;
	private Button backButton;
	/**
	 * Package-visible, like buildUrl, so the helper classes built with this activity can use them.
	 */
	int pageNo;
	private SharedPreferences prefs;
	String userId;
	boolean isRefreshing;
	Handler handler;

	public VisitedListActivity() {
		visited = new ArrayList();
		pageSize = 12;
		pageNo = 1;
		userId = "";
		isRefreshing = false;
		handler = new VisitedListHandler(this);
	}

	/**
	 * The stored user id is sent as friend_id. For example, userId "5" and pageNo 3 end the query
	 * with friend_id=5&page_size=12&page_no=3. A missing id is appended as the text "null".
	 */
	final String buildUrl() {
		return (new StringBuilder(
				"Action=userOperate&cmd=search&test=eldebex&copyRightId=2&operate_type=1&friend_id=")).append(
				userId).append("&page_size=12&page_no=").append(pageNo)
				.toString();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visited_list);
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		userId = prefs.getString("userid", null);
		listView = (XListView) findViewById(R.id.listview_visited);
		backButton = (Button) findViewById(R.id.button_back);
		adapter = new VisitedAdapter(visited, this);
		listView.setAdapter(adapter);
		listView.setPullLoadEnabled(true);
		listView.enablePullRefresh();
		listView.setOnItemClickListener(new VisitedItemClickListener(this));
		listView.setXListViewListener(new VisitedListLoadListener(this));
		backButton.setOnClickListener(new VisitedBackClickListener(this));
		// The dialog is shown here, but the request that follows it is started in onResume.
		if (getParent() != null) {
			progressDialog = DialogHelper.showCancelableDialog(getParent(),
					"正在搜索");
		} else {
			progressDialog = DialogHelper.showCancelableDialog(this, "正在搜索");
		}
	}

	protected void onResume() {
		super.onResume();
		pageNo = 1;
		// isRefreshing is set before the thread starts, so it already holds true when the first
		// result arrives.
		isRefreshing = true;
		(new UserOperateListThread(handler, buildUrl(), 10000)).start();
	}
}
