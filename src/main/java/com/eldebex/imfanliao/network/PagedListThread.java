/*
 * Runs one searchUserGifts request per thread start, keyed by receiver id and gift type, and
 * parses the reply with parseUserGiftList.
 */
package com.eldebex.imfanliao.network;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.v2.util.GiftJsonParser;

import java.util.List;

/**
 * Loads one page of user gifts, selected by pageSize and pageNo, and posts the parsed List to the
 * handler as message 9998.
 */
public final class PagedListThread extends Thread {
	
	private int replyCode;
	private Handler handler;
	private List result;
	private String receiverId;
	private String giftType;
	private int pageSize;
	private int pageNo;
	
	/**
	 * pageSize and pageNo are passed through unchanged; no range check is made on them here.
	 */
	public PagedListThread(Handler handler, String receiverId, String giftType, int pageSize, int pageNo) {
		this.handler = handler;
		this.receiverId = receiverId;
		this.replyCode = 9999;
		this.giftType = giftType;
		this.replyCode = 9999;
		this.pageSize = pageSize;
		this.pageNo = pageNo;
	}

	@Override
	public void run() {
		super.run();
		String ret = null;
		try {
			ApiClient.getInstance();
			ret = ApiClient.searchUserGifts(this.receiverId,this.giftType,this.pageSize,this.pageNo);
			System.out.println("ret---->" + ret);
			this.result = GiftJsonParser.parseUserGiftList(ret);
		} catch (Exception e) {
		}
		// The message is sent unconditionally. Its result is null when the request or parsing
		// throws, since exceptions are swallowed above.
		Message msg = handler.obtainMessage(9998, result);
		handler.sendMessage(msg);
	}
}
