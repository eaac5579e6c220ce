/*
 * Stand-in for a CAS proxy server's edupass_proxy/manage_domain.jsp, for running and testing
 * edupass manager on one machine. It holds the customers' domains in memory and answers the
 * methods that CasServiceImpl sends: add, moveCustomer, clearCustomer, check, findCustomer, and a
 * bare GET. Run: java stubs/CasProxyStub.java [port] (default 18081); stubs/cas-proxy.sql points
 * the app at it.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class CasProxyStub {
	/** domain -> {domain, url, key} */
	private static final Map<String, Map<String, String>> domains = new TreeMap<>();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18081;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/edupass_proxy/manage_domain.jsp", CasProxyStub::handle);
		server.start();
		System.out.println("CAS proxy stub on 127.0.0.1:" + port);
	}

	private static void handle(HttpExchange ex) throws java.io.IOException {
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		String method = q.getOrDefault("method", "");
		String domain = q.get("domain");
		String body;
		synchronized (domains) {
			switch (method) {
			case "":
				body = answer(true, quote("edupass_proxy"));
				break;
			case "add":
				Map<String, String> c = new TreeMap<>();
				c.put("domain", domain);
				c.put("url", q.getOrDefault("url", ""));
				c.put("key", q.getOrDefault("key", ""));
				domains.put(domain, c);
				body = answer(true, quote("added " + domain));
				break;
			case "moveCustomer":
				body = domains.remove(domain) != null ? answer(true, quote("removed " + domain))
						: answer(false, quote("no customer " + domain));
				break;
			case "clearCustomer":
				domains.clear();
				body = answer(true, quote("cleared"));
				break;
			case "check":
				body = domains.containsKey(domain) ? answer(true, object(domains.get(domain)))
						: answer(false, quote("no customer " + domain));
				break;
			case "findCustomer":
				StringBuilder sb = new StringBuilder("[");
				for (Map<String, String> d : domains.values()) {
					sb.append(sb.length() > 1 ? "," : "").append(object(d));
				}
				body = answer(true, sb.append("]").toString());
				break;
			default:
				body = answer(false, quote("unknown method " + method));
			}
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw == null) {
			return q;
		}
		for (String pair : raw.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				q.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
			}
		}
		return q;
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private static String answer(boolean ok, String data) {
		return "{\"result\":" + quote(ok ? "success" : "fail") + ",\"data\":" + data + "}";
	}

	private static String object(Map<String, String> m) {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, String> e : m.entrySet()) {
			sb.append(sb.length() > 1 ? "," : "").append(quote(e.getKey())).append(':').append(quote(e.getValue()));
		}
		return sb.append('}').toString();
	}

	private static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char ch : String.valueOf(s).toCharArray()) {
			if (ch == '"' || ch == '\\') {
				sb.append('\\').append(ch);
			} else if (ch < 0x20) {
				sb.append(String.format("\\u%04x", (int) ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.append('"').toString();
	}
}
