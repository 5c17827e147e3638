// Stand-in for the app's backend (not the app's code): a restaurant's menu, Action=canmenuinfo
// (search, get). A dish row: res_id, dish_name, dish_price, discount_price (the member price),
// dish_btype (the category text), detail_drpt, dish_icon (a stored file or a URL), score.
// Also add (a new dish).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CanMenuInfoActions {
	static void register(Map<String, Handler> h) {
		h.put("canmenuinfo/search", CanMenuInfoActions::search);
		h.put("canmenuinfo/get", r -> list(r, r.store.where("dish", "id", r.p("id"))));
		h.put("canmenuinfo/add", CanMenuInfoActions::add);
	}

	/** The restaurant's dishes of dish_btype ("" all) whose name holds dish_name, by id, paged. */
	static Map<String, Object> search(Req r) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> d : r.store.where("dish", "res_id", r.p("res_id")))
			if ((r.p("dish_btype").isEmpty() || r.p("dish_btype").equals(Store.v(d, "dish_btype")))
					&& Store.v(d, "dish_name").contains(r.p("dish_name"))) rows.add(d);
		return list(r, r.page(rows, 10));
	}

	static Map<String, Object> list(Req r, List<Map<String, String>> rows) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> d : rows) {
			Map<String, Object> m = Req.pick(d, "id", "dish_name", "dish_btype", "res_id", "detail_drpt", "dish_price", "discount_price",
					"dish_icon", "score");
			m.put("dish_icon", r.url(Store.v(d, "dish_icon")));
			list.add(m);
		}
		return Req.reply("0", list.isEmpty() ? "没有菜品" : "查询成功", "can_menuinfo_list", list);
	}

	/** A new dish of res_id; its member price is its price and its picture the first uuid sent. */
	static Map<String, Object> add(Req r) {
		if (r.p("dish_name").isEmpty() || r.store.get("restaurant", r.p("res_id")) == null) return Req.reply("1", "添加失败", "id", "");
		Map<String, String> d = r.store.insert("dish", Store.row("res_id", r.p("res_id"), "dish_name", r.p("dish_name"), "dish_price",
				r.p("dish_price"), "discount_price", r.p("dish_price"), "dish_btype", r.p("dish_btype"), "detail_drpt", "", "dish_icon",
				r.p("dish_icon").split(",")[0], "score", "0"));
		return Req.reply("0", "添加菜单信息成功", "id", d.get("id"));
	}
}
