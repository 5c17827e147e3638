/*
 * Deletes the long-pressed conversation from the database and from the in-memory list, then
 * redraws the list.
 */
package service.eldebex.imfanliao.activity;

import android.content.DialogInterface;

import com.eldebex.imfanliao.v2.c.ChatDatabase;
import com.eldebex.imfanliao.v2.model.Banner;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final ChatListItemLongClickListener parent;
	private final int position;
	
	DeleteConfirmListener(ChatListItemLongClickListener listener, int pos) {
		parent = listener;
		position = pos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ChatDatabase.getInstance(parent.activity);
		// position minus one maps the row to its chatItems index, as in the item click listener.
		// The entry is read for its id before it is removed on the next line.
		ChatDatabase.deleteConversation( parent.activity.userId, ((Banner) parent.activity.chatItems.get(position-1)).getExtra());
		parent.activity.chatItems.remove(position -1);
		// The adapter is notified after removal so the row disappears at once.
		parent.activity.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
	
}
