// Stand-in for the app's backend (not the app's code): the gifts users send, Action=usergift
// (add). A user_gift row: send_userid, recevie_userid, gift_id (the gift catalogue's id),
// gift_type, type, status, sent_time, updatetime.
package stubserver;

import java.util.Map;

final class UsergiftActions {

	static void register(Map<String, Handler> h) {
		h.put("usergift/add", UsergiftActions::add);
	}

	/** A gift from send_userid to recevie_userid, new (status "0"). */
	static Map<String, Object> add(Req r) {
		if (r.store.get("user", r.p("send_userid")) == null || r.store.get("user", r.p("recevie_userid")) == null
				|| r.store.get("gift", r.p("gift_id")) == null) return Req.reply("1", "赠送失败", "id", "");
		String now = Store.now();
		Map<String, String> g = r.store.insert("user_gift", Store.row("send_userid", r.p("send_userid"), "recevie_userid", r.p("recevie_userid"),
				"gift_id", r.p("gift_id"), "gift_type", r.p("gift_type"), "type", r.p("type"), "status", "0", "sent_time", now, "updatetime", now));
		return Req.reply("0", "赠送成功", "id", g.get("id"));
	}
}
