/*
 * Handles the comment send button. A blank entry only shows a toast. Otherwise the text is sent on
 * an AddFriendThread and at once appended locally as an Attribute, without waiting for that
 * thread's result. The local entry uses the same field layout as parsed server comments.
 */
package com.eldebex.imfanliao;

import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.model.Attribute;
import com.eldebex.imfanliao.v2.net.AddFriendThread;

import java.sql.Date;
import java.text.SimpleDateFormat;

final class CommentSubmitListener implements View.OnClickListener {

	final DinnerPartyDetail activity;

	CommentSubmitListener(DinnerPartyDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		// Because of trim, input made only of spaces counts as empty.
		String content = activity.commentEdit.getText().toString().trim();
		if (content.length() == 0) {
			Toast.makeText(activity, "请输入评论内容!", Toast.LENGTH_LONG).show();
		} else {
			new AddFriendThread(activity.userId, this.activity.activityInfo.getUserId(), content)
					.start();
			Attribute commend = new Attribute();
			commend.setName(this.activity.nickName);
			commend.setCode(content);
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = s.format(new Date(System.currentTimeMillis()));
			// The '.0' is appended to the yyyy-MM-dd HH:mm:ss stamp, so a stamp ending ':05'
			// becomes ':05.0'.
			commend.setType(time + ".0");
			commend.setValue(this.activity.avatar);
			commend.setNote(activity.userId);
			DinnerPartyDetail.commentList.add(commend);
			activity.commentAdapter.notifyDataSetChanged();
			activity.commentEdit.setText("");
			// The comment box is swapped for myStartLayout only when the current userId equals the
			// activity's getNickName value.
			if (activity.userId.equals(activity.activityInfo.getNickName())) {
				activity.commentLayout.setVisibility(View.GONE);
				activity.myStartLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
