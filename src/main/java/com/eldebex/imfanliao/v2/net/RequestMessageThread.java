/*
 * Sends raw request data through ApiClient.requestApi on a worker thread and extracts
 * Response.message with the static parseMessage helper. That text is posted to the Handler as
 * Message.obj. The constructor fixes the request code at 10010, so a completed request replies
 * with what = 10011. If requestApi throws, only the stack trace is printed and no message is sent.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求接口，并把返回中的 message 字段发给 Handler
 */
public final class RequestMessageThread extends Thread{
	
	private Handler handler;
	/**
	 * Holds the parsed message of this run; it is written once and handed to the Handler as obj.
	 */
	private String result;
	private String requestData;
	private int messageType;
	
	public RequestMessageThread(Handler handler ,String requestData)
	{
		this.handler = handler;
		this.requestData = requestData;
		this.messageType = 10010; //写死消息类型
	}
	
	/**
	 * 取出 Response.message，解析失败时返回空串
	 */
	private static String parseMessage(String response){
		
		String stringToShow = "";
		try {
			JSONObject responseJsonObject = new JSONObject(response);
			JSONObject detailJsonObject;
			detailJsonObject = responseJsonObject.getJSONObject("Response");
			stringToShow = detailJsonObject.getString("message");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return stringToShow;
	}
	
	public final void run()
	{
		super.run();
		try {
			// The reply is printed to stdout before parsing, and a body without Response.message
			// reaches the Handler as an empty string rather than as an error.
			String ret = ApiClient.getInstance().requestApi(requestData);
			System.out.println("ret----->" + ret );
			result = parseMessage(ret);
			Message message;
			if(messageType == 10010)
			{
				message = handler.obtainMessage(10011, result);
				handler.sendMessage(message);
			}else if(messageType == 10002)
			{
				message = handler.obtainMessage(10003, result);
				handler.sendMessage(message);
			}else if(messageType == 10000)
			{
				message = handler.obtainMessage(10001, result);
				handler.sendMessage(message);
			}else if(messageType == 10000)
			{
				message = handler.obtainMessage(10001, result);
				handler.sendMessage(message);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
