package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;

public final class SimpleRequestThread extends Thread{
	String userId;
	String requestParam;
	Handler handler;
	
	public SimpleRequestThread(String userId,String requestParam,Handler handler)
	{
		this.userId = userId;
		this.requestParam = requestParam;
		this.handler = handler;
	}
	
	/**
	 * Posts the raw getActivity response as obj with what = 1. If the call throws, nothing is
	 * sent.
	 */
	public final void run()
	{
		super.run();
		try {
			
			String response = ApiClient.getInstance().getActivity(userId, requestParam);
			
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
