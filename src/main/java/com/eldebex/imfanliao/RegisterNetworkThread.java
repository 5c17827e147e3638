/*
 * Posts the registration request off the UI thread and reports the outcome to the activity's
 * handler. The outcome is one of three: a 9529 message carrying result_flag, user_id, jid and
 * message from the reply's Response object; a message with what 5 when the post returns null; or a
 * bare 9529 on any exception.
 */
package com.eldebex.imfanliao;

import android.os.Message;

import com.eldebex.imfanliao.util.HttpUtil;
import com.eldebex.imfanliao.v2.api.ApiClient;

import java.util.HashMap;

import org.json.JSONObject;

final class RegisterNetworkThread extends Thread {

	final RegisterActivityTwo activity;

	RegisterNetworkThread(RegisterActivityTwo act) {
		activity = act;
	}

	public final void run() {
		super.run();
		// Parse errors or missing reply fields are printed and reported to the handler as a 9529
		// without a result, which closes the progress dialog.
		try {
			ApiClient client = ApiClient.getInstance();
			String ret = HttpUtil.post(ApiClient.apiUrl, RegisterActivityTwo.buildRegisterUrl(activity));
			System.out.println("ret----->" + ret);
			if (ret != null) {
				//// 提取需要的信息到新的JSONObject中
				JSONObject res = (new JSONObject(ret)).getJSONObject("Response");
				// Every value is read with getString, so result_flag arrives in the map as text.
				HashMap<String, String> retObj = new HashMap<String, String>();
				retObj.put("result_flag", res.getString("result_flag"));
				retObj.put("user_id", res.getString("user_id"));
				retObj.put("jid", res.getString("jid"));
				retObj.put("message", res.getString("message"));
				// obtainMessage returns a message with what set to 9529 and obj set to the map.
				Message msg = activity.handler.obtainMessage(9529, retObj);
				activity.handler.sendMessage(msg);
			} else {
				// A null reply is reported as what 5 with no payload.
				Message msg = new Message();
				msg.what = 5;
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(9529);
		}
	}
}
