// Stand-in for the app's backend (not the app's code): restaurant comments, Action=canrescomment
// (add, search). A new comment sets the restaurant's score to the mean of its comments' scores.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CanResCommentActions {
	static void register(Map<String, Handler> h) {
		h.put("canrescomment/add", CanResCommentActions::add);
		h.put("canrescomment/search", CanResCommentActions::search);
	}

	static Map<String, Object> add(Req r) {
		Map<String, String> res = r.store.get("restaurant", r.p("res_id"));
		if (res == null || r.store.get("user", r.p("user_id")) == null) return Req.reply("1", "餐馆或用户不存在");
		r.store.insert("res_comment", Store.row("res_id", r.p("res_id"), "user_id", r.p("user_id"), "comment", r.p("comment"), "score",
				String.valueOf(Store.parseDouble(r.p("score"), 0)), "taste_score", r.p("taste_score"), "service_score", r.p("service_score"),
				"environment_score", r.p("environment_score"), "picture", r.p("picture"), "create_time", Store.now()));
		res.put("score", mean(r.store.where("res_comment", "res_id", r.p("res_id"))));
		return Req.reply("0", "评论成功");
	}

	/** The mean of the rows' scores with one decimal. */
	static String mean(List<Map<String, String>> rows) {
		double sum = 0;
		for (Map<String, String> c : rows) sum += Store.parseDouble(Store.v(c, "score"), 0);
		return String.format(java.util.Locale.ROOT, "%.1f", rows.isEmpty() ? 0 : sum / rows.size());
	}

	/** Newest first, paged; nick_name is the commenter's. */
	static Map<String, Object> search(Req r) {
		return Req.reply("0", "查询成功", "res_comment_list", page(r, r.store.where("res_comment", "res_id", r.p("res_id"))));
	}

	/** Comment rows newest first, page page_no of page_size (3 by default). */
	static List<Object> page(Req r, List<Map<String, String>> rows) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> c : r.page(Req.newestFirst(rows), 3)) {
			Map<String, Object> m = Req.pick(c, "user_id", "comment", "create_time", "score", "picture");
			m.put("nick_name", Store.v(r.store.get("user", c.get("user_id")), "nick_name"));
			list.add(m);
		}
		return list;
	}
}
