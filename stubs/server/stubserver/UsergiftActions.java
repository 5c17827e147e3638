// Stand-in for the app's backend (not the app's code): the gifts users send and receive,
// Action=usergift (add, search). A user_gift row: send_userid, recevie_userid, gift_id (the gift
// catalogue's id), gift_type, type, status, sent_time, updatetime.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UsergiftActions {
	static void register(Map<String, Handler> h) {
		h.put("usergift/search", UsergiftActions::search);
		h.put("usergift/add", UsergiftActions::add);
	}

	/** The gifts of recevie_userid with status (and gift_type when sent), newest first, paged. */
	static Map<String, Object> search(Req r) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> g : r.store.where("user_gift", "recevie_userid", r.p("recevie_userid"), "status", r.p("status")))
			if (r.p("gift_type").isEmpty() || r.p("gift_type").equals(Store.v(g, "gift_type"))) rows.add(0, g);
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> g : r.page(rows, 10)) {
			Map<String, Object> o = Req.pick(g, "id", "send_userid");
			Req.profile(o, "send_user_", r.store.get("user", g.get("send_userid")));
			o.put("recevie_userid", g.get("recevie_userid"));
			Req.profile(o, "recevie_user_", r.store.get("user", g.get("recevie_userid")));
			Map<String, String> gift = r.store.get("gift", g.get("gift_id"));
			o.putAll(Req.pick(gift, "giftid=id", "giftname=name", "giftdrpt=drpt", "giftpic=pic", "credit_need", "money_need", "giftstatus=status"));
			o.putAll(Req.pick(g, "status", "type", "sent_time", "updatetime"));
			list.add(o);
		}
		return Req.reply("0", list.isEmpty() ? "没有礼物" : "查询成功", "usergift_info_list", list);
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
