// Stand-in for the app's backend (not the app's code): the notices, Action=userNotice
// (searchbycreatetime). A notice row: id, user_id ("0" = every user), name, content,
// create_time ("yyyy-MM-dd HH:mm:ss").
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserNoticeActions {
	static void register(Map<String, Handler> h) {
		h.put("userNotice/searchbycreatetime", UserNoticeActions::since);
	}

	/** The user's notices (and those to everyone) created after createtime, oldest first. */
	static Map<String, Object> since(Req r) {
		String user = r.p("user_id"), after = r.p("createtime");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> n : r.store.table("notice")) {
			String to = Store.v(n, "user_id");
			if ((to.equals(user) || to.equals("0")) && Store.v(n, "create_time").compareTo(after) > 0) rows.add(n);
		}
		rows.sort((a, b) -> Store.v(a, "create_time").compareTo(Store.v(b, "create_time")));
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> n : rows) list.add(Req.pick(n, "id", "name", "content", "user_id", "create_time"));
		return Req.reply("0", list.isEmpty() ? "没有新提醒" : "查询成功", "TimeStamp", Store.stamp(), "user_notice_list", list);
	}
}
