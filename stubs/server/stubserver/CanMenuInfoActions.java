// Stand-in for the app's backend (not the app's code): Action=canmenuinfo, get (one dish by id,
// its icon as a full download URL).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CanMenuInfoActions {
	static void register(Map<String, Handler> h) {
		h.put("canmenuinfo/get", CanMenuInfoActions::get);
	}

	static Map<String, Object> dish(Req r, Map<String, String> d) {
		Map<String, Object> m = Req.pick(d, "id", "dish_name", "dish_btype", "res_id", "detail_drpt", "dish_price", "discount_price",
				"dish_icon", "score");
		m.put("dish_price", String.valueOf(Store.parseDouble(Store.v(d, "dish_price"), 0)));
		m.put("discount_price", String.valueOf(Store.parseDouble(Store.v(d, "discount_price"), 0)));
		m.put("score", String.valueOf(Store.parseDouble(Store.v(d, "score"), 0)));
		m.put("dish_icon", r.url(Store.v(d, "dish_icon")));
		return m;
	}

	static Map<String, Object> get(Req r) {
		Map<String, String> d = r.store.get("dish", r.p("id"));
		List<Object> list = new ArrayList<Object>();
		if (d != null) list.add(dish(r, d));
		return Req.reply(d == null ? "1" : "0", d == null ? "菜品不存在" : "查询成功", "can_menuinfo_list", list);
	}
}
