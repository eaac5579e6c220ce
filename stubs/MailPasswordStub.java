/*
 * Stand-in for the mail password service named by email.host.password, for running and testing
 * edupass manager on one machine. GET /password?pwd=... answers the password encoded as a mail
 * server stores it: {SSHA512} and the Base64 of SHA-512(password + salt) followed by an 8-byte
 * random salt. Run: java stubs/MailPasswordStub.java [port] (default 18082).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

public class MailPasswordStub {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18082;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/password", MailPasswordStub::handle);
		server.start();
		System.out.println("mail password stub on 127.0.0.1:" + port);
	}

	private static void handle(HttpExchange ex) throws java.io.IOException {
		String pwd = null;
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			if (pair.startsWith("pwd=")) {
				pwd = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
			}
		}
		int status = 200;
		String body;
		if (pwd == null || pwd.isEmpty()) {
			status = 400;
			body = "missing pwd";
		} else {
			try {
				byte[] salt = new byte[8];
				new SecureRandom().nextBytes(salt);
				MessageDigest sha = MessageDigest.getInstance("SHA-512");
				sha.update(pwd.getBytes(StandardCharsets.UTF_8));
				sha.update(salt);
				byte[] digest = sha.digest();
				byte[] all = new byte[digest.length + salt.length];
				System.arraycopy(digest, 0, all, 0, digest.length);
				System.arraycopy(salt, 0, all, digest.length, salt.length);
				body = "{SSHA512}" + Base64.getEncoder().encodeToString(all);
			} catch (Exception e) {
				status = 500;
				body = e.toString();
			}
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain;charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}
}
