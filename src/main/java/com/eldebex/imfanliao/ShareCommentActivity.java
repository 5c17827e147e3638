/*
 * Lets a user write and submit a comment on a share identified by Intent extras, with cancel and
 * submit handled by listener classes built with this activity.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import java.net.URLEncoder;

/**
 * 美食分享评论
 * 
 */
public class ShareCommentActivity extends Activity {

	String shareId;
	String shareUserId;
	String shareTitle;// 分享标题
	/**
	 * The "1" default lasts only until onCreate, which replaces it with the saved "userid"
	 * preference, or null if none is saved.
	 */
	String userId="1";
    String nickName;

	ProgressDialog progressDialog;
	Handler handler;// 消息处理

	private Button cancelButton;// 取消评论
	private Button addButton;// 发表评论
	EditText contentInput;// 评论内容

	/**
	 * Building the handler here means it exists before onCreate runs.
	 */
	public ShareCommentActivity() {
		handler = new CommentResultHandler(this);
	}

	// 构建“发表评论”接口的参数
	static String buildAddCommentUrl(ShareCommentActivity activity) {
		// Reads the comment box at call time, trims it and URL-encodes only the content; userId
		// and shareId are inserted as stored.
		return "Action=canShareComment&cmd=add&oprator_id=1&test=eldebex&user_id=" + activity.userId
				+ "&reply_share_id=" + activity.shareId + "&content="
				+ URLEncoder.encode(activity.contentInput.getText().toString().trim());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_comment);

		shareId = this.getIntent().getStringExtra("id");
		shareUserId = this.getIntent().getStringExtra("share_userid");
		shareTitle = this.getIntent().getStringExtra("share_title");

		// 加载用户id
		SharedPreferences prefs = this.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		userId = prefs.getString("userid", null);
        nickName = prefs.getString("nick_name", null);

		cancelButton = (Button) this.findViewById(R.id.button_cancel);
		addButton = (Button) this.findViewById(R.id.button_add);
		contentInput = (EditText) this.findViewById(R.id.edit_content);

		cancelButton.setOnClickListener(new CommentCancelClickListener(this));
		addButton.setOnClickListener(new CommentSubmitClickListener(this));
	}

}
