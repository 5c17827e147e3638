// Stand-in for the app's backend (not the app's code): the dishes of an order,
// Action=candishesorder (add, update, search). A dishes_order row (one per order): order_id,
// res_id, dishes ("id,num;..." as the app sends it), total_price, discount_price, final_price,
// pre_pay, order_type, check_type. Sending dishes makes a booked order (order_type 0) ordered (1).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CanDishesOrderActions {
	static final String[] COLUMNS = { "res_id", "dishes", "total_price", "discount_price", "final_price", "order_type", "check_type" };

	static void register(Map<String, Handler> h) {
		h.put("candishesorder/add", CanDishesOrderActions::add);
		h.put("candishesorder/update", CanDishesOrderActions::update);
		h.put("candishesorder/search", CanDishesOrderActions::search);
	}

	static Map<String, Object> add(Req r) {
		Map<String, String> order = r.store.get("order", r.p("order_id"));
		if (order == null || r.p("dishes").isEmpty()) return Req.reply("1", "点菜失败", "id", "");
		Map<String, String> d = r.store.first("dishes_order", "order_id", order.get("id"));
		if (d == null) d = r.store.insert("dishes_order", Store.row("order_id", order.get("id"), "pre_pay", "0.0"));
		return write(r, d, order);
	}

	static Map<String, Object> update(Req r) {
		Map<String, String> d = r.store.get("dishes_order", r.p("id"));
		if (d == null) d = r.store.first("dishes_order", "order_id", r.p("order_id"));
		if (d == null || r.p("dishes").isEmpty()) return Req.reply("1", "修改失败", "id", "");
		return write(r, d, r.store.get("order", d.get("order_id")));
	}

	static Map<String, Object> write(Req r, Map<String, String> d, Map<String, String> order) {
		r.copy(d, COLUMNS);
		if (Store.v(d, "res_id").isEmpty()) d.put("res_id", Store.v(order, "res_id"));
		if (order != null && Store.v(order, "order_type").equals("0")) order.put("order_type", "1");
		return Req.reply("0", "提交成功", "id", d.get("id"));
	}

	static Map<String, Object> search(Req r) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> d : r.store.where("dishes_order", "order_id", r.p("order_id"))) {
			Map<String, Object> m = Req.pick(d, "id", "order_id", "res_id");
			m.put("dishes", expand(r.store, Store.v(d, "dishes")));
			m.putAll(Req.pick(d, "total_price", "discount_price", "final_price", "final_prcie=final_price", "pre_pay"));
			list.add(m);
		}
		return Req.reply("0", list.isEmpty() ? "没有菜单" : "查询成功", "can_dishesorder_list", list);
	}

	/** "id,num;..." read back as "id,num,name,price,discount,num;..." from the dish table. */
	static String expand(Store s, String dishes) {
		StringBuilder sb = new StringBuilder();
		for (String item : dishes.split(";")) {
			String[] f = item.split(",");
			Map<String, String> dish = s.get("dish", f[0].trim());
			if (dish == null || f.length < 2) continue;
			if (sb.length() > 0) sb.append(';');
			sb.append(dish.get("id")).append(',').append(f[1].trim()).append(',').append(Store.v(dish, "dish_name")).append(',')
					.append(Store.v(dish, "dish_price")).append(',').append(Store.v(dish, "discount_price")).append(',').append(f[1].trim());
		}
		return sb.toString();
	}
}
