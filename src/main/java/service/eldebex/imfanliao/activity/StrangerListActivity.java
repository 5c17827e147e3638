/*
 * Searches for users by the text in the launch intent's "content" extra and lists the matches. The
 * constructor creates the list and a SearchResultHandler bound to this activity. onCreate builds
 * the views, shows a cancelable progress dialog and starts a UserListThread with that handler and
 * a query string, so the results and the dialog's dismissal come back through the handler.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.v2.net.UserListThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;
import service.eldebex.imfanliao.adapter.EatListAdapter;

import java.util.ArrayList;
import java.util.List;

public class StrangerListActivity extends Activity {

	private Handler handler;
	ProgressDialog progressDialog;
	EatListAdapter adapter;
	/**
	 * Starts empty and is handed to the adapter in onCreate.
	 */
	List strangerList;
	private ListView strangerListView;
	private Button backButton;

	public StrangerListActivity() {
		strangerList = new ArrayList();
		// Built in the constructor so it exists before onCreate passes it to the search thread.
		handler = new SearchResultHandler(this);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stranger_list);
		backButton = (Button) findViewById(R.id.button_back);
		strangerListView = (ListView) findViewById(R.id.listview_stranger);
		adapter = new EatListAdapter(strangerList, this);
		strangerListView.setAdapter(adapter);

		backButton.setOnClickListener(new StrangerBackClickListener(this));
		// Item clicks go to StrangerItemClickListener, which receives this activity.
		strangerListView.setOnItemClickListener(new StrangerItemClickListener(
				this));
		// The dialog is shown before the lookup starts. The extra is percent-encoded into the
		// query; a missing extra appends the text "null".
		progressDialog = DialogHelper.showCancelableDialog(this, "正在搜索");
		(new UserListThread(handler,
				(new StringBuilder(
						"Action=user&cmd=getUserByJidOrMobile&test=eldebex&copyRightId=2&content=")).append(Uri.encode(getIntent().getStringExtra("content"))).toString())).start();
	}
}
