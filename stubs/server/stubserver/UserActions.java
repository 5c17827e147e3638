// Stand-in for the app's backend (not the app's code): the account actions, Action=user
// (reg, isExist, login, get_userinfo, change_info, gen_link_verify_code,
// gen_reset_password_verify_code, mobile_check, modPw, getUserByJidOrMobile, getUserRank),
// useractionstat and appupdate.
// Passwords arrive hashed by the app; the text is stored and compared as it is.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class UserActions {
	/** Profile columns that change_info writes when the request carries them ("param=column"). */
	static final String[] PROFILE = { "nick_name", "bbs_nickname=bbs_nick_name", "sex", "birthday", "avatar", "album", "remark",
			"company", "school", "weight", "height", "constellation", "monthly_income", "profession", "education", "marital_status",
			"residence", "nation", "province", "city", "ordinary_residence", "longitude", "latitude" };

	/** The user_info_list element ("key=column" where they differ). */
	static final String[] USERINFO = { "id", "jid", "nick_name", "bbs_nick_name", "sex", "birthday", "company", "school", "province",
			"city", "remark", "avatar", "register_time", "email", "email_check", "mobile", "mobile_check", "height", "weight",
			"constellation", "monthlyIncome=monthly_income", "profession", "maritalStatus=marital_status", "smoke", "drink", "nation",
			"education", "update_time", "album", "age", "longitude", "latitude", "visit_num", "residence", "ordinary_residence" };

	static void register(Map<String, Handler> h) {
		h.put("user/reg", UserActions::reg);
		h.put("user/isExist", r -> user(r.store, r.p("username")) != null ? Req.reply("0", "用户已存在") : Req.reply("2", "用户名可用"));
		h.put("user/login", UserActions::login);
		h.put("user/get_userinfo", UserActions::info);
		h.put("user/change_info", UserActions::changeInfo);
		h.put("user/gen_link_verify_code", UserActions::linkCode);
		h.put("user/gen_reset_password_verify_code", UserActions::resetCode);
		h.put("user/mobile_check", UserActions::mobileCheck);
		h.put("user/modPw", UserActions::modPw);
		h.put("user/getUserByJidOrMobile", UserActions::search);
		h.put("useractionstat/update", UserActions::actionStat);
		h.put("appupdate/search", UserActions::appUpdate);
		h.put("user/getUserRank", UserActions::rank);
	}

	/** The user whose username, mobile or e-mail is name. */
	static Map<String, String> user(Store s, String name) {
		if (name.isEmpty()) return null;
		for (Map<String, String> u : s.table("user"))
			if (name.equals(u.get("username")) || name.equals(u.get("mobile")) || name.equals(u.get("email"))) return u;
		return null;
	}

	/** A code kept for name matches code; a matched code is used up. */
	static boolean codeOk(Store s, String name, String code) {
		String kept = s.codes().get(name);
		if (kept == null || code.isEmpty() || !kept.equals(code)) return false;
		s.codes().remove(name);
		return true;
	}

	static Map<String, Object> reg(Req r) {
		String name = r.p("username");
		Store s = r.store;
		if (name.isEmpty() || r.p("password").isEmpty()) return Req.reply("1", "用户名或密码为空", "user_id", "", "jid", "");
		if (user(s, name) != null) return Req.reply("2", "手机号码已注册", "user_id", "", "jid", "");
		boolean checked = r.has("verify_code");
		if (checked && !codeOk(s, name, r.p("verify_code"))) return Req.reply("4", "手机验证码错误", "user_id", "", "jid", "");
		String now = Store.now();
		Map<String, String> u = Store.row("username", name, "password", r.p("password"), "sex", "1", "constellation", "0",
				"register_time", now, "update_time", now, "email_check", "0", "mobile", name.matches("\\d{11}") ? name : "",
				"mobile_check", checked ? "1" : "0", "visit_num", "0", "credit", "0");
		s.insert("user", u);
		u.put("jid", String.valueOf(100000 + Integer.parseInt(u.get("id"))));
		s.insert("notice", Store.row("user_id", u.get("id"), "name", "欢迎", "content", "欢迎加入饭聊！", "create_time", Store.stamp()));
		return Req.reply("0", "注册成功", "user_id", u.get("id"), "jid", u.get("jid"));
	}

	static Map<String, Object> login(Req r) {
		Map<String, String> u = user(r.store, r.p("username"));
		if (u == null || !Store.v(u, "password").equals(r.p("password"))) return Req.reply("1", "用户名或密码错误", "user_id", "");
		u.put("update_time", Store.now());
		return Req.reply("0", "登录成功", "user_id", u.get("id"));
	}

	static Map<String, Object> info(Req r) {
		Map<String, String> u = r.store.get("user", r.p("user_id"));
		List<Object> list = new ArrayList<Object>();
		if (u != null) {
			Map<String, Object> m = Req.pick(u, USERINFO);
			m.put("age", Store.age(Store.v(u, "birthday")));
			list.add(m);
		}
		return Req.reply(u == null ? "1" : "0", u == null ? "用户不存在" : "查询成功", "user_info_list", list);
	}

	static Map<String, Object> changeInfo(Req r) {
		Map<String, String> u = r.store.get("user", r.p("user_id"));
		if (u == null) return Req.reply("1", "用户不存在");
		r.copy(u, PROFILE);
		u.put("update_time", Store.now());
		return Req.reply("0", "修改成功");
	}

	static Map<String, Object> linkCode(Req r) {
		if (r.p("username").isEmpty()) return Req.reply("1", "请输入手机号码");
		StubServer.newCode(r.store, r.p("username"));
		return Req.reply("0", "验证码已发送");
	}

	static Map<String, Object> resetCode(Req r) {
		if (user(r.store, r.p("username")) == null) return Req.reply("1", "用户不存在");
		StubServer.newCode(r.store, r.p("username"));
		return Req.reply("0", r.p("username").contains("@") ? "验证码已发送到您的邮箱" : "验证码已发送到您的手机");
	}

	static Map<String, Object> mobileCheck(Req r) {
		Map<String, String> u = r.store.get("user", r.p("user_id"));
		if (u == null) return Req.reply("1", "用户不存在");
		if (!codeOk(r.store, r.p("mobile"), r.p("verify_code")) && !codeOk(r.store, Store.v(u, "username"), r.p("verify_code")))
			return Req.reply("1", "验证码错误");
		u.put("mobile", r.p("mobile"));
		u.put("mobile_check", "1");
		u.put("update_time", Store.now());
		return Req.reply("0", "绑定成功");
	}

	static Map<String, Object> modPw(Req r) {
		Map<String, String> u = user(r.store, r.p("username"));
		if (u == null) return Req.reply("1", "用户不存在");
		if (r.has("orginPassword")) {
			if (!Store.v(u, "password").equals(r.p("orginPassword"))) return Req.reply("1", "原密码错误");
		} else if (!codeOk(r.store, r.p("username"), r.p("verify_code"))) {
			return Req.reply("1", "验证码错误");
		}
		if (r.p("newPassword").isEmpty()) return Req.reply("1", "新密码为空");
		u.put("password", r.p("newPassword"));
		return Req.reply("0", "密码修改成功");
	}

	static Map<String, Object> actionStat(Req r) {
		Map<String, String> row = r.store.first("action_stat", "IMEI", r.p("IMEI"));
		if (row == null) row = r.store.insert("action_stat", Store.row("IMEI", r.p("IMEI")));
		row.put("user_id", r.p("user_id"));
		row.put("act_string", r.p("act_string"));
		row.put("version", r.p("version"));
		row.put("time", Store.now());
		return Req.reply("0", "更新成功");
	}

	static Map<String, Object> appUpdate(Req r) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, String> v : r.store.table("app_version")) {
			Map<String, Object> m = Req.pick(v, "app_version", "app_drpt", "app_url");
			m.put("app_url", r.url(Store.v(v, "app_url")));
			list.add(m);
		}
		return Req.reply(list.isEmpty() ? "1" : "0", list.isEmpty() ? "没有版本信息" : "查询成功", "app_update_list", list);
	}

	/** The user_list element of a user ("key=column" where they differ). */
	static final String[] USERLIST = { "user_id=id", "user_nick_name=nick_name", "user_sex=sex", "user_remark=remark",
			"user_avatar=avatar", "user_mobile=mobile", "user_height=height", "user_weight=weight",
			"user_constellation=constellation", "user_monthlyIncome=monthly_income", "user_profession=profession",
			"user_maritalStatus=marital_status", "user_smoke=smoke", "user_drink=drink", "user_nation=nation",
			"user_education=education", "update_time", "user_residence=residence", "ordinary_residence" };

	/** A user as user_list shows it, with the orders made: count, restaurants, most visited names. */
	static Map<String, Object> listed(Store s, Map<String, String> u) {
		Map<String, Object> m = Req.pick(u, USERLIST);
		m.put("user_age", Store.age(Store.v(u, "birthday")));
		Map<String, Integer> perRes = UserRelationActions.ordersPerRestaurant(s, u.get("id"));
		List<String> names = new ArrayList<String>();
		int most = perRes.isEmpty() ? 0 : java.util.Collections.max(perRes.values());
		for (Map.Entry<String, Integer> e : perRes.entrySet())
			if (e.getValue() == most) names.add(Store.v(s.get("restaurant", e.getKey()), "res_name"));
		m.put("order_num", String.valueOf(perRes.values().stream().mapToInt(n -> n).sum()));
		m.put("res_num", String.valueOf(perRes.size()));
		m.put("ordinary_res_names", String.join(",", names));
		return m;
	}

	/** Users whose jid, username or mobile is content, or whose nick name holds it. */
	static Map<String, Object> search(Req r) {
		String q = r.p("content");
		List<Object> list = new ArrayList<Object>();
		if (!q.isEmpty())
			for (Map<String, String> u : r.store.table("user"))
				if (q.equals(u.get("jid")) || q.equals(u.get("username")) || q.equals(u.get("mobile"))
						|| Store.v(u, "nick_name").contains(q)) list.add(listed(r.store, u));
		return Req.reply("0", list.isEmpty() ? "没有匹配的用户" : "查询成功", "user_list", list);
	}

	/** All users ranked by order_by: 1 most orders, 2 most restaurants ordered at, 3 nearest; then by id. */
	static Map<String, Object> rank(Req r) {
		List<Map<String, String>> users = new ArrayList<Map<String, String>>(r.store.table("user"));
		Comparator<Map<String, String>> by;
		if (r.p("order_by").equals("3")) by = Comparator.comparingLong(u -> {
			long m = r.metres("latitude", "longitude", u);
			return m < 0 ? Long.MAX_VALUE : m;
		});
		else if (r.p("order_by").equals("2")) by = Comparator.comparingInt(u -> -UserRelationActions.ordersPerRestaurant(r.store, u.get("id")).size());
		else by = Comparator.comparingInt(u -> -UserRelationActions.ordersPerRestaurant(r.store, u.get("id")).values().stream().mapToInt(n -> n).sum());
		users.sort(by.thenComparingInt(u -> Store.parseInt(u.get("id"), 0)));
		return Req.reply("0", "查询成功", "users_rank_list", UserRelationActions.rows(r, r.page(users, 12)));
	}
}
