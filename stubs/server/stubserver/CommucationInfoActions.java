// Stand-in for the app's backend (not the app's code): the chat message actions that the
// background sync uses, Action=commucationInfo (getMessageListByStatus, update). A message row:
// id, send_userid, recevie_userid, receive_groupid, content, sent_time, recivie_time,
// sent_status ("0" new, "1" delivered, "2" read), updatetime.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CommucationInfoActions {
	static void register(Map<String, Handler> h) {
		h.put("commucationInfo/getMessageListByStatus", CommucationInfoActions::byStatus);
		h.put("commucationInfo/update", CommucationInfoActions::update);
	}

	/** The messages to recevie_userid with sent_status, oldest first, with both sides' profiles. */
	static Map<String, Object> byStatus(Req r) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> m : r.page(r.store.where("message", "recevie_userid", r.p("recevie_userid"), "sent_status",
				r.p("sent_status")), 99)) {
			Map<String, Object> out = Req.pick(m, "id", "send_userid");
			side(r.store, out, "send_user", m.get("send_userid"));
			out.putAll(Req.pick(m, "recevie_userid"));
			side(r.store, out, "recevie_user", m.get("recevie_userid"));
			out.putAll(Req.pick(m, "receive_groupid", "content", "sent_time", "recivie_time", "sent_status", "updatetime"));
			list.add(out);
		}
		return Req.reply("0", list.isEmpty() ? "没有新消息" : "查询成功", "commucation_info_list", list);
	}

	/** Adds prefix_avatar, _nick_name, _sex and _age of the user with id. */
	private static void side(Store s, Map<String, Object> out, String prefix, String id) {
		Map<String, String> u = s.get("user", id);
		out.put(prefix + "_avatar", Store.v(u, "avatar"));
		out.put(prefix + "_nick_name", Store.v(u, "nick_name"));
		out.put(prefix + "_sex", Store.v(u, "sex"));
		out.put(prefix + "_age", Store.age(Store.v(u, "birthday")));
	}

	/** Raises a message's sent_status (never lowers it) and keeps when it was received. */
	static Map<String, Object> update(Req r) {
		Map<String, String> m = r.store.get("message", r.p("id"));
		if (m == null) return Req.reply("1", "消息不存在");
		if (Store.parseInt(r.p("sent_status"), 0) > Store.parseInt(Store.v(m, "sent_status"), 0)) m.put("sent_status", r.p("sent_status"));
		if (!r.p("recevie_time").isEmpty()) m.put("recivie_time", r.p("recevie_time"));
		m.put("updatetime", Store.now());
		return Req.reply("0", "修改成功");
	}
}
