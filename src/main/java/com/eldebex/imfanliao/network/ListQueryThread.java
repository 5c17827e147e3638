/*
 * Calls minusUserCredit off the main thread and posts the parsed result list to the handler as
 * message 10003.
 */
package com.eldebex.imfanliao.network;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.v2.util.GiftJsonParser;

import java.util.List;

public final class ListQueryThread extends Thread {
	
	private Handler handler;
	private String key;
	private String data;
	private List result;
	private String token;
	private String response;
	int replyCode;
	

	/**
	 * The arguments map as data to key, data2 to token and data3 to data, and are passed in that
	 * order to minusUserCredit.
	 */
	public ListQueryThread(Handler handler, String data, String data2, String data3) {
		this.handler = handler;
		this.key = data;
		this.replyCode = 10002;
		this.data = data3;
		this.token = data2;
	}
	
	
	//线程启动后run方法执行体
	@Override
	public void run() {
		super.run();
		try {
			ApiClient.getInstance();
			response = ApiClient.minusUserCredit(key,token,data);
			System.out.println("ret---->" + response);
			// A failed call or parse leaves result null, and the message still goes out with it.
			this.result = GiftJsonParser.parseResultList(response);
		} catch (Exception e) {
		}
		
		//判断数据加载的状况
		if (10002 == replyCode) {
			Message msg = handler.obtainMessage(10003, result);
			//发送消息队列
			handler.sendMessage(msg);
		}
	}
}
