// Stand-in for the app's backend (not the app's code): the cities, Action=locationCity (search):
// every City row of the store, which the app keeps in its own database.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LocationCityActions {
	static void register(Map<String, Handler> h) {
		h.put("locationCity/search", LocationCityActions::search);
	}

	static Map<String, Object> search(Req r) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> c : r.store.table("city"))
			list.add(Req.pick(c, "id", "province_id", "city_name=name"));
		return Req.reply("0", "查询成功", "location_city_list", list);
	}
}
