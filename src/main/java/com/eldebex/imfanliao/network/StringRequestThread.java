/*
 * Sends addUserGift with a key, token and data string on a background thread. It posts the raw
 * reply string, not a parsed list, to the handler as message 10005.
 */
package com.eldebex.imfanliao.network;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.api.ApiClient;

public final class StringRequestThread extends Thread {
	
	public StringRequestThread(Handler handler, String data, String data2, String data3) {
		this.handler = handler;
		this.replyCode = 10004;
		this.requestKey = data;
		this.requestToken = data2;
		this.requestData = data3;
	}
	
	private int replyCode;
	private Handler handler;
	private String requestKey;
	private String requestToken;
	private String requestData;
	private String result;
	
	@Override
	public void run() {
		super.run();
		try {
			ApiClient.getInstance();
			result = ApiClient.addUserGift(requestKey,requestToken,requestData);
			System.out.println("ret---->" + result);
		} catch (Exception e) {
		}
		
		// A swallowed exception leaves result null, and the message is still posted.
		if (10004 == replyCode) {
			Message msg = handler.obtainMessage(10005,result);
			handler.sendMessage(msg);
		}
	}
}
