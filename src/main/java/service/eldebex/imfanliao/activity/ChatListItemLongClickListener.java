/*
 * A long press on a chat row opens a confirmation dialog built on the parent activity. One
 * button's listener deletes the conversation at that position, and the other only closes the
 * dialog.
 */
package service.eldebex.imfanliao.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class ChatListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final ChatListActivity activity;
	
	ChatListItemLongClickListener(ChatListActivity chatListActivity) {
		activity = chatListActivity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.getParent());
		builder.setTitle("确定要删除吗？");
		builder.setPositiveButton("取消", new DeleteCancelListener(ChatListItemLongClickListener.this));
		builder.setNegativeButton("确定", new DeleteConfirmListener(ChatListItemLongClickListener.this, position));
		builder.show();
		// Returning true consumes the long press, so the item click listener does not also fire
		// for it.
		return true;
	}

}
