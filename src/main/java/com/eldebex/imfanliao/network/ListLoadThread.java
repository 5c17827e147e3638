/*
 * Fetches the gift list through ApiClient on a background thread, parses it with GiftJsonParser
 * and posts the List to the handler as message 10001.
 */
package com.eldebex.imfanliao.network;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.v2.util.GiftJsonParser;

import java.util.List;

public final class ListLoadThread extends Thread {
	
	private int replyCode;
	private String query;
	private Handler handler;
	private List result;
	
	//构造方法，加载数据的状况
	public ListLoadThread(Handler handler, String key) {
		this.handler = handler;
		this.query = key;
		this.replyCode = 10000;
	}
	

	@Override
	public void run() {
		
		super.run();
		String ret = null;
		// Any exception is swallowed and result stays null, but the message is still sent, so the
		// handler must accept a null list.
		try {
			ApiClient.getInstance();
			ret = ApiClient.getGiftList();
			System.out.println("ret---->" + ret);
			result = GiftJsonParser.parseGiftList(ret);
		} catch (Exception e) {
		}
		
		if(10000 == replyCode){
			Message msg = handler.obtainMessage(10001,result);
			handler.sendMessage(msg);
		}
		
	}
	
}
