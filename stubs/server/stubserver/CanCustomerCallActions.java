// Stand-in for the app's backend (not the app's code): a guest calling the waiter (call_type 0)
// or reminding the kitchen (1), Action=canCustomerCall (add). A customer_call row: user_id,
// res_id, table_num, call_type, time.
package stubserver;

import java.util.Map;

final class CanCustomerCallActions {
	static void register(Map<String, Handler> h) {
		h.put("canCustomerCall/add", r -> {
			if (r.store.get("user", r.p("user_id")) == null || r.store.get("restaurant", r.p("res_id")) == null)
				return Req.reply("1", "呼叫失败");
			r.store.insert("customer_call", Store.row("user_id", r.p("user_id"), "res_id", r.p("res_id"), "table_num", r.p("table_num"),
					"call_type", r.p("call_type"), "time", Store.now()));
			return Req.reply("0", "呼叫成功");
		});
	}
}
