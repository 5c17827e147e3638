// Stand-in for the app's backend (not the app's code): the restaurants, Action=canresinfo search
// by name (res_name substring, Latitude/Longitude) or by filter (province, city, district,
// township, range in metres, low/high avg_price, res_btype; order_by distance, avg_price,
// discount or score, is_asc), paged. distance is whole metres ("0" when unknown), icon a full URL.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

final class CanResInfoActions {
	static final String[] RESROW = { "id", "address", "res_name", "avg_price", "res_btype", "accept_vip", "discount_type",
			"corporate_type", "open_type", "takeout_type", "score" };

	static void register(Map<String, Handler> h) {
		h.put("canresinfo/search", CanResInfoActions::search);
	}

	static Map<String, Object> search(Req r) {
		Store s = r.store;
		Map<Map<String, String>, Long> far = new IdentityHashMap<Map<String, String>, Long>();
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		double low = Store.parseDouble(r.p("low_avg_price"), Double.NEGATIVE_INFINITY), high = Store.parseDouble(r.p("high_avg_price"),
				Double.POSITIVE_INFINITY);
		long range = Store.parseInt(r.p("range"), -1);
		for (Map<String, String> res : s.table("restaurant")) {
			long m = Store.metres(r.p("Latitude"), r.p("Longitude"), Store.v(res, "latitude"), Store.v(res, "longitude"));
			double price = Store.parseDouble(Store.v(res, "avg_price"), 0);
			if (!Store.v(res, "res_name").contains(r.p("res_name")) || !same(r, res, "province", "city", "district", "township", "res_btype")
					|| range >= 0 && m > range || price < low || price >= high)
				continue;
			far.put(res, Math.max(0, m));
			found.add(res);
		}
		Comparator<Map<String, String>> order;
		String by = r.p("order_by");
		if (by.equals("avg_price")) order = Comparator.comparingDouble(x -> Store.parseDouble(x.get("avg_price"), 0));
		else if (by.equals("score")) order = Comparator.comparingDouble(x -> Store.parseDouble(x.get("score"), 0));
		else if (by.equals("discount"))
			order = Comparator.comparingInt((Map<String, String> x) -> Store.v(x, "discount_type").matches("0?") ? 1 : 0)
					.thenComparingInt(x -> Store.parseInt(Store.v(x, "discount_detail").split(";")[0], 100));
		else order = Comparator.comparingLong(far::get);
		if (r.p("is_asc").equals("false")) order = order.reversed();
		Collections.sort(found, order.thenComparingInt(x -> Store.parseInt(x.get("id"), 0)));
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> res : r.page(found, 10)) {
			Map<String, Object> m = Req.pick(res, RESROW);
			for (String k : new String[] { "res_btype", "accept_vip", "discount_type", "corporate_type", "open_type", "takeout_type" })
				m.put(k, String.valueOf(Store.parseInt(Store.v(res, k), 0)));
			m.put("score", Store.v(res, "score").isEmpty() ? "0" : Store.v(res, "score"));
			m.put("distance", String.valueOf(far.get(res)));
			m.put("icon", r.url(Store.v(res, "icon")));
			out.add(m);
		}
		return Req.reply("0", "查询成功", "can_resinfo_list", out);
	}

	/** Each named filter the request gives (not "") equals the row's column. */
	static boolean same(Req r, Map<String, String> row, String... keys) {
		for (String k : keys)
			if (!r.p(k).isEmpty() && !r.p(k).equals(Store.v(row, k))) return false;
		return true;
	}
}
