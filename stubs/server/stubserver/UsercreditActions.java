// Stand-in for the app's backend (not the app's code): spending credits on a gift,
// Action=usercredit (update, operate=minus). The user's credit falls by credit, the gift's
// gift_count by one, and a credit_log row (user_id, gift_id, credit, operate, time) keeps it.
// verify_code (the app's signature of the request) is not checked.
package stubserver;

import java.util.Map;

final class UsercreditActions {
	static void register(Map<String, Handler> h) {
		h.put("usercredit/update", UsercreditActions::update);
	}

	static Map<String, Object> update(Req r) {
		Map<String, String> user = r.store.get("user", r.p("user_id"));
		Map<String, String> gift = r.store.get("gift", r.p("gift_id"));
		int credit = Store.parseInt(r.p("credit"), -1);
		if (user == null || credit < 0 || !r.p("operate").equals("minus")) return Req.reply("1", "参数错误");
		if (gift == null || !Store.v(gift, "status").equals("0") || Store.parseInt(Store.v(gift, "gift_count"), 0) <= 0)
			return Req.reply("4", "礼物已下架");
		int have = Store.parseInt(Store.v(user, "credit"), 0);
		if (have < credit) return Req.reply("3", "积分不足");
		user.put("credit", String.valueOf(have - credit));
		gift.put("gift_count", String.valueOf(Store.parseInt(Store.v(gift, "gift_count"), 0) - 1));
		r.store.insert("credit_log", Store.row("user_id", user.get("id"), "gift_id", gift.get("id"), "credit", String.valueOf(credit), "operate",
				"minus", "time", Store.now()));
		return Req.reply("0", "购买成功");
	}
}
