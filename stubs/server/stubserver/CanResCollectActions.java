// Stand-in for the app's backend (not the app's code): favourite restaurants, Action=canrescollect
// (add, search).
package stubserver;

import java.util.Map;

final class CanResCollectActions {
	static void register(Map<String, Handler> h) {
		h.put("canrescollect/add", CanResCollectActions::add);
		h.put("canrescollect/search", r -> CanResVipActions.restaurants(r, "res_collect", "res_id=id", "res_collect_list"));
	}

	static Map<String, Object> add(Req r) {
		if (r.store.get("restaurant", r.p("res_id")) == null || r.store.get("user", r.p("user_id")) == null)
			return Req.reply("1", "餐馆或用户不存在");
		if (r.store.first("res_collect", "user_id", r.p("user_id"), "res_id", r.p("res_id")) != null) return Req.reply("5", "已收藏");
		r.store.insert("res_collect", Store.row("user_id", r.p("user_id"), "res_id", r.p("res_id"), "status", "0", "time", Store.now()));
		return Req.reply("0", "收藏成功");
	}
}
