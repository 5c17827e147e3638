// Stand-in for the app's backend (not the app's code, which cannot be had): one HTTP server on
// 127.0.0.1 (the JDK's com.sun.net.httpserver) serving every path the app uses:
//   /app_api/api          GET query or POST form (merged), dispatched on Action and cmd to
//                         HANDLERS; sign, test and copyRightId are ignored; replies
//                         {"Response":{...}} with every scalar as a JSON string
//   /app_api/upload, /app_api/canMenuUpload, /juju_api/upload   multipart; stores the "upload"
//                         part and answers {"uuid":"..."}
//   /app_api/download, /juju_api/download        ?filename=<uuid>: the bytes
// Tests and the start call ensureStarted() (one server per JVM, reused), which sets the system
// property app.server to "127.0.0.1:<port>" that the app's clients read.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
	/** Request handlers by "Action/cmd"; each Action family adds its own in register(). */
	static final Map<String, Handler> HANDLERS = new HashMap<String, Handler>();
	static {
		UserActions.register(HANDLERS);
		CanResInfoActions.register(HANDLERS);
		CanDistrictActions.register(HANDLERS);
		CanActivityActions.register(HANDLERS);
		LocationCityActions.register(HANDLERS);
		CommucationInfoActions.register(HANDLERS);
		UsergiftActions.register(HANDLERS);
		CanResCollectActions.register(HANDLERS);
		CanResVipActions.register(HANDLERS);
		CanResCommentActions.register(HANDLERS);
		CanUserShareActions.register(HANDLERS);
		UserOperateActions.register(HANDLERS);
		CanMenuInfoActions.register(HANDLERS);
		CanDishCommentActions.register(HANDLERS);
		CanDishesOrderActions.register(HANDLERS);
		CanResApplyActions.register(HANDLERS);
		UserRelationActions.register(HANDLERS);
		UserDisGroupActions.register(HANDLERS);
		UserDisGroupPublishActions.register(HANDLERS);
		UserDisRelationActions.register(HANDLERS);
		CanShareActions.register(HANDLERS);
		CanOrderActions.register(HANDLERS);
		CanCustomerCallActions.register(HANDLERS);
		GiftActions.register(HANDLERS);
		UsercreditActions.register(HANDLERS);
		CanResComboActions.register(HANDLERS);
		UserNoticeActions.register(HANDLERS);
		FeedbackActions.register(HANDLERS);
	}

	private static StubServer instance;
	private final Store store;

	private StubServer(Store store) {
		this.store = store;
	}

	/**
	 * The running server of this JVM, started on first call: on the port of app.server when it
	 * already names 127.0.0.1:<port>, else on a free port.
	 */
	public static StubServer ensureStarted() {
		String a = System.getProperty("app.server", "");
		return start(a.startsWith("127.0.0.1:") ? Store.parseInt(a.substring(10), 0) : 0);
	}

	/** Starts the server on port (0 = a free one) unless one runs already; sets app.server. */
	public static synchronized StubServer start(int port) {
		synchronized (System.getProperties()) {
			Store store = new Store();
			HttpServer running = (HttpServer) store.st.get("server");
			if (running == null) {
				ExecutorService pool = Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "stubserver");
					t.setDaemon(true);
					return t;
				});
				ServerSocket front;
				// Without it each reply waits for a delayed TCP acknowledgement (about 40 ms).
				if (System.getProperty("sun.net.httpserver.nodelay") == null) System.setProperty("sun.net.httpserver.nodelay", "true");
				try {
					running = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
					front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
				} catch (IOException e) {
					throw new IllegalStateException("stand-in server: port " + port, e);
				}
				running.createContext("/", StubServer::serve);
				running.setExecutor(pool);
				running.start();
				front(front, running.getAddress().getPort(), pool);
				store.st.put("server", running);
				System.setProperty("app.server", "127.0.0.1:" + front.getLocalPort());
				log("listening on " + System.getProperty("app.server"));
			}
			if (instance == null) instance = new StubServer(store);
			return instance;
		}
	}

	/**
	 * The port the app talks to. The JDK server refuses a request line with raw bytes above 0x7F,
	 * which the app sends for the values it leaves unencoded; this front percent-encodes them in
	 * each request line and passes all else through to the JDK server.
	 */
	private static void front(ServerSocket front, int back, ExecutorService pool) {
		pool.execute(() -> {
			while (!front.isClosed()) {
				try {
					Socket c = front.accept(), b = new Socket("127.0.0.1", back);
					pool.execute(() -> relay(c, b, true));
					pool.execute(() -> relay(b, c, false));
				} catch (IOException e) {
					// a failed accept or connect: wait for the next
				}
			}
		});
	}

	private static void relay(Socket from, Socket to, boolean requests) {
		try {
			InputStream in = new BufferedInputStream(from.getInputStream());
			OutputStream out = new BufferedOutputStream(to.getOutputStream());
			to.setTcpNoDelay(true);
			if (!requests) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0; out.flush()) out.write(buf, 0, n);
			} else {
				for (String line; (line = line(in)) != null; out.flush()) {
					StringBuilder sb = new StringBuilder();
					for (char ch : line.toCharArray()) sb.append(ch > 0x7f ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
					out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
					long length = 0;
					for (String h; (h = line(in)) != null;) {
						out.write(h.getBytes(StandardCharsets.ISO_8859_1));
						if (h.toLowerCase().startsWith("content-length:")) length = Long.parseLong(h.substring(15).trim());
						if (h.trim().isEmpty()) break;
					}
					for (; length > 0; length--) out.write(in.read());
				}
				to.shutdownOutput();
				return;
			}
		} catch (IOException | RuntimeException e) {
			// the other side closed
		}
		close(from);
		close(to);
	}

	/** One line with its line end, bytes as Latin-1 chars; null at the end of the stream. */
	private static String line(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int c; (c = in.read()) >= 0;) {
			sb.append((char) c);
			if (c == '\n') return sb.toString();
		}
		return sb.length() > 0 ? sb.toString() : null;
	}

	private static void close(Socket s) {
		try {
			s.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public Store store() {
		return store;
	}

	/** The last verify code "sent" to username (registration, reset, mobile), or null. */
	public String verifyCode(String username) {
		synchronized (store.st) {
			return store.codes().get(username);
		}
	}

	/** The URL query of the last "Action/cmd" request ("null" when it all came in a POST body). */
	public String lastQuery(String actionCmd) {
		synchronized (store.st) {
			return (String) store.st.get("q:" + actionCmd);
		}
	}

	/** Makes a 6-digit code for username, keeps it and logs it (there is no SMS or mail). */
	static String newCode(Store store, String username) {
		String code = String.format("%06d", new Random().nextInt(1000000));
		store.codes().put(username, code);
		log("verify code for " + username + ": " + code);
		return code;
	}

	static void log(String s) {
		System.out.println("[stubserver] " + s);
	}

	/** Runs the server in the foreground: java stubserver.StubServer [port]. */
	public static void main(String[] args) throws InterruptedException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		Thread.sleep(Long.MAX_VALUE);
	}

	private static void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Store store = new Store();
			String host = ex.getRequestHeaders().getFirst("Host");
			Req r = new Req(host != null ? host : System.getProperty("app.server"), store);
			r.addForm(ex.getRequestURI().getRawQuery());
			byte[] body = read(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (path.endsWith("/api")) {
				if (type == null || type.startsWith("application/x-www-form-urlencoded"))
					r.addForm(new String(body, StandardCharsets.ISO_8859_1));
				Map<String, Object> reply;
				synchronized (store.st) {
					store.st.put("q:" + r.p("Action") + "/" + r.p("cmd"), String.valueOf(ex.getRequestURI().getRawQuery()));
					reply = api(r);
				}
				Map<String, Object> envelope = new HashMap<String, Object>();
				envelope.put("Response", reply);
				send(ex, 200, "application/json;charset=UTF-8", json(new StringBuilder(), envelope).toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith("/upload") || path.endsWith("/canMenuUpload")) {
				String reply;
				synchronized (store.st) {
					reply = upload(r, path, type, body);
				}
				send(ex, 200, "application/json;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith("/download")) {
				String name = r.p("filename");
				byte[] file;
				synchronized (store.st) {
					file = store.files().get(name);
				}
				String n = name.toLowerCase();
				send(ex, file == null ? 404 : 200, n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".png") ? "image/png"
						: n.endsWith(".zip") ? "application/zip" : "application/octet-stream", file);
			} else {
				send(ex, 404, "text/plain", null);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static Map<String, Object> api(Req r) {
		String key = r.p("Action") + "/" + r.p("cmd");
		Handler h = HANDLERS.get(key);
		log(key + " " + r.params);
		return h == null ? Req.reply("1", "unknown request") : h.handle(r);
	}

	/** Stores the multipart "upload" part under a fresh uuid ending with the sent name. */
	private static String upload(Req r, String path, String type, byte[] body) {
		int b = type == null ? -1 : type.indexOf("boundary=");
		String name = null;
		byte[] file = null;
		if (b >= 0) {
			String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
			String all = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
				int end = part.indexOf("\r\n\r\n");
				if (end < 0) continue;
				String head = part.substring(0, end), content = part.substring(end + 4);
				if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
				String field = attr(head, "name"), fileName = attr(head, "filename");
				if ("upload".equals(field)) {
					file = content.getBytes(StandardCharsets.ISO_8859_1);
					if (name == null) name = fileName;
				} else if ("name".equals(field)) {
					name = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
				}
			}
		}
		if (file == null) return "{\"result_flag\":\"1\",\"message\":\"no file\"}";
		Store s = r.store;
		String uuid = "u" + (s.files().size() + 1) + "_" + (name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
		s.files().put(uuid, file);
		if (path.endsWith("/canMenuUpload"))
			s.insert("menu_photo", Store.row("res_id", r.p("res_id"), "user_id", r.p("user_id"), "uuid", uuid, "time", Store.now()));
		log("stored " + uuid + " (" + file.length + " bytes)");
		return "{\"uuid\":\"" + uuid + "\"}";
	}

	private static String attr(String head, String attr) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			if (body != null) out.write(body);
		}
	}

	/** Writes maps, lists and scalars (every scalar as a string; null as ""). */
	@SuppressWarnings("unchecked")
	static StringBuilder json(StringBuilder sb, Object o) {
		if (o instanceof Map) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
				json(sb.append(sep), e.getKey()).append(':');
				json(sb, e.getValue());
				sep = ",";
			}
			return sb.append('}');
		}
		if (o instanceof List) {
			sb.append('[');
			String sep = "";
			for (Object e : (List<Object>) o) {
				json(sb.append(sep), e);
				sep = ",";
			}
			return sb.append(']');
		}
		sb.append('"');
		for (char c : String.valueOf(o == null ? "" : o).toCharArray()) {
			if (c == '"' || c == '\\') sb.append('\\').append(c);
			else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
			else sb.append(c);
		}
		return sb.append('"');
	}
}
