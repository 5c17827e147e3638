// Stand-in for the app's backend (not the app's code): the restaurant details, Action=canresinfo
// (get), read from the restaurant table.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CanResInfoActions {
	/** A restaurant row of the lists (RESROW without distance). */
	static final String[] ROW = { "id", "address", "res_name", "avg_price", "res_btype", "accept_vip", "discount_type", "corporate_type",
			"open_type", "takeout_type", "icon", "score" };

	static void register(Map<String, Handler> h) {
		h.put("canresinfo/get", CanResInfoActions::get);
	}

	/** The row's columns with icon as a full download URL. */
	static Map<String, Object> row(Req r, Map<String, String> res, String... keys) {
		Map<String, Object> m = Req.pick(res, keys);
		if (m.containsKey("icon")) m.put("icon", r.url(Store.v(res, "icon")));
		return m;
	}

	static Map<String, Object> get(Req r) {
		Map<String, String> res = r.store.get("restaurant", r.p("id"));
		List<Object> list = new ArrayList<Object>();
		if (res != null) {
			Map<String, Object> m = row(r, res, ROW);
			m.putAll(Req.pick(res, "telephone", "discount_drpt", "credit_discount", "latitude", "longitude", "discount_detail", "province", "city"));
			list.add(m);
		}
		return Req.reply(res == null ? "1" : "0", res == null ? "没有该餐馆" : "查询成功", "can_resinfo_list", list);
	}
}
