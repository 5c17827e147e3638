/*
 * Handles the server's reply to a chat send that ChatMessageHandler starts. For message.what 1 it
 * parses the JSON string in message.obj and reads result_flag and id from its Response object. On
 * flag "0" it stores the sent text held in chatActivity.messageText in ChatDatabase under that id,
 * clears the input box and broadcasts progressIntent with progress 1. Any other flag shows a
 * failure toast.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import com.eldebex.imfanliao.v2.c.ChatDatabase;

final class SendResultHandler extends Handler {
    final ChatActivity chatActivity;

    SendResultHandler(ChatActivity activity) {
        super();
        chatActivity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            String result = (String) message.obj;
            System.out.println("mmmm" + result);
            try {
                JSONObject response = new JSONObject(result).optJSONObject("Response");
                String resultFlag = response.optString("result_flag");
                String recordId = response.optString("id");
                if (resultFlag.equals("0")) {
                    // Local send time in the pattern yyyy-MM-dd HH:mm:ss; a ".0" suffix is added
                    // below, so the stored value ends in a fractional-seconds field.
                    String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                    // Called for its side effect before the static insertMessage; its return value
                    // is not used.
                    ChatDatabase.getInstance(this.chatActivity);
                    System.out.println("asdaa" + createTime);
                    // Only the sender, the receiver, the message text and the time are filled; the
                    // other columns get empty strings, and the last field is "0".
                    ChatDatabase.insertMessage(recordId, this.chatActivity.userId, this.chatActivity.userAvatar, this.chatActivity.userName,
                            "", "", this.chatActivity.receiverId, this.chatActivity.receiverAvatar, this.chatActivity.receiverNickname, "", "", "",
                            this.chatActivity.messageText, createTime + ".0", "", "", "", "0");
                    this.chatActivity.inputEdit.setText("");
                    this.chatActivity.progressIntent.putExtra("progress", 1);
                    this.chatActivity.sendBroadcast(this.chatActivity.progressIntent);
                    System.out.println("finish");
                } else {
                    Toast.makeText(this.chatActivity, "发送失败！", Toast.LENGTH_LONG).show();
                }
                // Re-enabled on both success and failure flags, and also when the JSON fails to
                // parse.
                this.chatActivity.sendButton.setEnabled(true);
            } catch (JSONException e) {
                e.printStackTrace();
                this.chatActivity.sendButton.setEnabled(true);
            }
        }
    }
}
