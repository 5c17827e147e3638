/*
 * Fetches one activity for a user through ApiClient.getActivity on a worker thread and hands the
 * unparsed response string to the Handler as obj with what = 1. On an exception it only prints the
 * trace and sends nothing.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;

public final class SimpleRequestThread extends Thread{
	String activityId;
	String userId;
	Handler handler;
	
	public SimpleRequestThread(String activityId,String userId,Handler handler)
	{
		this.activityId = activityId;
		this.userId = userId;
		this.handler = handler;
	}
	
	public final void run()
	{
		super.run();
		try {
			
			String response = ApiClient.getInstance().getActivity(activityId, userId);
			
			Message message;
			message = handler.obtainMessage();
			message.what = 1;
			message.obj = response;
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
