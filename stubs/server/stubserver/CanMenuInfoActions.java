// Stand-in for the app's backend (not the app's code): the dishes, Action=canmenuinfo search by
// restaurant (res_id), category (dish_btype, "" = all) or name (dish_name substring), in id order,
// paged; dish_icon is a full URL.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CanMenuInfoActions {
	static void register(Map<String, Handler> h) {
		h.put("canmenuinfo/search", CanMenuInfoActions::search);
	}

	static Map<String, Object> search(Req r) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> d : r.store.where("dish", "res_id", r.p("res_id")))
			if ((r.p("dish_btype").isEmpty() || r.p("dish_btype").equals(d.get("dish_btype"))) && Store.v(d, "dish_name").contains(r.p("dish_name")))
				found.add(d);
		found.sort(java.util.Comparator.comparingInt(d -> Store.parseInt(d.get("id"), 0)));
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> d : r.page(found, 10)) {
			Map<String, Object> m = Req.pick(d, "id", "dish_name", "dish_btype", "res_id", "detail_drpt", "dish_price", "discount_price", "score");
			m.put("dish_icon", r.url(Store.v(d, "dish_icon")));
			out.add(m);
		}
		return Req.reply("0", out.isEmpty() ? "没有菜品" : "查询成功", "can_menuinfo_list", out);
	}
}
