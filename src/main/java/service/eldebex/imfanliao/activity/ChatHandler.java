package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.util.NetworkUtil;
import com.eldebex.imfanliao.v2.net.SendRequestThread;

final class ChatHandler extends Handler {

	final ChatActivity activity;
	
	ChatHandler(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10005:
			// A null image id sends nothing but still closes the progress dialog.
			activity.uploadedImageId = (String)msg.obj;
			if (activity.uploadedImageId!=null) {
				activity.listView.setSelection(activity.adapter.getCount());
				if (NetworkUtil.isNetworkConnected(activity)) {
					// The id is wrapped in brackets, so "abc" is sent as "[abc]".
					activity.messageText = "[" + activity.uploadedImageId + "]";
					activity.sendButton.setEnabled(false);
					new SendRequestThread(activity.userId, activity.receiverId, "[" + activity.uploadedImageId + "]", activity.handler).start();
				} else {
					Toast.makeText(activity, "未连接网络，请检查网络设置",Toast.LENGTH_LONG).show();
				}
			}
			// Set to null so that a later message does not dismiss the dialog again.
			if (activity.progressDialog!=null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			break;
		}
	}
}
