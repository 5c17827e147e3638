/*
 * Handles the result of adding a group on the main thread. On message code 10001 with a result
 * map, it shows the map's message and closes both group-adding steps.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;

final class AddGroupHandler extends Handler{
	
	final AddGroupStepTwo activity;
	
	AddGroupHandler(AddGroupStepTwo activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10001:

			HashMap<String, String> result = (HashMap<String, String>) msg.obj;

			// A null result leaves both screens open and shows nothing.
			if (result != null) {
				Toast.makeText(activity, result.get("message"),
						Toast.LENGTH_SHORT).show();
				// Closes the first step through its static instance before finishing this one.
				AddGroupStepOne.instance.finish();
				activity.finish();
			}

			break;

		default:
			break;
		}

	}
	
}
