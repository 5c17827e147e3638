// Stand-in for the app's backend (not the app's code): the feedback, Action=feedback (add).
// Its success flag is "1", as the app's feedback screen reads it.
package stubserver;

import java.util.Map;

final class FeedbackActions {
	static void register(Map<String, Handler> h) {
		h.put("feedback/add", FeedbackActions::add);
	}

	static Map<String, Object> add(Req r) {
		if (r.p("content").isEmpty()) return Req.reply("2", "意见内容为空");
		Map<String, String> f = r.store.insert("feedback", Store.row("content", r.p("content"), "email", r.p("email"), "create_time",
				Store.now()));
		return Req.reply("1", "提交成功", "id", f.get("id"));
	}
}
