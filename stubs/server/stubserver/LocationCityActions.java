// Stand-in for the app's backend (not the app's code): the city list, Action=locationCity
// (search), every row of the city table.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LocationCityActions {
	static void register(Map<String, Handler> h) {
		h.put("locationCity/search", r -> {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, String> c : r.store.table("city")) list.add(Req.pick(c, "id", "province_id", "city_name=name"));
			return Req.reply("0", "查询成功", "location_city_list", list);
		});
	}
}
