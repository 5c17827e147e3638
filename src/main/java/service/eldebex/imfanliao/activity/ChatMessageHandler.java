/*
 * Runs on the chat screen's thread and reacts to results that background fetch and send threads
 * post, keyed on message.what. A 9998 result refills the shared giftList and attaches a new
 * GiftAdapter to the first gift grid, whose taps go to GiftItemClickListener. A 10000 result
 * carries an id that is sent as a bracketed chat message through SendRequestThread, with the reply
 * going to chatActivity.handler. Results 12005 and 10007 each check the first ResultFlag in
 * resultList for "0". On success, 12005 starts ListFetchThread for the selected gift record, and
 * 10007 reloads the paged list from a reset page number, both posting back to
 * chatActivity.chatMessageHandler.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.network.ListFetchThread;
import com.eldebex.imfanliao.network.PagedListThread;
import com.eldebex.imfanliao.util.NetworkUtil;
import com.eldebex.imfanliao.v2.application.ResultFlag;
import com.eldebex.imfanliao.v2.net.SendRequestThread;
import service.eldebex.imfanliao.adapter.GiftAdapter;

import java.util.List;

final class ChatMessageHandler extends Handler {
    /**
     * Replaced by a new GiftAdapter on every 9998 message, so only the adapter for the latest list
     * is kept.
     */
    private GiftAdapter adapter;
    /**
     * Package-visible so GiftItemClickListener can reach the activity's gift list and input box
     * through this handler.
     */
    final ChatActivity chatActivity;

    ChatMessageHandler(ChatActivity activity) {
        super();
        chatActivity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 9998) {
            // The list is cleared and refilled in place, not swapped, so the list object that the
            // adapter and GiftItemClickListener index stays current; message.obj must be a List.
            this.chatActivity.giftList.clear();
            this.chatActivity.giftList.addAll((List) message.obj);
            this.adapter = new GiftAdapter(this.chatActivity, this.chatActivity.giftList, "1");
            this.chatActivity.firstGiftGrid.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
            this.chatActivity.firstGiftGrid.setOnItemClickListener(new GiftItemClickListener(this));
        } else {
            String uuid;
            switch (message.what) {
                case 10000:
                    // The id is sent as the message body in brackets and also stored in messageText.
                    // The send button stays disabled until SendResultHandler handles the reply.
                    uuid = (String) message.obj;
                    System.out.println("=====uuid" + uuid);
                    if (uuid != null) {
                        // Scrolls the chat list to its end before the send starts.
                        this.chatActivity.listView.setSelection(this.chatActivity.adapter.getCount());
                        if (NetworkUtil.isNetworkConnected(this.chatActivity)) {
                            this.chatActivity.messageText = "[" + uuid + "]";
                            this.chatActivity.sendButton.setEnabled(false);
                            new SendRequestThread(this.chatActivity.userId, this.chatActivity.receiverId, "[" + uuid + "]",
                                    this.chatActivity.handler).start();
                        } else {
                            Toast.makeText(this.chatActivity, "未连接网络，请检查网络设置", Toast.LENGTH_LONG).show();
                        }
                    }
                    // Reached whether the id was null or the network was down, so any open
                    // progress dialog is closed on every 10000 message; nulling the field keeps a
                    // later message from dismissing it again.
                    if (this.chatActivity.progressDialog != null) {
                        this.chatActivity.progressDialog.dismiss();
                        this.chatActivity.progressDialog = null;
                        return;
                    }
                    return;
                case 10007:
                    this.chatActivity.resultList.clear();
                    this.chatActivity.resultList.addAll((List) message.obj);
                    // Only the first entry's flag is read, and "0" means success; any other flag
                    // ends here with no toast and no reload.
                    if (((ResultFlag) this.chatActivity.resultList.get(0)).getResultFlag().equals("0")) {
                        Toast.makeText(this.chatActivity, "赠送成功..", Toast.LENGTH_SHORT).show();
                        // Paging is reset before the reload, so the list is fetched again from its
                        // start and shows the state after the gift was sent.
                        ChatActivity.resetPageNumber();
                        new PagedListThread(this.chatActivity.chatMessageHandler, "8", "0",
                                28, ChatActivity.pageNumber).start();
                        return;
                    }
                    return;
                case 12005:
                    this.chatActivity.resultList.clear();
                    this.chatActivity.resultList.addAll((List) message.obj);
                    if (((ResultFlag) this.chatActivity.resultList.get(0)).getResultFlag().equals("0")) {
                        // Chains the next step: ListFetchThread gets the record id chosen in
                        // GiftItemClickListener, and its result comes back to this same handler.
                        new ListFetchThread(this.chatActivity.chatMessageHandler, this.chatActivity.selectedGiftRecordId).start();
                        return;
                    } else {
                        Toast.makeText(this.chatActivity, "赠送失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                default:
                    return;
            }
        }
    }
}
