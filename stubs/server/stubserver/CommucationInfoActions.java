// Stand-in for the app's backend (not the app's code): the chat messages, Action=commucationInfo
// (send, getMessageListByStatus, update). A message row: send_userid, recevie_userid,
// receive_groupid, content, sent_time, recivie_time, sent_status ("0" new, "1" delivered,
// "2" read), updatetime; the profiles of sender and receiver are read from the users at reply time.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CommucationInfoActions {

	static void register(Map<String, Handler> h) {
		h.put("commucationInfo/send", CommucationInfoActions::send);
		h.put("commucationInfo/getMessageListByStatus", CommucationInfoActions::byStatus);
		h.put("commucationInfo/update", CommucationInfoActions::update);
	}

	static Map<String, Object> send(Req r) {
		Store s = r.store;
		if (s.get("user", r.p("send_userid")) == null || s.get("user", r.p("recevie_userid")) == null)
			return Req.reply("1", "用户不存在", "id", "");
		String now = Store.now();
		Map<String, String> m = s.insert("message", Store.row("send_userid", r.p("send_userid"), "recevie_userid", r.p("recevie_userid"),
				"receive_groupid", "", "content", r.p("content"), "sent_time", now, "recivie_time", "", "sent_status", "0", "updatetime", now));
		return Req.reply("0", "发送成功", "id", m.get("id"));
	}

	/** Messages to recevie_userid with sent_status, oldest first, at most page_size. */
	static Map<String, Object> byStatus(Req r) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> m : r.page(r.store.where("message", "recevie_userid", r.p("recevie_userid"), "sent_status", r.p("sent_status")), 99)) {
			Map<String, Object> o = Req.pick(m, "id", "send_userid");
			Req.profile(o, "send_user_", r.store.get("user", m.get("send_userid")));
			o.put("recevie_userid", m.get("recevie_userid"));
			Req.profile(o, "recevie_user_", r.store.get("user", m.get("recevie_userid")));
			o.putAll(Req.pick(m, "receive_groupid", "content", "sent_time", "recivie_time", "sent_status", "updatetime"));
			list.add(o);
		}
		return Req.reply("0", list.isEmpty() ? "没有新消息" : "查询成功", "commucation_info_list", list);
	}

	/** Raises the status of the message (never lowers it) and keeps the time it was received. */
	static Map<String, Object> update(Req r) {
		Map<String, String> m = r.store.first("message", "id", r.p("id"), "send_userid", r.p("send_userid"), "recevie_userid", r.p("recevie_userid"));
		if (m == null) return Req.reply("1", "消息不存在");
		if (Store.parseInt(r.p("sent_status"), 0) > Store.parseInt(m.get("sent_status"), 0)) m.put("sent_status", r.p("sent_status"));
		m.put("recivie_time", r.p("recevie_time"));
		m.put("updatetime", Store.now());
		return Req.reply("0", "修改成功");
	}
}
