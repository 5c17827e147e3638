// Stand-in for the app's backend (not the app's code): users around a point,
// Action=userRelation (getUsersAround), and the USERAROUND rows that user/getUserRank lists too.
// A relation row: user_id, friend_id, type ("0" follow, "1" blacklist), group_id, remark,
// create_time. Users' positions come from their last change_info with latitude/longitude.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserRelationActions {
	static void register(Map<String, Handler> h) {
		h.put("userRelation/getUsersAround", UserRelationActions::around);
	}

	/**
	 * Users with a known position within distance metres of the point (any distance when the point
	 * is unknown), other than user_id and those blacklisted either way: nearest first, then the
	 * latest active.
	 */
	static Map<String, Object> around(Req r) {
		String me = r.p("user_id");
		long range = Store.parseInt(r.p("distance"), Integer.MAX_VALUE);
		List<Map<String, String>> users = new ArrayList<Map<String, String>>();
		for (Map<String, String> u : r.store.table("user")) {
			long m = Store.metres(r.p("latitude"), r.p("longitude"), Store.v(u, "latitude"), Store.v(u, "longitude"));
			if (Store.coord(Store.v(u, "latitude")) == null || Store.coord(Store.v(u, "longitude")) == null || u.get("id").equals(me)
					|| (m > range) || r.store.first("relation", "user_id", me, "friend_id", u.get("id"), "type", "1") != null
					|| r.store.first("relation", "user_id", u.get("id"), "friend_id", me, "type", "1") != null) continue;
			users.add(u);
		}
		users.sort(Comparator.comparingLong((Map<String, String> u) -> Math.max(0, r.metres("latitude", "longitude", u)))
				.thenComparing(u -> time(u), Comparator.reverseOrder()));
		return Req.reply("0", users.isEmpty() ? "附近没有用户" : "查询成功", "users_around_list", rows(r, r.page(users, 12)));
	}

	/** The users' USERAROUND rows, distance ("m.0") from the request's point, "0.0" when unknown. */
	static List<Object> rows(Req r, List<Map<String, String>> users) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> u : users) {
			Map<String, Object> m = Req.pick(u, "user_id=id", "user_nick_name=nick_name", "user_sex=sex", "user_remark=remark", "user_avatar=avatar",
					"user_mobile=mobile", "user_height=height", "user_weight=weight", "user_constellation=constellation",
					"user_monthlyIncome=monthly_income", "user_profession=profession", "user_maritalStatus=marital_status", "user_smoke=smoke",
					"user_drink=drink", "user_nation=nation", "user_education=education");
			m.put("update_time", time(u));
			m.put("user_age", Store.age(Store.v(u, "birthday")));
			m.put("user_residence", Store.v(u, "residence"));
			m.put("distance", Math.max(0, r.metres("latitude", "longitude", u)) + ".0");
			m.put("ordinary_residence", Store.v(u, "ordinary_residence"));
			Map<String, Integer> perRes = ordersPerRestaurant(r.store, u.get("id"));
			int orders = 0, most = 0;
			for (int n : perRes.values()) {
				orders += n;
				most = Math.max(most, n);
			}
			StringBuilder names = new StringBuilder();
			for (Map.Entry<String, Integer> e : perRes.entrySet())
				if (e.getValue() == most) names.append(names.length() > 0 ? "," : "").append(Store.v(r.store.get("restaurant", e.getKey()), "res_name"));
			m.put("order_num", String.valueOf(orders));
			m.put("res_num", String.valueOf(perRes.size()));
			m.put("ordinary_res_names", names.toString());
			list.add(m);
		}
		return list;
	}

	/** The user's order count per restaurant id, first ordered first. */
	static Map<String, Integer> ordersPerRestaurant(Store s, String user) {
		Map<String, Integer> perRes = new LinkedHashMap<String, Integer>();
		for (Map<String, String> o : s.where("order", "user_id", user)) perRes.merge(Store.v(o, "res_id"), 1, Integer::sum);
		return perRes;
	}

	/** The user's last activity, else the registration time, else now (a row made without either). */
	static String time(Map<String, String> u) {
		for (String k : new String[] { "update_time", "register_time" })
			if (!Store.v(u, k).isEmpty()) return Store.v(u, k);
		return Store.now();
	}
}
