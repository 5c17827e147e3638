// Stand-in for the app's backend (not the app's code): favourite restaurants, Action=canrescollect
// (add, search).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CanResCollectActions {
	static void register(Map<String, Handler> h) {
		h.put("canrescollect/add", CanResCollectActions::add);
		h.put("canrescollect/search", CanResCollectActions::search);
	}

	static Map<String, Object> add(Req r) {
		if (r.store.get("restaurant", r.p("res_id")) == null || r.store.get("user", r.p("user_id")) == null)
			return Req.reply("1", "餐馆或用户不存在");
		if (r.store.first("res_collect", "user_id", r.p("user_id"), "res_id", r.p("res_id")) != null) return Req.reply("5", "已收藏");
		r.store.insert("res_collect", Store.row("user_id", r.p("user_id"), "res_id", r.p("res_id"), "status", "0", "time", Store.now()));
		return Req.reply("0", "收藏成功");
	}

	/** The user's favourites, newest first, no paging. */
	static Map<String, Object> search(Req r) {
		List<Object> list = new ArrayList<Object>();
		List<Map<String, String>> rows = r.store.where("res_collect", "user_id", r.p("user_id"), "status", r.has("status") ? r.p("status") : "0");
		for (int i = rows.size() - 1; i >= 0; i--) {
			Map<String, String> res = r.store.get("restaurant", rows.get(i).get("res_id"));
			if (res != null)
				list.add(CanResInfoActions.row(r, res, "res_id=id", "address", "res_name", "avg_price", "accept_vip", "discount_type", "icon", "score",
						"res_btype"));
		}
		return Req.reply("0", list.isEmpty() ? "未找到相关信息" : "查询成功", "res_collect_list", list);
	}
}
