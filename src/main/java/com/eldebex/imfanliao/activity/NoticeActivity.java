/*
 * Lists the system notices stored on the device for the signed-in user. onCreate wires the back
 * button and item clicks. A user with no stored id gets a toast and is sent to LoginActivity.
 * Otherwise the user's notices are read through NoticeDao and bound to the list with
 * NoticeAdapter.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.Notice;
import com.eldebex.imfanliao.db.NoticeDao;

import java.util.HashMap;
import java.util.List;

/*系统通知*/
public class NoticeActivity extends Activity{
	private Activity activity=this;
	private Context context;
	private Button backButton;
	private int selectedIndex=-1;
	private int pageNo=1;
	private ListView noticeListView;
	List<Notice> notices;
	public HashMap<Integer, Integer> noticeMap;
	NoticeDao noticeDao;
	NoticeAdapter noticeAdapter;
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	setContentView(R.layout.systemnotice);
	    	SharedPreferences prefs=getSharedPreferences("user", Context.MODE_PRIVATE);
			String username=prefs.getString("username",null);
			String userid=prefs.getString("userid",null);
	    	context=(Context)this;
	    	backButton=(Button)findViewById(R.id.btn_back);
	    	noticeListView=(ListView)findViewById(R.id.notice_listview);
	    	backButton.setOnClickListener(new NoticeBackClickListener(this));
	    	noticeListView.setOnItemClickListener(new NoticeItemClickListener(this));
	    	// Only the user id decides the login state here; a stored name alone does not count.
	    	if(userid==null){
				Toast.makeText(activity,"请登录查看",Toast.LENGTH_LONG).show();
				Intent intent=new Intent();
				intent.setClass(activity, LoginActivity.class);
				startActivity(intent);	
	    	}else{
				noticeDao=new NoticeDao(this);
				// When the user is not logged in, notices stays null and the list gets no adapter.
				notices=noticeDao.queryNoticesByUser(userid);
				noticeAdapter=new NoticeAdapter(this,activity,notices);
				noticeListView.setAdapter(noticeAdapter);
	    	}
	 }
}
