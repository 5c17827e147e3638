// Stand-in for the app's backend (not the app's code): the profile visits, Action=userOperate
// (add, search). A visit row: user_id (the visitor), friend_id (the visited), operate_type,
// status, create_time; each visit counts in the visited user's visit_num. search: who visited a
// user (user_* = the visitor, friend_* = the visited), one row per visitor with the latest
// visit, newest first.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserOperateActions {
	static void register(Map<String, Handler> h) {
		h.put("userOperate/search", UserOperateActions::search);
		h.put("userOperate/add", UserOperateActions::add);
	}

	static Map<String, Object> search(Req r) {
		Map<String, Map<String, String>> latest = new LinkedHashMap<String, Map<String, String>>();
		for (Map<String, String> v : Req.newestFirst(r.store.where("visit", "friend_id", r.p("friend_id"), "operate_type",
				r.p("operate_type"))))
			if (!latest.containsKey(Store.v(v, "user_id"))) latest.put(Store.v(v, "user_id"), v);
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> v : r.page(new ArrayList<Map<String, String>>(latest.values()), 10)) {
			Map<String, Object> m = Req.pick(v, "id");
			for (String side : new String[] { "user", "friend" }) {
				Map<String, String> u = r.store.get("user", Store.v(v, side + "_id"));
				m.put(side + "_id", Store.v(v, side + "_id"));
				Req.profile(m, side + "_", u);
				m.put(side + "_visit_num", Store.v(u, "visit_num"));
			}
			m.putAll(Req.pick(v, "operate_type", "create_time", "status"));
			list.add(m);
		}
		return Req.reply("0", "查询成功", "user_operate_list", list);
	}

	static Map<String, Object> add(Req r) {
		Map<String, String> visited = r.store.get("user", r.p("friend_id"));
		if (visited == null || r.store.get("user", r.p("user_id")) == null) return Req.reply("1", "用户不存在");
		Map<String, String> v = r.store.insert("visit", Store.row("user_id", r.p("user_id"), "friend_id", r.p("friend_id"),
				"operate_type", r.p("operate_type"), "status", "0", "create_time", Store.now()));
		Store.count(visited, "visit_num", 1);
		return Req.reply("0", "添加成功", "id", v.get("id"));
	}
}
