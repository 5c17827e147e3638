// Stand-in for the app's backend (not the app's code): the restaurant lists, Action=canresinfo
// (search by name or by filter, branch, get). Distances are metres from the request's
// Latitude/Longitude to the restaurant; unknown coordinates give 0 and no range filter.
// Also get_dishes_type. A restaurant row: see seed.txt; icon is a stored file or a URL.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CanResInfoActions {
	static void register(Map<String, Handler> h) {
		h.put("canresinfo/search", CanResInfoActions::search);
		h.put("canresinfo/branch", CanResInfoActions::branch);
		h.put("canresinfo/get", CanResInfoActions::get);
		h.put("canresinfo/get_dishes_type", CanResInfoActions::dishTypes);
	}

	/** One element of can_resinfo_list (the icon as a full download URL). */
	static Map<String, Object> row(Req r, Map<String, String> res, long metres) {
		Map<String, Object> m = Req.pick(res, "id", "address", "res_name", "avg_price", "distance", "res_btype", "accept_vip",
				"discount_type", "corporate_type", "open_type", "takeout_type", "icon", "score");
		m.put("distance", String.valueOf(Math.max(0, metres)));
		for (String k : new String[] { "res_btype", "accept_vip", "discount_type", "corporate_type", "open_type", "takeout_type" })
			m.put(k, String.valueOf(Store.parseInt(Store.v(res, k), 0)));
		m.put("avg_price", Store.v(res, "avg_price").isEmpty() ? "0" : Store.v(res, "avg_price"));
		m.put("score", String.valueOf(Store.parseDouble(Store.v(res, "score"), 0)));
		m.put("icon", r.url(Store.v(res, "icon")));
		return m;
	}

	static List<Object> rows(Req r, List<Map<String, String>> list, String latKey, String lngKey) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> res : list) out.add(row(r, res, r.metres(latKey, lngKey, res)));
		return out;
	}

	/** Percent off by the restaurant's discount rule (discount_detail "85" or "90;..."), 0 without one. */
	static double discount(Map<String, String> res) {
		if (Store.parseInt(Store.v(res, "discount_type"), 0) == 0) return 0;
		return 100 - Store.parseDouble(Store.v(res, "discount_detail").split(";")[0], 100);
	}

	static Map<String, Object> search(Req r) {
		String name = r.p("res_name"), low = r.p("low_avg_price"), high = r.p("high_avg_price");
		long range = Store.parseInt(r.p("range"), -1);
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> res : r.store.table("restaurant")) {
			if (!Store.v(res, "res_name").contains(name)) continue;
			boolean same = true;
			for (String k : new String[] { "province", "city", "district", "township", "res_btype" })
				same &= r.p(k).isEmpty() || r.p(k).equals(Store.v(res, k));
			double price = Store.parseDouble(Store.v(res, "avg_price"), 0);
			long metres = r.metres("Latitude", "Longitude", res);
			if (!same || !low.isEmpty() && price < Store.parseDouble(low, 0) || !high.isEmpty() && price >= Store.parseDouble(high, 0)
					|| range >= 0 && metres >= 0 && metres > range) continue;
			found.add(res);
		}
		String by = r.p("order_by");
		Comparator<Map<String, String>> order;
		if (by.equals("avg_price")) order = Comparator.comparingDouble(res -> Store.parseDouble(Store.v(res, "avg_price"), 0));
		else if (by.equals("discount")) order = Comparator.comparingDouble(CanResInfoActions::discount);
		else if (by.equals("score")) order = Comparator.comparingDouble(res -> Store.parseDouble(Store.v(res, "score"), 0));
		else order = Comparator.comparingLong(res -> Math.max(0, r.metres("Latitude", "Longitude", res)));
		if (r.p("is_asc").equals("false")) order = order.reversed();
		found.sort(order.thenComparingInt(res -> Store.parseInt(res.get("id"), 0)));
		return Req.reply("0", "查询成功", "can_resinfo_list", rows(r, r.page(found, 10), "Latitude", "Longitude"));
	}

	/** The other restaurants of res_id's chain (brand), nearest first. */
	static Map<String, Object> branch(Req r) {
		Map<String, String> own = r.store.get("restaurant", r.p("res_id"));
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		if (own != null && !Store.v(own, "brand").isEmpty())
			for (Map<String, String> res : r.store.where("restaurant", "brand", Store.v(own, "brand")))
				if (res != own) found.add(res);
		found.sort(Comparator.comparingLong((Map<String, String> res) -> Math.max(0, r.metres("Latitude", "Longitude", res)))
				.thenComparingInt(res -> Store.parseInt(res.get("id"), 0)));
		return Req.reply(own == null ? "1" : "0", own == null ? "餐厅不存在" : "查询成功", "can_resinfo_list", rows(r, found, "Latitude", "Longitude"));
	}

	/** A restaurant row of the lists (RESROW without distance). */
	static final String[] ROW = { "id", "address", "res_name", "avg_price", "res_btype", "accept_vip", "discount_type", "corporate_type",
			"open_type", "takeout_type", "icon", "score" };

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

	/** The distinct categories of the restaurant's dishes, first seen first. */
	static Map<String, Object> dishTypes(Req r) {
		Set<String> types = new LinkedHashSet<String>();
		for (Map<String, String> d : r.store.where("dish", "res_id", r.p("res_id"))) types.add(Store.v(d, "dish_btype"));
		List<Object> list = new ArrayList<Object>();
		for (String t : types) list.add(Req.pick(Store.row("dish_type", t), "dish_type"));
		return Req.reply("0", list.isEmpty() ? "没有分类" : "查询成功", "dishes_type_list", list);
	}
}
