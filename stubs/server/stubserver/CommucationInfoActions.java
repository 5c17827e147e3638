// Stand-in for the app's backend (not the app's code): the chat messages, Action=commucationInfo
// send: a message row {send_userid, recevie_userid, receive_groupid "", content, sent_time,
// recivie_time "", sent_status "0" new, updatetime}, ids increasing.
package stubserver;

import java.util.Map;

final class CommucationInfoActions {
	static void register(Map<String, Handler> h) {
		h.put("commucationInfo/send", CommucationInfoActions::send);
	}

	static Map<String, Object> send(Req r) {
		Store s = r.store;
		if (s.get("user", r.p("send_userid")) == null || s.get("user", r.p("recevie_userid")) == null)
			return Req.reply("1", "发送失败", "id", "");
		String now = Store.now();
		Map<String, String> m = s.insert("message", Store.row("send_userid", r.p("send_userid"), "recevie_userid", r.p("recevie_userid"),
				"receive_groupid", "", "content", r.p("content"), "sent_time", now, "recivie_time", "", "sent_status", "0", "updatetime", now));
		return Req.reply("0", "发送成功", "id", m.get("id"));
	}
}
