// Stand-in for the app's backend (not the app's code): the in-memory store. Each entity of the
// contract is a table of rows (column -> text) with ids handed out here: user, notice,
// relation, visit, group, group_member, group_notice, message, city, district, restaurant,
// res_apply, menu_photo, dish, combo, res_collect, res_vip, res_comment, dish_comment, order,
// dishes_order, customer_call, activity, activity_operate, activity_comment, share,
// share_operate, share_comment, trend, trend_comment, gift, user_gift, credit_log, feedback,
// app_version, action_stat; plus the uploaded files and the verify codes "sent" by SMS or mail.
// The state holds JDK types only and lives in the system properties, so every class loader of
// one JVM (Robolectric gives each sandbox its own) sees the one store of the one server.
// The seed (seed.txt beside this file) fills what the app cannot create.
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
	static final String KEY = "stubserver.state";
	/** Shared state; every access holds its lock. */
	final Map<String, Object> st;

	@SuppressWarnings("unchecked")
	Store() {
		synchronized (System.getProperties()) {
			Map<String, Object> s = (Map<String, Object>) System.getProperties().get(KEY);
			if (s == null) {
				s = new HashMap<String, Object>();
				s.put("files", new HashMap<String, byte[]>());
				s.put("codes", new HashMap<String, String>());
				st = s;
				loadSeed();
				System.getProperties().put(KEY, s);
			} else {
				st = s;
			}
		}
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, String>> table(String name) {
		synchronized (st) {
			List<Map<String, String>> t = (List<Map<String, String>>) st.get("t:" + name);
			if (t == null) st.put("t:" + name, t = new ArrayList<Map<String, String>>());
			return t;
		}
	}

	/** Gives the row the table's next id and adds it. */
	public Map<String, String> insert(String table, Map<String, String> row) {
		synchronized (st) {
			List<Map<String, String>> t = table(table);
			Integer next = (Integer) st.get("n:" + table);
			int id = next == null ? 1 : next;
			for (Map<String, String> r : t) id = Math.max(id, parseInt(r.get("id"), 0) + 1);
			row.put("id", String.valueOf(id));
			st.put("n:" + table, id + 1);
			t.add(row);
			return row;
		}
	}

	public Map<String, String> get(String table, String id) {
		return first(table, "id", id);
	}

	/** Rows whose columns equal the given values (pairs column, value). */
	public List<Map<String, String>> where(String table, String... kv) {
		synchronized (st) {
			List<Map<String, String>> out = new ArrayList<Map<String, String>>();
			next: for (Map<String, String> r : table(table)) {
				for (int i = 0; i + 1 < kv.length; i += 2)
					if (!v(r, kv[i]).equals(kv[i + 1] == null ? "" : kv[i + 1])) continue next;
				out.add(r);
			}
			return out;
		}
	}

	public Map<String, String> first(String table, String... kv) {
		List<Map<String, String>> l = where(table, kv);
		return l.isEmpty() ? null : l.get(0);
	}

	public boolean delete(String table, Map<String, String> row) {
		synchronized (st) {
			for (Iterator<Map<String, String>> it = table(table).iterator(); it.hasNext();)
				if (it.next() == row) {
					it.remove();
					return true;
				}
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	Map<String, byte[]> files() {
		return (Map<String, byte[]>) st.get("files");
	}

	@SuppressWarnings("unchecked")
	Map<String, String> codes() {
		return (Map<String, String>) st.get("codes");
	}

	/** A new row from pairs column, value. */
	public static Map<String, String> row(String... kv) {
		Map<String, String> r = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < kv.length; i += 2) r.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		return r;
	}

	/** Adds by to the row's counter column (never below 0). */
	public static void count(Map<String, String> row, String column, int by) {
		row.put(column, String.valueOf(Math.max(0, parseInt(row.get(column), 0) + by)));
	}

	/** A column's text, "" when unset. */
	public static String v(Map<String, String> row, String key) {
		String s = row == null ? null : row.get(key);
		return s == null ? "" : s;
	}

	public static int parseInt(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	public static double parseDouble(String s, double def) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	/** Server time as the app parses it: "yyyy-MM-dd HH:mm:ss.0". */
	public static String now() {
		return stamp() + ".0";
	}

	/** "yyyy-MM-dd HH:mm:ss" (notice TimeStamp, stored times). */
	public static String stamp() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Whole years since a "yyyy-MM-dd" birthday, "0" when unknown. */
	public static String age(String birthday) {
		String[] b = birthday.trim().split("-"), t = stamp().substring(0, 10).split("-");
		try {
			int a = Integer.parseInt(t[0]) - Integer.parseInt(b[0]);
			if (Integer.parseInt(t[1]) * 100 + Integer.parseInt(t[2]) < Integer.parseInt(b[1]) * 100 + Integer.parseInt(b[2])) a--;
			return String.valueOf(Math.max(0, a));
		} catch (RuntimeException e) {
			return "0";
		}
	}

	/** A coordinate, or null when absent or unparsable ("", "null", 4.9E-324). */
	public static Double coord(String s) {
		double d = parseDouble(s, Double.NaN);
		return Double.isNaN(d) || d == Double.MIN_VALUE || Math.abs(d) > 180 ? null : d;
	}

	/** Great-circle metres between two points, rounded; -1 when a coordinate is unknown. */
	public static long metres(String lat1, String lng1, String lat2, String lng2) {
		Double a = coord(lat1), b = coord(lng1), c = coord(lat2), d = coord(lng2);
		if (a == null || b == null || c == null || d == null) return -1;
		double p = Math.toRadians(c - a) / 2, q = Math.toRadians(d - b) / 2;
		double h = Math.sin(p) * Math.sin(p) + Math.cos(Math.toRadians(a)) * Math.cos(Math.toRadians(c)) * Math.sin(q) * Math.sin(q);
		return Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h))));
	}

	/** Reads seed.txt: "table<TAB>column=value<TAB>...", '#' comments, "_next<TAB>table=id". */
	private void loadSeed() {
		try (InputStream in = seed()) {
			if (in == null) {
				StubServer.log("no seed.txt found: the store starts empty");
				return;
			}
			BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (String line; (line = r.readLine()) != null;) {
				if (line.trim().isEmpty() || line.startsWith("#")) continue;
				String[] f = line.split("\t");
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (int i = 1; i < f.length; i++) {
					int eq = f[i].indexOf('=');
					if (eq > 0) row.put(f[i].substring(0, eq), f[i].substring(eq + 1));
				}
				if (f[0].equals("_next")) {
					for (Map.Entry<String, String> e : row.entrySet()) st.put("n:" + e.getKey(), parseInt(e.getValue(), 1));
				} else if (row.containsKey("id")) {
					table(f[0]).add(row);
				} else {
					insert(f[0], row);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("seed.txt", e);
		}
	}

	/** seed.txt of the source tree, from the working directory or the compiled classes. */
	private static InputStream seed() throws IOException {
		List<File> places = new ArrayList<File>();
		places.add(new File("stubs/server/stubserver/seed.txt"));
		try {
			File classes = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			places.add(new File(classes, "../../stubs/server/stubserver/seed.txt"));
		} catch (Exception e) {
			// no code source: the other places only
		}
		for (File f : places)
			if (f.isFile()) return new FileInputStream(f);
		return null;
	}
}
