// Stand-in for the app's backend (not the app's code): the dishes of an order,
// Action=candishesorder (search). "id,num;..." is read back as "id,num,name,price,discount,num".
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CanDishesOrderActions {
	static void register(Map<String, Handler> h) {
		h.put("candishesorder/search", CanDishesOrderActions::search);
	}

	/** The dishes text with each dish's name, price and member price from the dish table. */
	static String expand(Store s, String dishes) {
		StringBuilder sb = new StringBuilder();
		for (String e : dishes.split(";")) {
			String[] f = e.split(",");
			Map<String, String> d = s.get("dish", f[0].trim());
			if (d == null || f.length < 2) continue;
			sb.append(sb.length() == 0 ? "" : ";").append(f[0].trim()).append(',').append(f[1].trim()).append(',').append(d.get("dish_name"))
					.append(',').append(d.get("dish_price")).append(',').append(d.get("discount_price")).append(',').append(f[1].trim());
		}
		return sb.toString();
	}

	static Map<String, Object> search(Req r) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> o : r.store.where("dishes_order", "order_id", r.p("order_id"))) {
			Map<String, Object> m = Req.pick(o, "id", "order_id", "res_id", "total_price", "discount_price", "final_price", "final_prcie=final_price", "pre_pay");
			m.put("dishes", expand(r.store, Store.v(o, "dishes")));
			if (Store.v(o, "pre_pay").isEmpty()) m.put("pre_pay", "0.0");
			list.add(m);
		}
		return Req.reply("0", list.isEmpty() ? "没有菜单" : "查询成功", "can_dishesorder_list", list);
	}
}
