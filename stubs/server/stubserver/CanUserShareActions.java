// Stand-in for the app's backend (not the app's code): the trends (user posts) and their
// comments, Action=canUserShare (add, update, delete, getListByUserId, getListOfFriends) and
// Action=canUserShareComment (add, delete). A trend keeps the ids of its likers in "likers";
// replies name likers and authors by their current nick names.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CanUserShareActions {
	static void register(Map<String, Handler> h) {
		h.put("canUserShare/add", CanUserShareActions::add);
		h.put("canUserShare/update", CanUserShareActions::like);
		h.put("canUserShare/delete", CanUserShareActions::delete);
		h.put("canUserShare/getListByUserId", r -> list(r, Collections.singleton(r.p("user_id")),
				r.has("friend_id") ? r.p("friend_id") : r.p("user_id")));
		h.put("canUserShare/getListOfFriends", CanUserShareActions::friends);
		h.put("canUserShareComment/add", CanUserShareActions::comment);
		h.put("canUserShareComment/delete", CanUserShareActions::deleteComment);
	}

	static Map<String, Object> add(Req r) {
		if (r.store.get("user", r.p("user_id")) == null) return Req.reply("1", "用户不存在", "id", "");
		String type = r.p("infotype");
		if (!type.equals("0") && !type.equals("1") && !type.equals("2")) return Req.reply("1", "类型错误", "id", "");
		String now = Store.now();
		Map<String, String> t = r.store.insert("trend", Store.row("user_id", r.p("user_id"), "share_infotype", type,
				"share_content", r.p("share_content"), "share_pics", r.p("share_pics"), "share_url", r.p("share_url"),
				"visible_range", r.p("visible_range"), "share_time", now, "update_time", now, "status", "0", "likers", ""));
		return Req.reply("0", "添加成功", "id", t.get("id"));
	}

	/** type 0 adds the user in likeusers to the likers, type 1 removes them. */
	static Map<String, Object> like(Req r) {
		Map<String, String> t = r.store.get("trend", r.p("id"));
		if (t == null || r.p("likeusers").isEmpty()) return Req.reply("1", "动态不存在");
		Set<String> likers = ids(Store.v(t, "likers"));
		if (r.p("type").equals("1")) likers.remove(r.p("likeusers"));
		else likers.add(r.p("likeusers"));
		t.put("likers", String.join(",", likers));
		return Req.reply("0", "修改成功");
	}

	static Map<String, Object> delete(Req r) {
		Map<String, String> t = r.store.get("trend", r.p("id"));
		if (t == null) return Req.reply("1", "动态不存在");
		for (Map<String, String> c : r.store.where("trend_comment", "trend_id", t.get("id"))) r.store.delete("trend_comment", c);
		r.store.delete("trend", t);
		return Req.reply("0", "删除成功");
	}

	/** Trends of the user and of the users the user follows. */
	static Map<String, Object> friends(Req r) {
		Set<String> owners = new LinkedHashSet<String>();
		owners.add(r.p("user_id"));
		for (Map<String, String> f : r.store.where("relation", "user_id", r.p("user_id"), "type", "0")) owners.add(f.get("friend_id"));
		return list(r, owners, r.p("user_id"));
	}

	/** The trends of owners, newest first, one page; isLike for viewer. */
	static Map<String, Object> list(Req r, Set<String> owners, String viewer) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> t : r.store.table("trend"))
			if (owners.contains(Store.v(t, "user_id"))) rows.add(t);
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> t : r.page(Req.newestFirst(rows), 10)) {
			Map<String, String> author = r.store.get("user", Store.v(t, "user_id"));
			Map<String, Object> m = Req.pick(t, "id", "user_id");
			m.put("avatar", Store.v(author, "avatar"));
			m.put("nick_name", Store.v(author, "nick_name"));
			m.putAll(Req.pick(t, "share_infotype", "share_content", "share_pics", "share_url", "share_time", "update_time", "status"));
			Set<String> likers = ids(Store.v(t, "likers"));
			List<String> names = new ArrayList<String>();
			for (String id : likers) names.add(Store.v(r.store.get("user", id), "nick_name"));
			m.put("like_users", String.join(",", names));
			List<Object> comments = new ArrayList<Object>();
			for (Map<String, String> c : r.store.where("trend_comment", "trend_id", t.get("id"))) {
				Map<String, String> replied = r.store.get("trend_comment", Store.v(c, "reply_comment_id"));
				comments.add(Store.row("comment_id", c.get("id"), "comment_user_id", Store.v(c, "user_id"), "nick_name",
						Store.v(r.store.get("user", Store.v(c, "user_id")), "nick_name"), "comment_reply_comment_id",
						Store.v(c, "reply_comment_id"), "comment_content", Store.v(c, "content"), "comment_create_time",
						Store.v(c, "create_time"), "comment_status", "0", "comment_reply_nick_name", replied == null ? ""
								: Store.v(r.store.get("user", Store.v(replied, "user_id")), "nick_name")));
			}
			m.put("comment_num", String.valueOf(comments.size()));
			m.put("isLike", likers.contains(viewer) ? "1" : "0");
			m.put("comments_list", comments);
			list.add(m);
		}
		return Req.reply("0", "查询成功", "canUserShare_list", list);
	}

	static Map<String, Object> comment(Req r) {
		Map<String, String> t = r.store.get("trend", r.p("reply_share_id"));
		if (t == null || r.store.get("user", r.p("user_id")) == null || r.p("content").isEmpty())
			return Req.reply("1", "评论失败", "id", "");
		Map<String, String> c = r.store.insert("trend_comment", Store.row("trend_id", t.get("id"), "user_id", r.p("user_id"),
				"content", r.p("content"), "reply_comment_id", r.p("reply_comment_id"), "create_time", Store.now()));
		return Req.reply("0", "评论成功", "id", c.get("id"));
	}

	static Map<String, Object> deleteComment(Req r) {
		Map<String, String> c = r.store.get("trend_comment", r.p("id"));
		if (c == null) return Req.reply("1", "评论不存在");
		r.store.delete("trend_comment", c);
		return Req.reply("0", "删除成功");
	}

	private static Set<String> ids(String list) {
		Set<String> s = new LinkedHashSet<String>(Arrays.asList(list.split(",")));
		s.remove("");
		return s;
	}
}
