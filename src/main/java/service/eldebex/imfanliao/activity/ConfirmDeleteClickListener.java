/*
 * Deletes one chat message after the user confirms. It removes the row from the database and from
 * the activity's in-memory list, then refreshes the adapter and closes the dialog.
 */
package service.eldebex.imfanliao.activity;

import android.content.DialogInterface;

import com.eldebex.imfanliao.v2.c.ChatDatabase;
import com.eldebex.imfanliao.v2.model.AddressInfo;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    private final int position;
    final MessageLongClickListener owner;

    ConfirmDeleteClickListener(MessageLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        // getInstance is called before the static delete call, and its return value is not kept.
        ChatDatabase.getInstance(this.owner.activity);
        // The list index is position - 1, so a long press at adapter position 3 deletes messages
        // entry 2. The delete uses that entry's getProvince value, which MessageSyncReceiver fills
        // from cursor column 0.
        ChatDatabase.deleteMessage(((AddressInfo) this.owner.activity.messages.get(this.position - 1)).getProvince());
        this.owner.activity.messages.remove(this.position - 1);
        // The database row is removed first and the list entry second, and the adapter is notified
        // only after both.
        this.owner.activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
