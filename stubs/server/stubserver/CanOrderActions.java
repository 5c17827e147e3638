// Stand-in for the app's backend (not the app's code): table bookings, Action=canorder (add,
// update, get, default, search). An order row: user_id, res_id, order_time, person_num,
// table_type, telephone, contact, remark, order_type (0 booked, 1 dishes sent, 2-4 set by the
// restaurant), check_type (1 = arrived), table_num, queue_num, takeout_type, create_time.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CanOrderActions {
	/** Request parameter -> order column, written by add and update when present. */
	static final String[] COLUMNS = { "res_id", "order_time", "person_num", "table_type", "phone=telephone", "contact", "remark",
			"order_type", "check_type" };

	static void register(Map<String, Handler> h) {
		h.put("canorder/add", CanOrderActions::add);
		h.put("canorder/update", CanOrderActions::update);
		h.put("canorder/get", r -> list(r, r.store.where("order", "id", r.p("id"))));
		h.put("canorder/default", r -> list(r, r.page(orders(r, false), 10)));
		h.put("canorder/search", r -> list(r, r.page(orders(r, true), 10)));
	}

	static Map<String, Object> add(Req r) {
		if (r.store.get("user", r.p("user_id")) == null || r.store.get("restaurant", r.p("res_id")) == null)
			return Req.reply("1", "预订失败", "id", "");
		Map<String, String> o = Store.row("user_id", r.p("user_id"), "table_num", "0", "queue_num", "0", "takeout_type", "0", "create_time", Store.now());
		r.copy(o, COLUMNS);
		r.store.insert("order", o);
		return Req.reply("0", "预订成功", "id", o.get("id"));
	}

	static Map<String, Object> update(Req r) {
		Map<String, String> o = r.store.get("order", r.p("id"));
		if (o == null) return Req.reply("1", "订单不存在", "id", "");
		r.copy(o, COLUMNS);
		return Req.reply("0", "修改成功", "id", o.get("id"));
	}

	/** The user's (or the restaurant's) orders, newest first; with status, those of order_type ("" all). */
	static List<Map<String, String>> orders(Req r, boolean status) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		String key = r.has("user_id") ? "user_id" : "res_id";
		for (Map<String, String> o : r.store.where("order", key, r.p(key)))
			if (!status || r.p("order_type").isEmpty() || r.p("order_type").equals(Store.v(o, "order_type"))) out.add(0, o);
		return out;
	}

	static Map<String, Object> list(Req r, List<Map<String, String>> rows) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> o : rows) {
			Map<String, String> res = r.store.get("restaurant", Store.v(o, "res_id"));
			Map<String, Object> m = Req.pick(o, "id", "res_id");
			m.put("res_name", Store.v(res, "res_name"));
			m.put("res_address", Store.v(res, "address"));
			m.putAll(Req.pick(o, "order_time", "person_num", "contact", "telephone", "table_type", "remark", "order_type", "check_type",
					"table_num", "queue_num", "takeout_type"));
			list.add(m);
		}
		return Req.reply("0", list.isEmpty() ? "没有订单" : "查询成功", "can_order_list", list);
	}
}
