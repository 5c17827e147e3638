// Stand-in for the app's backend (not the app's code): the food shares, Action=canShare
// (getListByOperateType). The author's profile fields and the restaurant's name are read at
// reply time.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CanShareActions {
	/** Share columns sent as they are stored. */
	static final String[] SHARE = { "id", "user_id", "share_content", "share_pics", "share_date", "can_res_id", "can_res_type",
			"visible_range", "can_type", "can_name", "status", "comment_num", "favorite_num", "like_num" };

	static void register(Map<String, Handler> h) {
		h.put("canShare/getListByOperateType", CanShareActions::byOperateType);
	}

	static Map<String, Object> row(Store s, Map<String, String> sh) {
		Map<String, Object> m = Req.pick(sh, SHARE);
		CanActivityActions.profile(m, s.get("user", sh.get("user_id")));
		m.put("can_res_name", Store.v(s.get("restaurant", sh.get("can_res_id")), "res_name"));
		// The collected list (mycollectActivity) reads these rows as party rows, whose date it cuts.
		m.put("can_date", Store.v(sh, "share_date"));
		return m;
	}

	static List<Object> rows(Store s, List<Map<String, String>> list) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> sh : list) out.add(row(s, sh));
		return out;
	}

	/** operate_type 0: shares user_id posted; 1 liked; 2 favourited; 3 commented on. Newest first. */
	static Map<String, Object> byOperateType(Req r) {
		Store s = r.store;
		String me = r.p("user_id"), type = r.p("operate_type");
		Set<String> ids = new LinkedHashSet<String>();
		if (type.equals("0")) for (Map<String, String> sh : s.where("share", "user_id", me)) ids.add(sh.get("id"));
		else if (type.equals("3")) for (Map<String, String> c : s.where("share_comment", "user_id", me)) ids.add(c.get("share_id"));
		else for (Map<String, String> o : s.where("share_operate", "user_id", me, "operate_type", type)) ids.add(o.get("share_id"));
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (String id : ids) if (s.get("share", id) != null) found.add(s.get("share", id));
		return Req.reply("0", "查询成功", "can_share_list", rows(s, r.page(CanActivityActions.newestFirst(found), 10)));
	}
}
