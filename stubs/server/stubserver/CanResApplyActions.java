// Stand-in for the app's backend (not the app's code): applications to add a restaurant,
// Action=canResApply (add). The restaurant is usable at once; the same name and address again
// gives the restaurant already there.
package stubserver;

import java.util.Map;

final class CanResApplyActions {
	static void register(Map<String, Handler> h) {
		h.put("canResApply/add", CanResApplyActions::add);
	}

	static Map<String, Object> add(Req r) {
		if (r.p("res_name").isEmpty()) return Req.reply("1", "请输入名称", "id", "");
		Map<String, String> res = r.store.first("restaurant", "res_name", r.p("res_name"), "address", r.p("address"));
		if (res == null) {
			res = r.store.insert("restaurant", Store.row("res_name", r.p("res_name"), "address", r.p("address"), "telephone", "", "province",
					r.p("province"), "city", r.p("city"), "latitude", r.p("latitude"), "longitude", r.p("longitude"), "avg_price", "0", "res_btype",
					"0", "accept_vip", "0", "discount_type", "0", "discount_detail", "100", "discount_drpt", "", "credit_discount", "",
					"corporate_type", "0", "open_type", "0", "takeout_type", "0", "icon", r.p("share_pics").split(",")[0], "score", "0", "applied",
					"1", "user_id", r.p("user_id")));
			res.put("brand", res.get("id"));
		}
		r.store.insert("res_apply", Store.row("user_id", r.p("user_id"), "res_id", res.get("id"), "res_name", r.p("res_name"), "address",
				r.p("address"), "province", r.p("province"), "city", r.p("city"), "district_id", r.p("district_id"), "share_pics", r.p("share_pics"),
				"latitude", r.p("latitude"), "longitude", r.p("longitude"), "time", Store.now()));
		return Req.reply("0", "添加成功", "id", res.get("id"));
	}
}
