// Stand-in for the app's backend (not the app's code): Action=canResApply add, a user's new
// restaurant: an application row and a restaurant usable at once (applied 1, its own brand, at
// the position sent); the same name and address again give the restaurant already made.
package stubserver;

import java.util.Map;

final class CanResApplyActions {
	static void register(Map<String, Handler> h) {
		h.put("canResApply/add", CanResApplyActions::add);
	}

	static Map<String, Object> add(Req r) {
		Store s = r.store;
		if (r.p("res_name").isEmpty()) return Req.reply("1", "餐馆名称为空", "id", "");
		Map<String, String> res = s.first("restaurant", "res_name", r.p("res_name"), "address", r.p("address"));
		if (res == null) {
			String pics = r.p("share_pics");
			res = s.insert("restaurant", Store.row("res_name", r.p("res_name"), "address", r.p("address"), "province", r.p("province"), "city",
					r.p("city"), "district", "", "township", "", "latitude", r.p("latitude"), "longitude", r.p("longitude"), "telephone", "",
					"avg_price", "0", "score", "0", "res_btype", "0", "accept_vip", "0", "discount_type", "0", "discount_detail", "100",
					"corporate_type", "0", "open_type", "0", "takeout_type", "0", "icon", pics.split(",")[0], "applied", "1", "user_id",
					r.p("user_id")));
			res.put("brand", res.get("id"));
			s.insert("res_apply", Store.row("user_id", r.p("user_id"), "res_id", res.get("id"), "res_name", r.p("res_name"), "address",
					r.p("address"), "province", r.p("province"), "city", r.p("city"), "district_id", r.p("district_id"), "share_pics", pics,
					"latitude", r.p("latitude"), "longitude", r.p("longitude"), "time", Store.now()));
		}
		return Req.reply("0", "添加成功", "id", res.get("id"));
	}
}
