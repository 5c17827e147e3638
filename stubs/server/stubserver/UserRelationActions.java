// Stand-in for the app's backend (not the app's code): Action=userRelation add, a follow
// (relation row user_id -> friend_id, type "0" follow, "1" blacklist), once per pair.
package stubserver;

import java.util.Map;

final class UserRelationActions {
	static void register(Map<String, Handler> h) {
		h.put("userRelation/add", UserRelationActions::add);
	}

	static Map<String, Object> add(Req r) {
		Store s = r.store;
		String me = r.p("user_id"), friend = r.p("friend_id");
		if (me.equals(friend) || s.get("user", me) == null || s.get("user", friend) == null
				|| s.first("relation", "user_id", me, "friend_id", friend, "type", "1") != null)
			return Req.reply("1", "");
		if (s.first("relation", "user_id", me, "friend_id", friend, "type", "0") == null)
			s.insert("relation", Store.row("user_id", me, "friend_id", friend, "type", "0", "group_id", "0", "remark", "", "create_time",
					Store.now()));
		return Req.reply("0", "关注成功");
	}
}
