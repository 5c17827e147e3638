// Stand-in for the app's backend (not the app's code): one API request as the handlers see it,
// its parameters (query and form body merged, last value wins), the host it came to and the
// store, with the helpers that every Action family shares (replies, rows, profiles, order,
// paging, distance).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
	public final Map<String, String> params = new HashMap<String, String>();
	public final String host;
	public final Store store;

	Req(String host, Store store) {
		this.host = host;
		this.store = store;
	}

	/** Adds the pairs of an x-www-form-urlencoded text (raw bytes read as Latin-1 or text). */
	void addForm(String form) {
		if (form == null) return;
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			if (eq < 0) params.put(decode(pair), "");
			else params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
		}
	}

	/** Form-decodes: '+' is a space, %XX a byte, other chars (all below 256) raw bytes; bytes are UTF-8. */
	static String decode(String s) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '+') b.write(' ');
			else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
				b.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
				i += 2;
			} else b.write(c);
		}
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	private static int hex(char c) {
		return Character.digit(c, 16);
	}

	/** The value, or "" when absent or the text "null" (an unset preference on the app's side). */
	public String p(String key) {
		String v = params.get(key);
		return v == null || v.equals("null") ? "" : v.trim();
	}

	public boolean has(String key) {
		return params.containsKey(key);
	}

	/** Copies each parameter the request carries into the row ("param=column" where they differ). */
	public void copy(Map<String, String> row, String... specs) {
		for (String k : specs) {
			int eq = k.indexOf('=');
			String param = eq < 0 ? k : k.substring(0, eq);
			if (has(param)) row.put(k.substring(eq + 1), p(param));
		}
	}

	public int i(String key, int def) {
		try {
			return Integer.parseInt(p(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The rows of page page_no (1-based, below 1 = 1) of size page_size (or def). */
	public <T> List<T> page(List<T> rows, int def) {
		int size = i("page_size", def), no = Math.max(1, i("page_no", 1));
		if (size <= 0) size = def;
		int from = (no - 1) * size;
		if (from >= rows.size()) return new ArrayList<T>();
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** Metres from the request's latKey/lngKey to the row's latitude/longitude, -1 if unknown. */
	public long metres(String latKey, String lngKey, Map<String, String> row) {
		return Store.metres(p(latKey), p(lngKey), Store.v(row, "latitude"), Store.v(row, "longitude"));
	}

	/** Full download URL for a stored file name; "" stays "", an absolute URL stays as it is. */
	public String url(String uuid) {
		if (uuid == null || uuid.isEmpty() || uuid.startsWith("http")) return uuid == null ? "" : uuid;
		return "http://" + host + (uuid.startsWith("/") ? uuid : "/app_api/download?filename=" + uuid);
	}

	/** A reply with result_flag and message, then key/value pairs. */
	public static Map<String, Object> reply(String flag, String message, Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("result_flag", flag);
		m.put("message", message);
		for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** Copies the named columns of a row ("" when unset); "out=col" renames col to out. */
	public static Map<String, Object> pick(Map<String, String> row, String... keys) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (String k : keys) {
			int eq = k.indexOf('=');
			m.put(eq < 0 ? k : k.substring(0, eq), Store.v(row, eq < 0 ? k : k.substring(eq + 1)));
		}
		return m;
	}

	/** Adds avatar, nick_name, sex and age of user u under prefix. */
	public static void profile(Map<String, Object> m, String prefix, Map<String, String> u) {
		m.put(prefix + "avatar", Store.v(u, "avatar"));
		m.put(prefix + "nick_name", Store.v(u, "nick_name"));
		m.put(prefix + "sex", Store.v(u, "sex"));
		m.put(prefix + "age", Store.age(Store.v(u, "birthday")));
	}

	/** The rows by id, the newest (highest) first. */
	public static List<Map<String, String>> newestFirst(List<Map<String, String>> list) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>(list);
		Collections.sort(l, Comparator.comparingInt((Map<String, String> a) -> Store.parseInt(a.get("id"), 0)).reversed());
		return l;
	}

	public static List<Object> list(Object... items) {
		List<Object> l = new ArrayList<Object>();
		Collections.addAll(l, items);
		return l;
	}
}
