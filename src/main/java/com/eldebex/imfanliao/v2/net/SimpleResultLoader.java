/*
 * Sends one request on a background thread and reduces the JSON reply to a map holding a result
 * flag and a message, which it posts to the caller's Handler. The reply code depends on the
 * request type; a type not listed sends nothing. Parsing and sending sit in separate try blocks,
 * so a parse failure can still send a message.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.eldebex.imfanliao.v2.api.ApiClient;

public final class SimpleResultLoader extends Thread {
	private int requestType;
	private String requestUrl;
	private Handler handler;
	/**
	 * Stays null until a reply parses far enough to create the map.
	 */
	private HashMap resultMap;

	public SimpleResultLoader(Handler handler, int requestType, String requestUrl) {
		this.handler = handler;
		this.requestType = requestType;
		this.requestUrl = requestUrl;
	}

	@Override
	public final void run() {
		super.run();

		try {
			ApiClient apiClient = ApiClient.getInstance();
			
			String ret = ApiClient.requestApi(requestUrl);
			System.out.println("ret------>" + ret);

			JSONObject json;
			// If the reply is not valid JSON or lacks Response, resultMap stays as it was, null on
			// a fresh loader, and that null is still sent as Message.obj.
			try {
				json = new JSONObject(ret);
				JSONObject responseJson = json.getJSONObject("Response");

				resultMap = new HashMap();
				// If message is missing after result_flag was read, the map goes out with the flag
				// key only.
				resultMap.put("flag", responseJson.getString("result_flag"));
				resultMap.put("message", responseJson.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// the reply message code is the request code plus one
			if (this.requestType == 10000) {
				Message msg = this.handler.obtainMessage(10001, resultMap);
				handler.sendMessage(msg);

			} else if (this.requestType == 10000) {

				Message msg = this.handler.obtainMessage(10001, resultMap);
				handler.sendMessage(msg);
			} else if (this.requestType == 10014) {
				Message msg = this.handler.obtainMessage(10015, resultMap);
				handler.sendMessage(msg);
			} else if (this.requestType == 20010) {
				Message msg = this.handler.obtainMessage(20011, resultMap);
				handler.sendMessage(msg);
			} else if (this.requestType == 20004) {
				Message msg = this.handler.obtainMessage(20005, resultMap);
				handler.sendMessage(msg);
			} else if (this.requestType == 11000) {
				Message msg = this.handler.obtainMessage(11001, resultMap);
				handler.sendMessage(msg);
			} else if (this.requestType == 19998) {
				Message msg = this.handler.obtainMessage(19999, resultMap);
				handler.sendMessage(msg);
			} else if (this.requestType == 9527) {
				Message msg = this.handler.obtainMessage(9528, resultMap);
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
