// Stand-in for the app's backend (not the app's code): restaurant membership, Action=canresvip
// (add, searchdetail, search). A res_vip row: user_id, res_id, status, time.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CanResVipActions {
	static void register(Map<String, Handler> h) {
		h.put("canresvip/add", CanResVipActions::add);
		h.put("canresvip/searchdetail", r -> restaurants(r, "res_vip", "id", "res_vip_list"));
		// result_flag 0 = the user is a member of the restaurant, 1 = not
		h.put("canresvip/search", r -> r.store.first("res_vip", "user_id", r.p("user_id"), "res_id", r.p("res_id")) != null
				? Req.reply("0", "是会员") : Req.reply("1", "不是会员"));
	}

	/** 0 joined, 5 already a member, 2 the restaurant takes no members. */
	static Map<String, Object> add(Req r) {
		Map<String, String> res = r.store.get("restaurant", r.p("res_id"));
		if (res == null || r.store.get("user", r.p("user_id")) == null) return Req.reply("1", "餐馆或用户不存在");
		if (Store.v(res, "accept_vip").equals("0")) return Req.reply("2", "本店暂不支持申请会员");
		if (r.store.first("res_vip", "user_id", r.p("user_id"), "res_id", r.p("res_id")) != null) return Req.reply("5", "已是会员");
		r.store.insert("res_vip", Store.row("user_id", r.p("user_id"), "res_id", r.p("res_id"), "status", "0", "time", Store.now()));
		return Req.reply("0", "加入会员成功");
	}

	/**
	 * The restaurants of the user's rows of table (memberships or favourites) of status (default
	 * "0"), newest first, no paging; the restaurant's id is sent as id.
	 */
	static Map<String, Object> restaurants(Req r, String table, String id, String name) {
		List<Object> list = new ArrayList<Object>();
		List<Map<String, String>> rows = r.store.where(table, "user_id", r.p("user_id"), "status", r.has("status") ? r.p("status") : "0");
		for (int i = rows.size() - 1; i >= 0; i--) {
			Map<String, String> res = r.store.get("restaurant", rows.get(i).get("res_id"));
			if (res != null)
				list.add(CanResInfoActions.row(r, res, id, "address", "res_name", "avg_price", "accept_vip", "discount_type", "icon", "score", "res_btype"));
		}
		return Req.reply("0", list.isEmpty() ? "未找到相关信息" : "查询成功", name, list);
	}
}
