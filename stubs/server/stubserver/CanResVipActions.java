// Stand-in for the app's backend (not the app's code): restaurant memberships, Action=canresvip
// (search). A res_vip row: user_id, res_id, status, time.
package stubserver;

import java.util.Map;

final class CanResVipActions {
	static void register(Map<String, Handler> h) {
		// result_flag 0 = the user is a member of the restaurant, 1 = not
		h.put("canresvip/search", r -> r.store.first("res_vip", "user_id", r.p("user_id"), "res_id", r.p("res_id")) != null
				? Req.reply("0", "是会员") : Req.reply("1", "不是会员"));
	}
}
