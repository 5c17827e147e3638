// Stand-in for the app's backend (not the app's code): the shake requests of one restaurant's
// menu, Action=canrescombo and Action=candishesorder with cmd=shake. candishesorder suggests
// person_num (default 3) random dishes priced low <= dish_price < high; canrescombo a random
// combo priced in that range, else dishes as candishesorder. Reply: one element whose "dishes"
// is "id,count,name,price,discount,1;...".
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class CanResComboActions {
	static void register(Map<String, Handler> h) {
		h.put("canrescombo/shake", CanResComboActions::combo);
		h.put("candishesorder/shake", CanResComboActions::dishes);
	}

	static boolean inRange(Req r, String price) {
		double p = Store.parseDouble(price, 0);
		return (r.p("low_avg_price").isEmpty() || p >= Store.parseDouble(r.p("low_avg_price"), 0))
				&& (r.p("high_avg_price").isEmpty() || p < Store.parseDouble(r.p("high_avg_price"), 0));
	}

	static String entry(Map<String, String> dish, String count) {
		return dish.get("id") + "," + count + "," + Store.v(dish, "dish_name") + "," + Store.parseDouble(Store.v(dish, "dish_price"), 0) + ","
				+ Store.parseDouble(Store.v(dish, "discount_price"), 0) + ",1";
	}

	static Map<String, Object> menu(List<String> entries) {
		List<Object> list = new ArrayList<Object>();
		if (!entries.isEmpty()) list.add(Req.pick(Store.row("dishes", String.join(";", entries)), "dishes"));
		return Req.reply("0", entries.isEmpty() ? "没有菜单" : "查询成功", "can_dishesorder_list", list);
	}

	static Map<String, Object> dishes(Req r) {
		List<Map<String, String>> fit = new ArrayList<Map<String, String>>();
		for (Map<String, String> d : r.store.where("dish", "res_id", r.p("res_id")))
			if (inRange(r, Store.v(d, "dish_price"))) fit.add(d);
		Collections.shuffle(fit, new Random());
		List<String> entries = new ArrayList<String>();
		for (Map<String, String> d : fit.subList(0, Math.min(fit.size(), Math.max(1, r.i("person_num", 3))))) entries.add(entry(d, "1"));
		return menu(entries);
	}

	static Map<String, Object> combo(Req r) {
		List<Map<String, String>> fit = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : r.store.where("combo", "res_id", r.p("res_id")))
			if (inRange(r, Store.v(c, "price"))) fit.add(c);
		if (fit.isEmpty()) return dishes(r);
		List<String> entries = new ArrayList<String>();
		for (String part : Store.v(fit.get(new Random().nextInt(fit.size())), "dishes").split(";")) {
			String[] idCount = part.split(",");
			Map<String, String> dish = r.store.get("dish", idCount[0]);
			if (dish != null) entries.add(entry(dish, idCount.length > 1 ? idCount[1] : "1"));
		}
		return menu(entries);
	}
}
