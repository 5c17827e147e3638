// Stand-in for the app's backend (not the app's code): Action=canActivity, getCanRank (the
// restaurants of a province and city ranked by the dinner parties held there since start_date,
// then by score).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CanActivityActions {
	static void register(Map<String, Handler> h) {
		h.put("canActivity/getCanRank", CanActivityActions::rank);
	}

	static Map<String, Object> rank(Req r) {
		String since = r.p("start_date");
		Map<String, Integer> held = new HashMap<String, Integer>();
		for (Map<String, String> a : r.store.table("activity")) {
			String day = Store.v(a, "can_date").isEmpty() ? Store.v(a, "create_time") : Store.v(a, "can_date");
			if (day.compareTo(since) >= 0) held.merge(Store.v(a, "can_res_id"), 1, Integer::sum);
		}
		List<Map<String, String>> found = new ArrayList<Map<String, String>>(
				r.store.where("restaurant", "province", r.p("province"), "city", r.p("city")));
		found.sort(Comparator.comparingInt((Map<String, String> res) -> -held.getOrDefault(res.get("id"), 0))
				.thenComparingDouble(res -> -Store.parseDouble(Store.v(res, "score"), 0))
				.thenComparingInt(res -> Store.parseInt(res.get("id"), 0)));
		return Req.reply("0", "查询成功", "can_resinfo_list", CanResInfoActions.rows(r, r.page(found, 12), "latitude", "longitude"));
	}
}
