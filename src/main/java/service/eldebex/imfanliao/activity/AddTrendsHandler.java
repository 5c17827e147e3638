/*
 * Runs the second half of posting a trend on the main thread. Code 10001 carries the uploaded
 * pictures string, which is stored before a share request with type "1" starts. Code 10003 carries
 * the server's reply message.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.SimpleMessageThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;

final class AddTrendsHandler extends Handler {

	final AddTrendsActivity activity;
	
	AddTrendsHandler(AddTrendsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 10001:
				DialogHelper.dismissDialog(activity.progressDialog);
				
				activity.pictures = (String)msg.obj;
				new SimpleMessageThread(activity.handler, AddTrendsActivity.buildShareQuery(activity, "1")).start();
				break;
			case 10003:
				DialogHelper.dismissDialog(activity.progressDialog);	
				
				String message = (String)msg.obj;
				if (message!=null) {
					// Only the exact reply "添加成功" shows a toast and closes the screen; any other
					// text or null is ignored once the dialog is closed.
					if (message.equals("添加成功")) {
						Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
						activity.finish();
					}
				}
				break;
		}
	}
}
