// Stand-in for the app's backend (not the app's code): Action=candistrict, the cities of a
// province (getcitybypid, province id = 1-based index into the app's province list) and the
// districts of a city with their townships (searchdistrictandtownshipbycity, "a,b," as the app
// reads them).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CanDistrictActions {
	static void register(Map<String, Handler> h) {
		h.put("candistrict/getcitybypid", CanDistrictActions::cities);
		h.put("candistrict/searchdistrictandtownshipbycity", CanDistrictActions::districts);
	}

	static Map<String, Object> cities(Req r) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> c : r.page(r.store.where("city", "province_id", r.p("id")), 99))
			list.add(Req.pick(c, "id", "city=name"));
		return Req.reply("0", "查询成功", "city_list", list);
	}

	static Map<String, Object> districts(Req r) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> d : r.page(r.store.where("district", "province", r.p("province"), "city", r.p("city")), 99)) {
			String t = Store.v(d, "township");
			if (t.isEmpty()) continue;
			Map<String, Object> m = Req.pick(d, "district");
			m.put("township", t.endsWith(",") ? t : t + ",");
			list.add(m);
		}
		return Req.reply("0", "查询成功", "can_district_list", list);
	}
}
