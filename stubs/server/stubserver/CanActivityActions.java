// Stand-in for the app's backend (not the app's code): Action=canActivity, getCanRank (the
// restaurants of a province and city ranked by the dinner parties held there since start_date,
// then by score); search, the dinner parties. An activity row: user_id (the organizer), can_title, can_type, target_type,
// people_num, custom_type, can_date, can_res_id, can_res_type, remark, visible_range, visit,
// favorite_num, enter_num, comment_num, status, activity_status, score, couple_type,
// create_time, update_time; an activity_operate row: activity_id, user_id, operate_type
// (1 and 5 enrol), status, create_time. Organizer and restaurant names are read at reply time.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CanActivityActions {
	static void register(Map<String, Handler> h) {
		h.put("canActivity/getCanRank", CanActivityActions::rank);
		h.put("canActivity/search", CanActivityActions::search);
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

	/** The can_activity_list element ("key=column" where they differ). */
	static final String[] AROW = { "id", "user_id", "can_title", "can_type", "target_type", "people_num", "costom_type=custom_type",
			"can_date", "can_res_id", "can_res_type", "remark", "visible_range", "visit", "favorite_num", "enter_num", "comment_num",
			"create_time", "update_time", "status", "activity_status", "score", "couple_type" };

	/**
	 * activity_status absent or "0": the activities user_id started; "1": those user_id enrolled
	 * in. Newest first; paged when page_size is sent.
	 */
	static Map<String, Object> search(Req r) {
		Store s = r.store;
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		if (r.p("activity_status").equals("1")) {
			for (Map<String, String> op : s.where("activity_operate", "user_id", r.p("user_id"))) {
				Map<String, String> a = s.get("activity", op.get("activity_id"));
				if (a != null && !rows.contains(a) && (op.get("operate_type").equals("1") || op.get("operate_type").equals("5"))) rows.add(0, a);
			}
		} else {
			for (Map<String, String> a : s.where("activity", "user_id", r.p("user_id"))) rows.add(0, a);
		}
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> a : r.has("page_size") ? r.page(rows, 12) : rows) list.add(row(s, a));
		return Req.reply("0", list.isEmpty() ? "没有活动" : "查询成功", "can_activity_list", list);
	}

	/** One can_activity_list element with the organizer's profile and the restaurant's name. */
	static Map<String, Object> row(Store s, Map<String, String> a) {
		Map<String, Object> o = Req.pick(a, AROW);
		Map<String, String> u = s.get("user", a.get("user_id"));
		o.put("avatar", Store.v(u, "avatar"));
		o.put("nick_name", Store.v(u, "nick_name"));
		o.put("sex", Store.v(u, "sex"));
		o.put("age", Store.age(Store.v(u, "birthday")));
		o.put("can_res_name", Store.v(s.get("restaurant", a.get("can_res_id")), "res_name"));
		return o;
	}
}
