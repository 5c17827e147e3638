// Stand-in for the app's backend (not the app's code): the dinner parties, Action=canActivity
// (add, get, search, getAround, getListByOperateType), canActivityOperate (add, update, search:
// 1 enrol, 3 report, 4 view, 5 accepted) and canActivityComment (add, search). The organizer's
// and operators' profile fields are read from the user table at reply time; a party's position
// is its restaurant's, else its organizer's last one.
// Also getCanRank: the restaurants of a province and city ranked by the dinner parties held
// there since start_date, then by score.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CanActivityActions {
	/** Activity columns sent as they are stored ("key=column" where they differ). */
	static final String[] AROW = { "id", "user_id", "can_title", "can_type", "target_type", "people_num", "costom_type=custom_type",
			"can_date", "can_res_id", "can_res_type", "remark", "visible_range", "visit", "favorite_num", "enter_num", "comment_num",
			"create_time", "update_time", "status", "activity_status", "score", "couple_type" };

	static void register(Map<String, Handler> h) {
		h.put("canActivity/add", CanActivityActions::add);
		h.put("canActivity/get", CanActivityActions::get);
		h.put("canActivity/search", CanActivityActions::search);
		h.put("canActivity/getAround", CanActivityActions::around);
		h.put("canActivity/getListByOperateType", CanActivityActions::byOperateType);
		h.put("canActivityOperate/add", CanActivityActions::operate);
		h.put("canActivityOperate/update", CanActivityActions::updateOperate);
		h.put("canActivityOperate/search", CanActivityActions::searchOperates);
		h.put("canActivityComment/add", CanActivityActions::comment);
		h.put("canActivityComment/search", CanActivityActions::searchComments);
		h.put("canActivity/getCanRank", CanActivityActions::rank);
	}

	static Map<String, Object> row(Store s, Map<String, String> a) {
		Map<String, Object> m = Req.pick(a, AROW);
		Req.profile(m, "", s.get("user", a.get("user_id")));
		m.put("can_res_name", Store.v(s.get("restaurant", a.get("can_res_id")), "res_name"));
		return m;
	}

	static List<Object> rows(Store s, List<Map<String, String>> list) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> a : list) out.add(row(s, a));
		return out;
	}

	/** The row of the restaurant or, failing that, of the organizer: where the party is. */
	static Map<String, String> place(Store s, Map<String, String> a) {
		Map<String, String> res = s.get("restaurant", a.get("can_res_id"));
		return res != null && Store.coord(Store.v(res, "latitude")) != null ? res : s.get("user", a.get("user_id"));
	}

	static Map<String, Object> add(Req r) {
		Store s = r.store;
		if (s.get("user", r.p("user_id")) == null || r.p("can_title").isEmpty()) return Req.reply("1", "添加失败", "id", "");
		String now = Store.now(), date = r.p("can_date");
		Map<String, String> a = Store.row("user_id", r.p("user_id"), "can_title", r.p("can_title"), "can_type", r.p("can_type"),
				"target_type", r.p("target_type"), "people_num", r.p("people_num"), "custom_type", r.p("custom_type"), "can_date",
				date.isEmpty() || date.endsWith(".0") ? date : date + ".0", "can_res_id", r.p("can_res_id"), "can_res_type",
				r.p("can_res_type"), "remark", r.p("remark"), "visible_range", r.p("visible_range").isEmpty() ? "0" : r.p("visible_range"),
				"visit", "0", "favorite_num", "0", "enter_num", "0", "comment_num", "0", "create_time", now, "update_time", now, "status",
				"0", "activity_status", "0", "score", "0", "couple_type", "0");
		s.insert("activity", a);
		return Req.reply("0", "添加成功", "id", a.get("id"));
	}

	/** Whether user has an operate row of one of types on activity. */
	static boolean operated(Store s, String activity, String user, String... types) {
		for (Map<String, String> o : s.where("activity_operate", "activity_id", activity, "user_id", user))
			if (Arrays.asList(types).contains(o.get("operate_type"))) return true;
		return false;
	}

	static Map<String, Object> get(Req r) {
		Map<String, String> a = r.store.get("activity", r.p("id"));
		Map<String, Object> m = a == null ? new java.util.LinkedHashMap<String, Object>() : row(r.store, a);
		m.put("isEnroll", a != null && operated(r.store, r.p("id"), r.p("user_id"), "1", "5") ? "1" : "0");
		return Req.reply(a == null ? "1" : "0", a == null ? "活动不存在" : "查询成功", "can_activity_list", Req.list(m));
	}

	/** Parties user_id started, or ("activity_status" 1) enrolled in; newest first. */
	static Map<String, Object> search(Req r) {
		Store s = r.store;
		List<Map<String, String>> found;
		if (r.p("activity_status").equals("1")) {
			found = new ArrayList<Map<String, String>>();
			for (Map<String, String> a : s.table("activity"))
				if (operated(s, a.get("id"), r.p("user_id"), "1", "5")) found.add(a);
		} else {
			found = s.where("activity", "user_id", r.p("user_id"));
		}
		found = Req.newestFirst(found);
		return Req.reply("0", "查询成功", "can_activity_list", rows(s, r.has("page_size") ? r.page(found, 12) : found));
	}

	/** Whether a and b follow each other. */
	static boolean friends(Store s, String a, String b) {
		return s.first("relation", "user_id", a, "friend_id", b, "type", "0") != null
				&& s.first("relation", "user_id", b, "friend_id", a, "type", "0") != null;
	}

	/** Parties user_id may see (public; friends-only to mutual friends; strangers-only to others), nearest first. */
	static Map<String, Object> around(Req r) {
		Store s = r.store;
		String me = r.p("user_id");
		List<Map<String, String>> seen = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : Req.newestFirst(s.table("activity"))) {
			String range = Store.v(a, "visible_range"), owner = a.get("user_id");
			boolean friend = friends(s, me, owner);
			if (owner.equals(me) || range.equals("0") || range.equals("1") && friend || range.equals("2") && !friend) seen.add(a);
		}
		Map<Map<String, String>, Long> far = new java.util.IdentityHashMap<Map<String, String>, Long>();
		for (Map<String, String> a : seen) far.put(a, Math.max(0, r.metres("latitude", "longitude", place(s, a))));
		Collections.sort(seen, Comparator.comparingLong(far::get));
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> a : r.page(seen, 10)) {
			Map<String, Object> m = row(s, a);
			m.put("distance", far.get(a) + ".0");
			out.add(m);
		}
		return Req.reply("0", "查询成功", "can_activity_list", out);
	}

	/** Type 1: parties user_id enrolled in (1 or 5); type 3: reported (3) or commented on. Latest operation first. */
	static Map<String, Object> byOperateType(Req r) {
		Store s = r.store;
		String me = r.p("user_id"), type = r.p("operate_type");
		List<String[]> acts = new ArrayList<String[]>(); // {time-ordering id, activity id}
		for (Map<String, String> o : s.where("activity_operate", "user_id", me)) {
			String t = o.get("operate_type");
			if (type.equals("1") ? t.equals("1") || t.equals("5") : t.equals(type)) acts.add(new String[] { o.get("create_time"), o.get("activity_id") });
		}
		if (type.equals("3"))
			for (Map<String, String> c : s.where("activity_comment", "user_id", me)) acts.add(new String[] { c.get("create_time"), c.get("activity_id") });
		Collections.sort(acts, (x, y) -> y[0].compareTo(x[0]));
		Set<String> ids = new LinkedHashSet<String>();
		for (String[] a : acts) ids.add(a[1]);
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (String id : ids) if (s.get("activity", id) != null) found.add(s.get("activity", id));
		return Req.reply("0", "查询成功", "can_activity_list", rows(s, r.page(found, 12)));
	}

	static Map<String, Object> operate(Req r) {
		Store s = r.store;
		String me = r.p("user_id"), type = r.p("operate_type");
		Map<String, String> a = s.get("activity", r.p("activity_id"));
		if (a == null || s.get("user", me) == null || !Arrays.asList("1", "3", "4").contains(type)) return Req.reply("1", "操作失败", "id", "");
		if (type.equals("1")) {
			if (me.equals(a.get("user_id"))) return Req.reply("1", "不能报名自己的活动", "id", "");
			if (operated(s, a.get("id"), me, "1", "5")) return Req.reply("1", "已报名", "id", "");
			if (Store.parseInt(a.get("enter_num"), 0) >= Store.parseInt(a.get("people_num"), 0)) return Req.reply("1", "人数已满", "id", "");
			Store.count(a, "enter_num", 1);
		} else if (type.equals("3")) {
			Map<String, String> o = s.first("activity_operate", "activity_id", a.get("id"), "user_id", me, "operate_type", "3");
			if (o != null) return Req.reply("0", "已举报", "id", o.get("id"));
		} else {
			Store.count(a, "visit", 1);
		}
		Map<String, String> o = s.insert("activity_operate", Store.row("activity_id", a.get("id"), "user_id", me, "operate_type", type,
				"status", "0", "create_time", Store.now()));
		return Req.reply("0", "操作成功", "id", o.get("id"));
	}

	static Map<String, Object> updateOperate(Req r) {
		Map<String, String> o = r.store.get("activity_operate", r.p("id"));
		if (o == null || r.p("operate_type").isEmpty()) return Req.reply("1", "记录不存在");
		o.put("operate_type", r.p("operate_type"));
		return Req.reply("0", "更新成功");
	}

	/** The operations of activity_id whose type is in the comma list operate_type, oldest first. */
	static Map<String, Object> searchOperates(Req r) {
		Store s = r.store;
		List<String> types = Arrays.asList(r.p("operate_type").split(","));
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> o : s.where("activity_operate", "activity_id", r.p("activity_id")))
			if (types.contains(o.get("operate_type"))) found.add(o);
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> o : r.page(found, 12)) {
			Map<String, Object> m = Req.pick(o, "id", "user_id");
			Req.profile(m, "", s.get("user", o.get("user_id")));
			m.putAll(Req.pick(o, "operate_type", "create_time", "status", "activity_id"));
			out.add(m);
		}
		return Req.reply("0", "查询成功", "activity_operate_list", out);
	}

	static Map<String, Object> comment(Req r) {
		Store s = r.store;
		Map<String, String> a = s.get("activity", r.p("reply_activity_id"));
		if (a == null || s.get("user", r.p("user_id")) == null || r.p("content").isEmpty()) return Req.reply("1", "评论失败", "id", "");
		Map<String, String> c = s.insert("activity_comment", Store.row("activity_id", a.get("id"), "user_id", r.p("user_id"), "content",
				r.p("content"), "create_time", Store.now()));
		Store.count(a, "comment_num", 1);
		return Req.reply("0", "评论成功", "id", c.get("id"));
	}

	static Map<String, Object> searchComments(Req r) {
		Store s = r.store;
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> c : r.page(Req.newestFirst(s.where("activity_comment", "activity_id", r.p("reply_activity_id"))), 10)) {
			Map<String, Object> m = Req.pick(c, "id", "user_id", "content", "create_time");
			Req.profile(m, "", s.get("user", c.get("user_id")));
			out.add(m);
		}
		return Req.reply("0", "查询成功", "activity_comment_list", out);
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
