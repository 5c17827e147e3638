/*
 * Handles long presses on a trend's comment list. Only a comment whose user id matches the
 * adapter's userId opens a delete dialog, whose buttons hand off to CancelClickListener or to
 * ConfirmDeleteClickListener with the pressed position.
 */
package service.eldebex.imfanliao.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import service.eldebex.imfanliao.activity.TrendsActivity;

/**
 * 这个是评论列表的长按事件句柄，按下某评论弹出删除提示对话框
 * 
 */
final class CommentLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final TrendsAdapter adapter;

	CommentLongClickListener(TrendsAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 长按评论触发
	 * 
	 * @param parent
	 *            - AdapterView父视图
	 * @param view
	 *            - View视图
	 * @param position
	 *            - 位置
	 * @param id
	 *            - 评论id
	 */
	public final boolean onItemLongClick(final AdapterView parent,
			View view, final int position, long id) {
		if (((com.eldebex.imfanliao.v2.model.TrendsComment) parent
				.getItemAtPosition(position)).getCommentUserId().equals(
						adapter.userId)) {
			AlertDialog.Builder builder = null;
			// When TrendsActivity runs inside a parent activity, the dialog is built on that
			// parent; otherwise the adapter's context is used.
			if (TrendsActivity.instance.getParent() != null) {
				builder = new AlertDialog.Builder(TrendsActivity.instance
						.getParent());
			} else {
				builder = new AlertDialog.Builder(adapter.context);
			}
			builder.setTitle("确定要删除吗？");
			builder.setPositiveButton("取消", new CancelClickListener
					(this));
			builder.setNegativeButton("确定",
					new ConfirmDeleteClickListener(this, parent, position));
			builder.show();
			return true;
		} else {
			// Returning false leaves the long press unconsumed for other users' comments.
			return false;
		}
	}

}
