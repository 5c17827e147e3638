// Stand-in for the app's backend (not the app's code): restaurants, Action=canresinfo (get,
// get_dishes_type). A restaurant row: see seed.txt; icon is a stored file or a URL.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CanResInfoActions {
	static void register(Map<String, Handler> h) {
		h.put("canresinfo/get", CanResInfoActions::get);
		h.put("canresinfo/get_dishes_type", CanResInfoActions::dishTypes);
	}

	/** The restaurant's detail, one element ([] when unknown). */
	static Map<String, Object> get(Req r) {
		List<Object> list = new ArrayList<Object>();
		Map<String, String> res = r.store.get("restaurant", r.p("id"));
		if (res != null) {
			Map<String, Object> m = Req.pick(res, "id", "address", "res_name", "avg_price");
			m.put("distance", "0");
			m.putAll(Req.pick(res, "res_btype", "accept_vip", "discount_type", "corporate_type", "open_type", "takeout_type", "icon", "score",
					"telephone", "discount_drpt", "credit_discount", "latitude", "longitude", "discount_detail", "province", "city"));
			m.put("icon", r.url(Store.v(res, "icon")));
			list.add(m);
		}
		return Req.reply(res == null ? "1" : "0", res == null ? "餐厅不存在" : "查询成功", "can_resinfo_list", list);
	}

	/** The distinct categories of the restaurant's dishes, first seen first. */
	static Map<String, Object> dishTypes(Req r) {
		Set<String> types = new LinkedHashSet<String>();
		for (Map<String, String> d : r.store.where("dish", "res_id", r.p("res_id"))) types.add(Store.v(d, "dish_btype"));
		List<Object> list = new ArrayList<Object>();
		for (String t : types) list.add(Req.pick(Store.row("dish_type", t), "dish_type"));
		return Req.reply("0", list.isEmpty() ? "没有分类" : "查询成功", "dishes_type_list", list);
	}
}
