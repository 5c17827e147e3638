// Stand-in for the app's backend (not the app's code): the relations between users,
// Action=userRelation (getFriends, add, delete, addBlackList, removeBlackList). A relation row:
// user_id, friend_id, type ("0" user_id follows friend_id, "1" user_id blacklists friend_id),
// group_id, remark, create_time. The profiles in the replies are read from the users.
// Also getUsersAround, users around a point, and the USERAROUND rows that user/getUserRank lists
// too; users' positions come from their last change_info with latitude/longitude.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserRelationActions {
	static void register(Map<String, Handler> h) {
		h.put("userRelation/getFriends", UserRelationActions::getFriends);
		h.put("userRelation/add", UserRelationActions::add);
		h.put("userRelation/delete", r -> remove(r, "0", "已取消关注"));
		h.put("userRelation/addBlackList", UserRelationActions::addBlackList);
		h.put("userRelation/removeBlackList", r -> remove(r, "1", "已移出黑名单"));
		h.put("userRelation/getUsersAround", UserRelationActions::around);
	}

	/**
	 * user_id with type 0: whom the user follows; type 1: whom the user blacklists; type 2: the
	 * follows that are followed back (friends); friend_id with type 0: who follows the user (fans).
	 * Newest first.
	 */
	static Map<String, Object> getFriends(Req r) {
		Store s = r.store;
		boolean fans = r.p("user_id").isEmpty();
		String type = r.p("type");
		List<Map<String, String>> rows = fans ? s.where("relation", "friend_id", r.p("friend_id"), "type", "0")
				: s.where("relation", "user_id", r.p("user_id"), "type", type.equals("1") ? "1" : "0");
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> rel : rows) {
			if (!fans && type.equals("2") && s.first("relation", "user_id", rel.get("friend_id"), "friend_id", rel.get("user_id"), "type", "0") == null)
				continue;
			Map<String, String> u = s.get("user", rel.get("user_id")), f = s.get("user", rel.get("friend_id"));
			Map<String, Object> o = Req.pick(rel, "id", "user_id");
			side(o, "user_", u);
			o.put("friend_id", rel.get("friend_id"));
			side(o, "friend_", f);
			o.put("friend_remark", Store.v(f, "remark"));
			long m = Store.metres(Store.v(u, "latitude"), Store.v(u, "longitude"), Store.v(f, "latitude"), Store.v(f, "longitude"));
			o.put("friend_distance", Math.max(0, m) + ".0");
			o.putAll(Req.pick(rel, "remark", "group_id"));
			o.put("update_time", Store.v(fans ? u : f, "update_time"));
			o.put("type", rel.get("type"));
			list.add(0, o);
		}
		return Req.reply("0", list.isEmpty() ? "没有记录" : "查询成功", "user_friends_list", list);
	}

	/** nick_name, avatar, sex, age, height and constellation of user u under prefix. */
	static void side(Map<String, Object> o, String prefix, Map<String, String> u) {
		Req.profile(o, prefix, u);
		o.put(prefix + "height", Store.v(u, "height"));
		o.put(prefix + "constellation", Store.v(u, "constellation"));
	}

	/** The user_id → friend_id row of type, or null. */
	static Map<String, String> relation(Req r, String type) {
		return r.store.first("relation", "user_id", r.p("user_id"), "friend_id", r.p("friend_id"), "type", type);
	}

	/** Follow: refused for oneself, an unknown user, or one the user blacklists. */
	static Map<String, Object> add(Req r) {
		if (r.p("user_id").equals(r.p("friend_id")) || r.store.get("user", r.p("user_id")) == null
				|| r.store.get("user", r.p("friend_id")) == null || relation(r, "1") != null)
			return Req.reply("1", "");
		if (relation(r, "0") == null)
			r.store.insert("relation", Store.row("user_id", r.p("user_id"), "friend_id", r.p("friend_id"), "type", "0",
					"group_id", r.p("group_id").isEmpty() ? "0" : r.p("group_id"), "remark", "", "create_time", Store.now()));
		return Req.reply("0", "关注成功");
	}

	/** Blacklist: the follows both ways end. */
	static Map<String, Object> addBlackList(Req r) {
		Store s = r.store;
		if (r.p("user_id").equals(r.p("friend_id")) || s.get("user", r.p("user_id")) == null || s.get("user", r.p("friend_id")) == null)
			return Req.reply("1", "");
		s.delete("relation", relation(r, "0"));
		s.delete("relation", s.first("relation", "user_id", r.p("friend_id"), "friend_id", r.p("user_id"), "type", "0"));
		if (relation(r, "1") == null)
			s.insert("relation", Store.row("user_id", r.p("user_id"), "friend_id", r.p("friend_id"), "type", "1", "group_id", "0",
					"remark", "", "create_time", Store.now()));
		return Req.reply("0", "已加入黑名单");
	}

	/** Unfollow (type 0) or unblock (type 1); nothing to remove is a failure. */
	static Map<String, Object> remove(Req r, String type, String done) {
		return r.store.delete("relation", relation(r, type)) ? Req.reply("0", done) : Req.reply("1", "");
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

	/**
	 * The users' USERAROUND rows: their user_list rows with update_time as time(u) and the distance
	 * ("m.0") from the request's point, "0.0" when unknown.
	 */
	static List<Object> rows(Req r, List<Map<String, String>> users) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> u : users) {
			Map<String, Object> m = UserActions.listed(r.store, u);
			m.put("update_time", time(u));
			m.put("distance", Math.max(0, r.metres("latitude", "longitude", u)) + ".0");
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
