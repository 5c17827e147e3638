// Stand-in for the app's backend (not the app's code): the gift catalogue, Action=gift (search).
// A gift row: name, drpt, pic, credit_need, money_need, gift_count, start_time, end_time, status,
// create_time.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GiftActions {
	static void register(Map<String, Handler> h) {
		h.put("gift/search", GiftActions::search);
	}

	/** The gifts of status ("" all), by id, paged. */
	static Map<String, Object> search(Req r) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> g : r.store.table("gift"))
			if (r.p("status").isEmpty() || r.p("status").equals(Store.v(g, "status"))) rows.add(g);
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> g : r.page(rows, 10))
			list.add(Req.pick(g, "id", "name", "drpt", "pic", "credit_need", "money_need", "create_time", "gift_count", "start_time", "end_time",
					"status"));
		return Req.reply("0", list.isEmpty() ? "没有礼物" : "查询成功", "app_gift_list", list);
	}
}
