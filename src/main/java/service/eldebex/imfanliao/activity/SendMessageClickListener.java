/*
 * Sends the typed chat message on a background thread when the send button is tapped, after
 * checking for a network connection and non-blank text.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.util.NetworkUtil;
import com.eldebex.imfanliao.v2.net.SendRequestThread;

final class SendMessageClickListener implements View.OnClickListener {
    final ChatActivity activity;

    SendMessageClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.listView.setSelection(this.activity.adapter.getCount());
        if (NetworkUtil.isNetworkConnected(this.activity)) {
            // messageText keeps the trimmed text on the activity. A blank entry such as three
            // spaces trims to length 0 and is rejected.
            this.activity.messageText = this.activity.inputEdit.getText().toString().trim();
            if (this.activity.messageText.length() == 0) {
                Toast.makeText(this.activity, "请输入消息内容，不能为空或者空格!", Toast.LENGTH_LONG).show();
                return;
            }
            // The button is disabled before the thread starts, so another tap cannot start a
            // second send.
            this.activity.sendButton.setEnabled(false);
            // The thread gets the untrimmed input text and the activity's handler.
            new SendRequestThread(this.activity.userId, this.activity.receiverId, this.activity.inputEdit.getText().toString(), this.activity.handler).start();
            return;
        }
        Toast.makeText(this.activity, "未连接网络，请检查网络设置", Toast.LENGTH_LONG).show();
    }
}
