/*
 * Reacts to a sync broadcast by loading newly stored messages for the current chat from the local
 * database into the activity's list. It then acknowledges pending messages that the current user
 * sent. It reads and advances the activity's maxMessageId, so each broadcast loads only rows after
 * the last one seen.
 */
package service.eldebex.imfanliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.eldebex.imfanliao.v2.c.ChatDatabase;
import com.eldebex.imfanliao.v2.net.UpdateTimeThread;
import com.eldebex.imfanliao.v2.model.AddressInfo;

public final class MessageSyncReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    public MessageSyncReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0, so only an explicit progress of 1 triggers any work.
        int finish = intent.getIntExtra("progress", 0);
        System.out.println("finishfinish" + finish);
        if (finish == 1) {
            ChatDatabase.getInstance(this.activity);
            Cursor cursor = ChatDatabase.queryMessagesAfter(this.activity.userId, this.activity.receiverId, this.activity.maxMessageId);
            while (cursor.moveToNext()) {
                AddressInfo addressInfo = new AddressInfo();
                // Cursor columns are mapped to AddressInfo setters by position. Column 0 also
                // becomes maxMessageId below.
                addressInfo.setProvince(cursor.getString(0));
                addressInfo.setCity(cursor.getString(1));
                addressInfo.setZipCode(cursor.getString(2));
                addressInfo.setStreet(cursor.getString(3));
                addressInfo.setDistrict(cursor.getString(6));
                addressInfo.setLatitude(cursor.getString(7));
                addressInfo.setDetailAddress(cursor.getString(8));
                addressInfo.setPhone(cursor.getString(12));
                addressInfo.setContactName(cursor.getString(13));
                // lastSentTime is static and is overwritten for each row, so it ends with column
                // 13 of the last row.
                ChatActivity.lastSentTime = cursor.getString(13);
                this.activity.messages.add(addressInfo);
                // After the loop, maxMessageId holds column 0 of the last row read, or keeps its
                // old value if no rows came back. It is the bound for the next query.
                this.activity.maxMessageId = cursor.getString(0);
            }
            System.out.println("maxid:" + this.activity.maxMessageId);
            cursor.close();
            this.activity.adapter.notifyDataSetChanged();
            // The list scrolls to its end after the new rows are added.
            this.activity.listView.setSelection(this.activity.adapter.getCount());
            Cursor pendingMessages = ChatDatabase.queryMessagesByStatus(this.activity.userId, this.activity.receiverId, "1");
            if (pendingMessages.getCount() > 0) {
                while (pendingMessages.moveToNext()) {
                    // Only rows whose column 6 equals userId are acknowledged.
                    if (pendingMessages.getString(6).equals(this.activity.userId)) {
                        ChatActivity.sendExecutor.execute(new UpdateTimeThread(pendingMessages.getString(1), pendingMessages.getString(6), pendingMessages.getString(0), "2"));
                        // The row is marked "2" right after the thread is queued, without waiting
                        // for the thread to run.
                        ChatDatabase.updateSuccess(pendingMessages.getString(0), "2");
                    }
                }
            }
            pendingMessages.close();
        }
    }
}
