// Stand-in for the app's backend (not the app's code): dish comments, Action=candishcomment
// (add, search). A new comment sets the dish's score to the mean of its comments' scores.
package stubserver;

import java.util.Map;

final class CanDishCommentActions {
	static void register(Map<String, Handler> h) {
		h.put("candishcomment/add", CanDishCommentActions::add);
		h.put("candishcomment/search", r -> Req.reply("0", "查询成功", "dish_comment_list",
				CanResCommentActions.page(r, r.store.where("dish_comment", "dish_id", r.p("dish_id")))));
	}

	static Map<String, Object> add(Req r) {
		Map<String, String> dish = r.store.get("dish", r.p("dish_id"));
		if (dish == null || r.store.get("user", r.p("user_id")) == null) return Req.reply("1", "菜品或用户不存在");
		r.store.insert("dish_comment", Store.row("res_id", r.p("res_id"), "dish_id", r.p("dish_id"), "user_id", r.p("user_id"), "comment",
				r.p("comment"), "score", String.valueOf(Store.parseDouble(r.p("score"), 0)), "picture", r.p("picture"), "create_time", Store.now()));
		dish.put("score", CanResCommentActions.mean(r.store.where("dish_comment", "dish_id", r.p("dish_id"))));
		return Req.reply("0", "评论成功");
	}
}
