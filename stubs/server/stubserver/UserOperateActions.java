// Stand-in for the app's backend (not the app's code): the profile visits, Action=userOperate
// (add). A visit row: user_id (the visitor), friend_id (the visited), operate_type, status,
// create_time; each visit counts in the visited user's visit_num.
package stubserver;

import java.util.Map;

final class UserOperateActions {

	static void register(Map<String, Handler> h) {
		h.put("userOperate/add", UserOperateActions::add);
	}

	static Map<String, Object> add(Req r) {
		Map<String, String> visited = r.store.get("user", r.p("friend_id"));
		if (visited == null || r.store.get("user", r.p("user_id")) == null) return Req.reply("1", "用户不存在");
		Map<String, String> v = r.store.insert("visit", Store.row("user_id", r.p("user_id"), "friend_id", r.p("friend_id"),
				"operate_type", r.p("operate_type"), "status", "0", "create_time", Store.now()));
		visited.put("visit_num", String.valueOf(Store.parseInt(visited.get("visit_num"), 0) + 1));
		return Req.reply("0", "添加成功", "id", v.get("id"));
	}
}
