/*
 * Tests HttpUtil.get against a local JDK HttpServer. The handler records the raw query of each
 * request and answers with the status and body the test sets beforehand. A test therefore assigns
 * status and body, calls get, then inspects query and the returned text.
 */
package com.eldebex.imfanliao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

	private HttpServer server;
	private String query;
	private int status;
	private String body;

	@Before
	public void startServer() throws Exception {
		// Port 0 takes a free port, and url reads back the one actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app_api/api", (HttpExchange exchange) -> {
			query = exchange.getRequestURI().getRawQuery();
			// The body is sent as UTF-8, with the byte count as Content-Length, so it must be set
			// before each request.
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/app_api/api";
	}

	@Test
	public void getSendsParametersWithSignAndReturnsBody() throws Exception {
		status = 200;
		body = "{\"Response\":{\"result_flag\":0}}";
		String reply = HttpUtil.get(url(), "Action=user&cmd=login&username=a%20b");
		assertEquals(body, reply);
		// The parameters are sent as given, still percent-encoded, with a sign parameter appended
		// last.
		assertTrue(query, query.startsWith("Action=user&cmd=login&username=a%20b&sign="));
		String sign = query.substring(query.indexOf("&sign=") + 6);
		// The sign is 32 characters long.
		assertEquals(32, sign.length());
		// The same parameters in another order sign alike; other values sign otherwise.
		HttpUtil.get(url(), "username=a%20b&cmd=login&Action=user");
		// The same parameters in another order produce the same sign.
		assertTrue(query.endsWith("&sign=" + sign));
		HttpUtil.get(url(), "Action=user&cmd=login&username=c");
		assertTrue(!query.endsWith("&sign=" + sign));
	}

	@Test
	public void getReturnsBodyOfErrorReply() throws Exception {
		status = 500;
		body = "server error";
		// A 500 reply still returns its body instead of throwing.
		assertEquals("server error", HttpUtil.get(url(), "Action=user&cmd=login"));
	}
}
