// Stand-in for the app's backend (not the app's code): leaving a group, Action=userDisRelation
// (delete). A member leaves the group; when the host leaves, the group ends with its members and
// notices.
package stubserver;

import java.util.Map;

final class UserDisRelationActions {

	static void register(Map<String, Handler> h) {
		h.put("userDisRelation/delete", UserDisRelationActions::delete);
	}

	static Map<String, Object> delete(Req r) {
		Store s = r.store;
		Map<String, String> m = s.first("group_member", "group_id", r.p("group_id"), "user_id", r.p("user_id"));
		if (m == null) return Req.reply("1", "您不是该群成员");
		s.delete("group_member", m);
		if ("host".equals(m.get("member_type"))) {
			s.delete("group", s.get("group", r.p("group_id")));
			for (Map<String, String> other : s.where("group_member", "group_id", r.p("group_id"))) s.delete("group_member", other);
			for (Map<String, String> n : s.where("group_notice", "group_id", r.p("group_id"))) s.delete("group_notice", n);
		}
		return Req.reply("0", "已退出该群");
	}
}
