package com.eldebex.imfanliao.network;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.v2.util.GiftJsonParser;

import java.util.List;

/**
 * Loads one page of user gifts, selected by page and pageSize, and posts the parsed List to the
 * handler as message 9998.
 */
public final class PagedListThread extends Thread {
	
	private int replyCode;
	private Handler handler;
	private List result;
	private String key;
	private String token;
	private int page;
	private int pageSize;
	
	public PagedListThread(Handler handler, String data, String data2, int data3, int pageSize) {
		this.handler = handler;
		this.key = data;
		this.replyCode = 9999;
		this.token = data2;
		this.replyCode = 9999;
		this.page = data3;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		super.run();
		String ret = null;
		try {
			ApiClient.getInstance();
			ret = ApiClient.searchUserGifts(this.key,this.token,this.page,this.pageSize);
			System.out.println("ret---->" + ret);
			// A network or parse exception is swallowed here, which leaves result null.
			this.result = GiftJsonParser.parseUserGiftList(ret);
		} catch (Exception e) {
		}
		Message msg = handler.obtainMessage(9998, result);
		handler.sendMessage(msg);
	}
}
