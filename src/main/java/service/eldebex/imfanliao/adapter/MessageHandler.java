/*
 * Handler owned by TrendsAdapter that shows a short toast with the "message" entry of a HashMap
 * carried in msg.obj. Only code 19999 is handled, and a null obj shows nothing.
 */
package service.eldebex.imfanliao.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;

final class MessageHandler extends Handler {

	final TrendsAdapter adapter;
	
		MessageHandler(TrendsAdapter trendsAdapter) {
			adapter = trendsAdapter;
		}
		
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 19999:
				HashMap data = (HashMap) msg.obj;
				if (data != null) {
					Toast.makeText(adapter.context, (CharSequence) data.get("message"), Toast.LENGTH_SHORT).show();
				}
				break;
			default :
				break;
			}
		}
		
	}
