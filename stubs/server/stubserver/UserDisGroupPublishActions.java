// Stand-in for the app's backend (not the app's code): the group notices,
// Action=userDisGroupPublish (add, update). A group_notice row: group_id, user_id, content, pics,
// status, create_time, update_time; a group's latest notice is the last one added.
package stubserver;

import java.util.Map;

final class UserDisGroupPublishActions {

	static void register(Map<String, Handler> h) {
		h.put("userDisGroupPublish/add", UserDisGroupPublishActions::add);
		h.put("userDisGroupPublish/update", UserDisGroupPublishActions::update);
	}

	static Map<String, Object> add(Req r) {
		if (r.store.get("group", r.p("group_id")) == null) return Req.reply("1", "群组不存在");
		String now = Store.now();
		Map<String, String> n = r.store.insert("group_notice", Store.row("group_id", r.p("group_id"), "user_id", r.p("user_id"),
				"content", r.p("content"), "pics", "", "status", "0", "create_time", now, "update_time", now));
		return Req.reply("0", "发布成功", "id", n.get("id"));
	}

	static Map<String, Object> update(Req r) {
		Map<String, String> n = r.store.get("group_notice", r.p("id"));
		if (n == null) return Req.reply("1", "公告不存在");
		n.put("content", r.p("content"));
		n.put("update_time", Store.now());
		return Req.reply("0", "修改成功");
	}
}
