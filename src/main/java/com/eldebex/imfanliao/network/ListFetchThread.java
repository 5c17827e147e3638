package com.eldebex.imfanliao.network;

import android.os.Handler;

import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.v2.util.GiftJsonParser;

import java.util.List;

/**
 * Calls updateUserGift with the gift record id and parses the reply into result; run sends no
 * Message, and any exception leaves result null.
 */
public final class ListFetchThread extends Thread {
	
	private int replyCode;
	private String response;
	private String giftRecordId;
	private Handler handler;
	private List result;
	
	public ListFetchThread(Handler handler, String giftRecordId) {
		this.handler = handler;
		this.replyCode = 10006;
		this.giftRecordId = giftRecordId;
	}
	
	@Override
	public void run() {
		
		super.run();
		try {
			ApiClient.getInstance();
			response = ApiClient.updateUserGift(this.giftRecordId);
			System.out.println("ret---->" + response);
			this.result = GiftJsonParser.parseResultList(response);
		} catch (Exception e) {
		}
	}

}
