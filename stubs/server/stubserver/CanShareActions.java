// Stand-in for the app's backend (not the app's code): the food shares, Action=canShare (add,
// getAround, getListByOperateType), canShareOperate (add, delete, search: 1 like, 2 favourite,
// once per user and share) and canShareComment (add, search). The author's and commenters'
// profile fields and the restaurant's name are read at reply time; a share's position is its
// restaurant's, else its author's last one.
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
		h.put("canShare/add", CanShareActions::add);
		h.put("canShare/getAround", CanShareActions::around);
		h.put("canShare/getListByOperateType", CanShareActions::byOperateType);
		h.put("canShareOperate/add", CanShareActions::operate);
		h.put("canShareOperate/delete", CanShareActions::deleteOperate);
		h.put("canShareOperate/search", CanShareActions::searchOperates);
		h.put("canShareComment/add", CanShareActions::comment);
		h.put("canShareComment/search", CanShareActions::searchComments);
	}

	static Map<String, Object> add(Req r) {
		Store s = r.store;
		if (s.get("user", r.p("user_id")) == null || r.p("share_content").isEmpty()) return Req.reply("1", "分享失败", "id", "");
		Map<String, String> sh = s.insert("share", Store.row("user_id", r.p("user_id"), "share_content", r.p("share_content"),
				"share_pics", r.p("share_pics"), "share_date", Store.now(), "can_res_id", r.p("can_res_id"), "can_res_type",
				r.p("can_res_type"), "can_type", r.p("can_type"), "can_name", r.p("can_name"), "visible_range",
				r.p("visible_range").isEmpty() ? "0" : r.p("visible_range"), "status", "0", "comment_num", "0", "favorite_num", "0",
				"like_num", "0"));
		return Req.reply("0", "分享成功", "id", sh.get("id"));
	}

	/** Public shares, nearest (by their restaurant, else their author) first, then newest. */
	static Map<String, Object> around(Req r) {
		Store s = r.store;
		List<Map<String, String>> found = Req.newestFirst(s.where("share", "visible_range", "0"));
		Map<Map<String, String>, Long> far = new java.util.IdentityHashMap<Map<String, String>, Long>();
		for (Map<String, String> sh : found) {
			long m = r.metres("latitude", "longitude", CanActivityActions.place(s, sh));
			far.put(sh, m < 0 ? Long.MAX_VALUE : m);
		}
		java.util.Collections.sort(found, java.util.Comparator.comparingLong(far::get));
		return Req.reply("0", "查询成功", "can_share_list", rows(s, r.page(found, 10)));
	}

	/** The counter of an operate type: 1 like_num, 2 favorite_num. */
	static String counter(String type) {
		return type.equals("1") ? "like_num" : "favorite_num";
	}

	static Map<String, Object> operate(Req r) {
		Store s = r.store;
		Map<String, String> sh = s.get("share", r.p("share_id"));
		String type = r.p("operate_type");
		if (sh == null || s.get("user", r.p("user_id")) == null || !type.matches("[12]")) return Req.reply("1", "添加失败", "id", "");
		Map<String, String> o = s.first("share_operate", "share_id", sh.get("id"), "user_id", r.p("user_id"), "operate_type", type);
		if (o != null) return Req.reply("1", "已存在", "id", o.get("id"));
		o = s.insert("share_operate", Store.row("share_id", sh.get("id"), "user_id", r.p("user_id"), "operate_type", type, "create_time",
				Store.now()));
		Store.count(sh, counter(type), 1);
		return Req.reply("0", "添加成功", "id", o.get("id"));
	}

	static Map<String, Object> deleteOperate(Req r) {
		Store s = r.store;
		Map<String, String> o = s.get("share_operate", r.p("id"));
		if (o == null) return Req.reply("1", "删除失败", "id", "");
		s.delete("share_operate", o);
		Map<String, String> sh = s.get("share", o.get("share_id"));
		if (sh != null) Store.count(sh, counter(o.get("operate_type")), -1);
		return Req.reply("0", "删除成功", "id", o.get("id"));
	}

	static Map<String, Object> searchOperates(Req r) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> o : r.store.where("share_operate", "user_id", r.p("user_id"), "share_id", r.p("share_id"), "operate_type",
				r.p("operate_type")))
			out.add(Req.pick(o, "id", "user_id", "share_id", "operate_type"));
		return Req.reply("0", out.isEmpty() ? "未找到相关信息" : "查询成功", "share_operate_list", out);
	}

	static Map<String, Object> comment(Req r) {
		Store s = r.store;
		Map<String, String> sh = s.get("share", r.p("reply_share_id"));
		if (sh == null || s.get("user", r.p("user_id")) == null || r.p("content").isEmpty()) return Req.reply("1", "评论失败", "id", "");
		Map<String, String> c = s.insert("share_comment", Store.row("share_id", sh.get("id"), "user_id", r.p("user_id"), "content",
				r.p("content"), "reply_pics", "", "create_time", Store.now()));
		Store.count(sh, "comment_num", 1);
		return Req.reply("0", "添加成功", "id", c.get("id"));
	}

	/** Comments of reply_share_id, newest first. */
	static Map<String, Object> searchComments(Req r) {
		Store s = r.store;
		List<Map<String, String>> found = Req.newestFirst(s.where("share_comment", "share_id", r.p("reply_share_id")));
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> c : r.page(found, 10)) {
			Map<String, Object> m = Req.pick(c, "id", "user_id");
			Map<String, String> u = s.get("user", c.get("user_id"));
			m.put("avatar", Store.v(u, "avatar"));
			m.put("nick_name", Store.v(u, "nick_name"));
			m.putAll(Req.pick(c, "reply_pics", "content", "create_time"));
			out.add(m);
		}
		return Req.reply("0", "查询成功", "share_comment_list", out);
	}

	static Map<String, Object> row(Store s, Map<String, String> sh) {
		Map<String, Object> m = Req.pick(sh, SHARE);
		Req.profile(m, "", s.get("user", sh.get("user_id")));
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
		return Req.reply("0", "查询成功", "can_share_list", rows(s, r.page(Req.newestFirst(found), 10)));
	}
}
