// Stand-in for the app's backend (not the app's code): the groups, Action=userDisGroup (add,
// update, get, getGroupList, getGroupsAround, getGroupMember). A group row: host_id, group_name,
// introduce, address, avatar, album, rank, status, latitude, longitude, create_time, update_time;
// a group_member row: group_id, user_id, member_type ("host" or "member"), create_time. The
// group's latest notice (group_notice, see UserDisGroupPublishActions) is its latest_public.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class UserDisGroupActions {

	static void register(Map<String, Handler> h) {
		h.put("userDisGroup/add", UserDisGroupActions::add);
		h.put("userDisGroup/update", UserDisGroupActions::update);
		h.put("userDisGroup/get", r -> groups(r, r.store.where("group", "id", r.p("id"))));
		h.put("userDisGroup/getGroupList", UserDisGroupActions::ofUser);
		h.put("userDisGroup/getGroupsAround", UserDisGroupActions::around);
		h.put("userDisGroup/getGroupMember", UserDisGroupActions::members);
	}

	static Map<String, Object> add(Req r) {
		if (r.store.get("user", r.p("user_id")) == null) return Req.reply("1", "用户不存在");
		if (r.p("group_name").isEmpty()) return Req.reply("1", "请输入群组名称");
		String now = Store.now();
		Map<String, String> g = r.store.insert("group", Store.row("host_id", r.p("user_id"), "group_name", r.p("group_name"),
				"introduce", r.p("introduce"), "address", r.p("address"), "avatar", "", "album", "", "rank", "1", "status", "0",
				"latitude", r.p("latitude"), "longitude", r.p("longitude"), "create_time", now, "update_time", now));
		r.store.insert("group_member", Store.row("group_id", g.get("id"), "user_id", r.p("user_id"), "member_type", "host", "create_time", now));
		return Req.reply("0", "创建成功", "id", g.get("id"));
	}

	/** Sets the one column the request carries (group_name, introduce, avatar or address). */
	static Map<String, Object> update(Req r) {
		Map<String, String> g = r.store.get("group", r.p("id"));
		if (g == null) return Req.reply("1", "群组不存在");
		for (String column : new String[] { "group_name", "introduce", "avatar", "address" })
			if (!r.p(column).isEmpty()) g.put(column, r.p(column));
		g.put("update_time", Store.now());
		return Req.reply("0", "修改成功");
	}

	/** The groups user_id hosts or belongs to, newest first. */
	static Map<String, Object> ofUser(Req r) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : r.store.where("group_member", "user_id", r.p("user_id"))) {
			Map<String, String> g = r.store.get("group", m.get("group_id"));
			if (g != null) rows.add(0, g);
		}
		return groups(r, rows);
	}

	/** The groups within distance metres of the point, nearest first, paged. */
	static Map<String, Object> around(Req r) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		int range = r.i("distance", Integer.MAX_VALUE);
		for (Map<String, String> g : r.store.table("group"))
			if (r.metres("latitude", "longitude", g) <= range) rows.add(g);
		rows.sort(Comparator.comparingLong(g -> r.metres("latitude", "longitude", g)));
		return groups(r, r.page(rows, 8));
	}

	static Map<String, Object> groups(Req r, List<Map<String, String>> rows) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> g : rows) {
			Map<String, Object> o = Req.pick(g, "id", "user_id=host_id");
			Map<String, String> host = r.store.get("user", g.get("host_id"));
			o.put("user_avatar", Store.v(host, "avatar"));
			o.put("nick_name", Store.v(host, "nick_name"));
			o.put("sex", Store.v(host, "sex"));
			o.put("age", Store.age(Store.v(host, "birthday")));
			o.putAll(Req.pick(g, "group_name", "create_time", "update_time", "group_rank=rank"));
			long m = r.metres("latitude", "longitude", g);
			o.put("distance", m < 0 ? "" : m + ".0");
			o.put("member_number", String.valueOf(r.store.where("group_member", "group_id", g.get("id")).size()));
			o.putAll(Req.pick(g, "introduce", "group_avatar=avatar", "group_address=address", "group_album=album", "status"));
			List<Map<String, String>> notices = r.store.where("group_notice", "group_id", g.get("id"));
			Map<String, String> n = notices.isEmpty() ? null : notices.get(notices.size() - 1);
			Map<String, String> author = n == null ? null : r.store.get("user", n.get("user_id"));
			Map<String, Object> p = Req.pick(n, "public_id=id", "public_user_id=user_id");
			p.put("public_user_avatar", Store.v(author, "avatar"));
			p.put("public_user_nick_name", Store.v(author, "nick_name"));
			p.put("public_user_sex", Store.v(author, "sex"));
			p.put("public_user_age", author == null ? "" : Store.age(Store.v(author, "birthday")));
			p.putAll(Req.pick(n, "public_content=content", "public_pics=pics", "public_create_time=create_time",
					"public_update_time=update_time", "public_status=status"));
			o.put("latest_public", Req.list(p));
			list.add(o);
		}
		return Req.reply("0", list.isEmpty() ? "没有群组" : "查询成功", "dis_group_list", list);
	}

	/** The host first, then the members by the time they joined. */
	static Map<String, Object> members(Req r) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> m : r.store.where("group_member", "group_id", r.p("id"))) {
			Map<String, String> u = r.store.get("user", m.get("user_id"));
			Map<String, Object> o = Req.pick(u, "id");
			Req.profile(o, "", u);
			if ("host".equals(m.get("member_type"))) list.add(0, o);
			else list.add(o);
		}
		return Req.reply("0", list.isEmpty() ? "没有成员" : "查询成功", "group_user_list", list);
	}
}
