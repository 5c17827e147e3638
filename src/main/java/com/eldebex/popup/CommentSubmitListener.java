/*
 * Validates the comment typed in the dialog and appends it to the trend's local comment list so
 * the list refreshes at once. It then sends the comment to the server on a background thread and
 * closes the dialog. Blank or over-long input only shows a toast and leaves the dialog open.
 */
package com.eldebex.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import com.eldebex.imfanliao.v2.model.Trends;
import com.eldebex.imfanliao.v2.model.TrendsComment;
import com.eldebex.imfanliao.v2.net.LogRequestThread;

final class CommentSubmitListener implements View.OnClickListener  {

	private EditText input;
	final TrendsOperatePopup trendsOperatePopup;

	public CommentSubmitListener(TrendsOperatePopup trendsOperatePopup, EditText input) {

		this.trendsOperatePopup = trendsOperatePopup;
		this.input = input;
	}

	@Override
	public void onClick(View v) {

		// The check runs on trimmed text, so input made only of spaces counts as empty.
		if(input.getText().toString().trim().equals("")){

			Toast.makeText(trendsOperatePopup.context, "请输入评论内容", Toast.LENGTH_SHORT).show();
		}
		//评论字数限制在10000字以内
		else if(input.getText().toString().trim().length() > 10000){

			Toast.makeText(trendsOperatePopup.context, "评论字数太长，请限定在10000个字以内", Toast.LENGTH_SHORT).show();
		}
		else{

			//刷新评论列表
			trendsOperatePopup.comment = input.getText().toString();
			// The stored and sent text is the raw input with any surrounding spaces, even though
			// both checks used the trimmed text.
			TrendsComment trendsComment = new TrendsComment();
			trendsComment.setCommentUserId(trendsOperatePopup.userId);
			trendsComment.setNickName(trendsOperatePopup.nickName);
			trendsComment.setCommentContent(trendsOperatePopup.comment);
			trendsComment.setCommentReplyNickName("");
			((Trends) trendsOperatePopup.adapter

					.getItems().get(trendsOperatePopup.position))

					.getCommentsList().add(trendsComment);
			// Redraws the list with the new comment before the server has answered.
			trendsOperatePopup.adapter.notifyDataSetChanged();


			//提交评论
			new LogRequestThread("Action=canUserShareComment&cmd=add&" +

					"test=examplecorp&user_id=" + trendsOperatePopup.userId +
					"&content=" + URLEncoder.encode(trendsOperatePopup.comment) +
					"&reply_share_id=" + trendsOperatePopup.shareId +
					"&copyRightId=2").start();
			// The dialog closes without waiting for the request thread, whose outcome is not
			// checked here.
			trendsOperatePopup.dialog.dismiss();
		}
	}

}
