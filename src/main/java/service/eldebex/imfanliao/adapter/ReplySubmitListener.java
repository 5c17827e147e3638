/*
 * Submits a comment or reply typed in the reply dialog. It builds a TrendsComment from the
 * adapter's user id, nickname and the typed text, and appends it to the trend at the stored
 * position. It then refreshes the list, starts a LogRequestThread with the add-comment parameters
 * and closes the adapter's reply dialog.
 */
package service.eldebex.imfanliao.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.LogRequestThread;

/**
 * 回复评论确定按钮的事件监听类
 * 
 */
final class ReplySubmitListener implements View.OnClickListener {
	final TrendsAdapter adapter;
	private int position;
	private String replyCommentId;
	private String replyNickName;
	private EditText input;

	/**
	 * ReplySubmitListener初始化
	 * 
	 * @param input
	 *            - 评论文字输入框
	 * @param position
	 *            - 说说项位置
	 * @param replyCommentId
	 *            - 回复评论id
	 * @param replyNickName
	 *            - 回复评论昵称
	 */
	public ReplySubmitListener(TrendsAdapter adapter,EditText input, int position, String replyCommentId,
			String replyNickName) {
		this.adapter = adapter;
		this.input = input;
		this.position = position;
		this.replyCommentId = replyCommentId;
		this.replyNickName = replyNickName;
	}

	/**
	 * 点击评论按钮时触发
	 * 
	 * @param v
	 *            - 被点击的视图
	 */
	public final void onClick(View v) {
		// Only an exactly empty text is refused with a toast, and the dialog stays open; text made
		// only of spaces is accepted.
		if (input.getText().toString().equals("")) {
			Toast.makeText(adapter.context, "请输入评论内容", Toast.LENGTH_SHORT)
					.show();
		} else {
			adapter.commentText = input.getText().toString();
			com.eldebex.imfanliao.v2.model.TrendsComment comment = new com.eldebex.imfanliao.v2.model.TrendsComment();
			comment.setCommentUserId(adapter.userId);
			comment.setNickName(adapter.nickName);
			comment.setCommentContent(adapter.commentText);
			comment.setCommentReplyCommentId(replyCommentId);
			// An empty reply nickname makes CommentAdapter show this as a plain comment rather
			// than a reply.
			comment.setCommentReplyNickName(replyNickName);
			((com.eldebex.imfanliao.v2.model.Trends) adapter.items.get(position)).getCommentsList().add(comment);
			adapter.notifyDataSetChanged();
			new LogRequestThread(TrendsAdapter.buildAddCommentParams(adapter, ((com.eldebex.imfanliao.v2.model.Trends) adapter.items.get(position)).getId() ,replyCommentId)).start();
			adapter.replyDialog.dismiss();
		}
	}
}
