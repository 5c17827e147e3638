/*
 * Shows a paged list of shares in one of five modes picked by the "which" extra. Four modes are
 * user lists tied to the stored user id, and one lists nearby shares using stored coordinates.
 * Each load builds a request URL and runs it in a new ShareListLoadTask. a() restarts at page 1
 * with load type 1, and b() fetches the next page with load type 2. On recreation the adapter's
 * items come back from the saved state instead of a new load.
 */
package com.eldebex.imfanliao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.bitmapfun.util.d;
import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.c;

public class SharedListActivity extends Activity implements
		View.OnClickListener, c {

	ProgressDialog progressDialog;

	/**
	 * Mode from the "which" extra: 0 to 3 pick an operate_type for the user, and 4 picks nearby
	 * shares.
	 */
	int listType;

	d imageFetcher;

	XListView listView = null;

	ShareListAdapter adapter = null;

	/**
	 * Current page number. It starts at 1, is reset by a() and is advanced by b().
	 */
	private int page = 1;
	ShareListLoadTask loadTask;
	{
		loadTask = new ShareListLoadTask(this, this, 1);
	}

	private SharedPreferences preferences;

	private String userId;

	private RelativeLayout titleLayout;

	private TextView titleText;

	private String longitude = ""; // 经度

	private String latitude = ""; // 纬度

	/**
	 * Builds the URL for the current mode and runs it in a new task, 10 items per page. Nothing
	 * starts while loadTask reports RUNNING, or for a mode outside 0 to 4. loadType goes to the
	 * task and is not put in the URL.
	 */
	private void loadPage(int pageNo, int loadType) {
		if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			ShareListLoadTask task = new ShareListLoadTask(this, this, loadType);
			String url;

			switch (listType) {
			// Modes 0 to 3 differ only in operate_type, which equals the mode. For example, mode 2
			// on page 3 requests operate_type=2&page_no=3&page_size=10 for userId.
			case 0:
				url = ApiClient.apiUrl
						+ "?Action=canShare&test=examplesoft&cmd=getListByOperateType&copyRightId=2&user_id="
						+ userId + "&operate_type=0&page_no=" + pageNo
						+ "&page_size=10";

				Log.d("MainActivity", "current url:" + url);
				task.execute(url);
				break;
			case 1:
				url = ApiClient.apiUrl
						+ "?Action=canShare&test=examplesoft&cmd=getListByOperateType&copyRightId=2&user_id="
						+ userId + "&operate_type=1&page_no=" + pageNo
						+ "&page_size=10";

				Log.d("MainActivity", "current url:" + url);
				task.execute(url);
				break;
			case 2:
				url = ApiClient.apiUrl
						+ "?Action=canShare&test=examplesoft&cmd=getListByOperateType&copyRightId=2&user_id="
						+ userId + "&operate_type=2&page_no=" + pageNo
						+ "&page_size=10";

				Log.d("MainActivity", "current url:" + url);
				task.execute(url);
				break;
			case 3:
				url = ApiClient.apiUrl
						+ "?Action=canShare&test=examplesoft&cmd=getListByOperateType&copyRightId=2&user_id="
						+ userId + "&operate_type=3&page_no=" + pageNo
						+ "&page_size=10";

				Log.d("MainActivity", "current url:" + url);
				task.execute(url);
				break;
			// Mode 4 leaves out the user and asks for shares around longitude and latitude.
			case 4:
				url = ApiClient.apiUrl
						+ "?Action=canShare&test=examplesoft&cmd=getAround&copyRightId=2&longitude="
						+ longitude + "&latitude=" + latitude + "&page_no="
						+ pageNo + "&page_size=10";

				Log.d("MainActivity", "current url:" + url);
				task.execute(url);
				break;
			default:
				break;
			}

		}
	}

	@Override
	public final void a() {
		// Going back to page 1 with load type 1 starts the list over.
		page = 1;
		loadPage(page, 1);
	}

	@Override
	public final void b() {
		// page is advanced before the request, so after the first page b() asks for page 2.
		page++;
		loadPage(page, 2);
	}

	@Override
	public void onClick(View v) {
		// 单击标题栏返回
		System.out.println("haha");
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_share_list);

		// 获取用户id
		preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		userId = preferences.getString("userid", null);

		// Without stored coordinates, the nearby list uses 116.816 and 39.116.
		longitude = preferences.getString("longitude", "116.816");
		latitude = preferences.getString("latitude", "39.116");
		
		titleLayout = (RelativeLayout) findViewById(R.id.titlelayout);
		titleText = (TextView) findViewById(R.id.tiltetext);

		listView = (XListView) findViewById(R.id.xlistview);
		listView.t();
		listView.a(this);

		adapter = new ShareListAdapter(this, this);

		// The mode defaults to 4 when no "which" extra is given. Modes 0 to 3 show a title bar
		// that finishes the screen when tapped, and mode 4 hides the title bar.
		listType = getIntent().getIntExtra("which", 4);
		switch (listType) {
		case 0:
			titleText.setText("我分享的");
			titleLayout.setOnClickListener(this);
			break;
		case 1:
			titleText.setText("我喜欢的");
			titleLayout.setOnClickListener(this);
			break;
		case 2:
			titleText.setText("我收藏的");
			titleLayout.setOnClickListener(this);
			break;
		case 3:
			titleText.setText("评论过的");
			titleLayout.setOnClickListener(this);
			break;
		case 4:
			titleLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		listView.a(adapter);

		imageFetcher = new d(this, 250);
		imageFetcher.a();

		listView.a(new ShareListItemClickListener(this));

		// On recreation the saved item list is put back into the adapter, and no load is started.
		if (savedInstanceState != null) {

			@SuppressWarnings("unchecked")
			ArrayList lists = savedInstanceState
					.getParcelableArrayList("list");
			adapter.setItems((List) lists.get(0));
			adapter.notifyDataSetChanged();
		} else {
			// 如果是第一页,给出提示
			if (listType == 4) {
				// In mode 4 the dialog is shown with the parent activity as its context; the other
				// modes use this activity.
				progressDialog = DialogHelper.showCancelableDialog(
						SharedListActivity.this.getParent(), "正在加载数据");
			} else {
				progressDialog = DialogHelper.showCancelableDialog(
						SharedListActivity.this, "正在加载数据");
			}

			// First load: page 1 with load type 1, after imageFetcher.b() has been called.
			page = 1;
			imageFetcher.b();
			loadPage(page, 1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back switches to the first tab of the TabMainActivity two levels above this screen and
		// consumes the key. Without a parent, the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getParent() != null) {
				TabMainActivity main = (TabMainActivity) this.getParent()
						.getParent();
				if (main != null) {
					main.getTabHost().setCurrentTab(0);
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The item list is wrapped as the only element of an ArrayList, matching the lists.get(0)
		// read in onCreate, so both sides must change together.
		ArrayList lists = new ArrayList();
		lists.add(adapter.getItems());
		outState.putParcelableArrayList("list", lists);
	}

}
