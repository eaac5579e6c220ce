/*
 * Integration tests for the account JSON APIs. edupassUserServer.html and
 * edupassPasswordServer.html are called with the customer key, and userService.html without one.
 * server() adds the fixed CUSTOMER fields to a method and its data. The tests cover the codes for
 * add, update, delete, search and count, the codes for each item in a batch, the refusal of bad
 * requests, and encoded passwords. They also check that secrets stay out of stdout, that
 * checkEdupass.html posts through a local HTTP server, and that the account pages show the
 * accounts.
 */
package net.ralrivel.edupass.manager.web;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import net.ralrivel.edupass.manager.util.PropertyUtil;
import net.ralrivel.edupass.manager.util.StrUtils;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.util.StreamUtils;

import com.sun.net.httpserver.HttpServer;

public class UserAccountTest extends WebTestSupport {
	/**
	 * Short usernames sent with this domain come back as name@demo-domain.example.
	 */
	private static final String CUSTOMER = "customer:'edupass',key:'edupass-key',domain:'demo-domain.example'";

	private JSONObject server(String path, String method, String data) throws Exception {
		return postJson(path, "{method:'" + method + "'," + CUSTOMER + ",data:" + data + "}");
	}

	@Test
	public void accountsAreAddedSearchedUpdatedReadBackDeletedAndCounted() throws Exception {
		String a = unique("a"), b = unique("b");
		// The codes seen here are "1" for add, "2" for update, "3" for delete, "4" for found and
		// "104" for not found.
		assertEquals("1", server("/edupassUserServer.html", "add",
				"[{username:'" + a + "',password:'pw',status:1},{username:'" + b + "',password:'pw',status:1}]").get("returnMsg"));
		JSONObject found = server("/edupassUserServer.html", "search", "{username:'" + a + "'}");
		assertEquals("4", found.get("returnMsg"));
		assertEquals(a + "@demo-domain.example", found.getJSONArray("data").getJSONObject(0).get("username"));
		assertEquals("2", server("/edupassUserServer.html", "update", "[{username:'" + a + "',password:'new-pw'}]").get("returnMsg"));
		JSONObject pw = server("/edupassPasswordServer.html", "search", "{username:'" + a + "'}");
		// The password API returns the password in plain text as it was set by update.
		assertEquals("new-pw", pw.getJSONObject("data").get("password"));
		assertEquals("3", server("/edupassUserServer.html", "delete", "[{username:'" + b + "'}]").get("returnMsg"));
		// count takes a username filter, so it gives 1 for the kept account and 0 for the deleted
		// one.
		assertEquals(1, server("/edupassUserServer.html", "count", "{username:'" + a + "'}").get("userCount"));
		assertEquals(0, server("/edupassUserServer.html", "count", "{username:'" + b + "'}").get("userCount"));
		assertEquals("104", server("/edupassPasswordServer.html", "search", "{username:'" + b + "'}").get("returnMsg"));
	}

	@Test
	public void eachFailedItemIsReportedAndTheRestIsSaved() throws Exception {
		String a = unique("a"), c = unique("c");
		// Adds a first, so the batch below contains a duplicate of it.
		server("/edupassUserServer.html", "add", "[{username:'" + a + "',password:'pw',status:1}]");
		// The batch holds a duplicate of a, an item without a password, c twice and one fresh
		// name. The whole batch answers 110 with okNum 1 and one code for each item.
		JSONObject r = server("/edupassUserServer.html", "add", "[{username:'" + a + "',password:'pw',status:1},{username:'x',status:1},"
				+ "{username:'" + c + "',password:'pw',status:1},{username:'" + c + "',password:'pw',status:1},{username:'" + unique("d")
				+ "',password:'pw',status:1}]");
		assertEquals("110", r.get("returnMsg"));
		assertEquals(1, r.get("okNum"));
		assertEquals("[412, 103, 103, 100, 1]", codes(r));
		// Updating an existing name and an unknown one answers 210, with code 104 for the unknown
		// name.
		r = server("/edupassUserServer.html", "update", "[{username:'" + a + "',status:0},{username:'" + unique("none") + "',status:0}]");
		assertEquals("210", r.get("returnMsg"));
		assertEquals("[104, 2]", codes(r));
	}

	@Test
	public void theServerApiRefusesABadKeyMethodFieldOrBody() throws Exception {
		// The codes are 403 for a wrong key, 405 for an unknown method, 404 for an unexpected
		// field and 415 for a body that is not JSON.
		assertEquals("403", postJson("/edupassUserServer.html",
				"{method:'count',customer:'edupass',key:'wrong',domain:'demo-domain.example',data:{}}").get("returnMsg"));
		assertEquals("405", server("/edupassUserServer.html", "rename", "{}").get("returnMsg"));
		assertEquals("404", postJson("/edupassUserServer.html", "{method:'count'," + CUSTOMER + ",data:{},extra:1}").get("returnMsg"));
		assertEquals("415", postJson("/edupassUserServer.html", "not json").get("returnMsg"));
	}

	@Test
	public void userServiceAddsUpdatesSearchesAndDeletes() throws Exception {
		String a = unique("a"), b = unique("b");
		// userService.html is called with customer and domain only, without a key.
		String head = "customer:'edupass',domain:'demo-domain.example'";
		assertEquals("1", postJson("/userService.html", "{method:'add'," + head + ",data:[{username:'" + a + "',password:'pw',status:1},"
				+ "{username:'" + b + "',password:'pw',status:1}]}").get("returnMsg"));
		assertEquals("2", postJson("/userService.html", "{method:'update'," + head + ",data:[{username:'" + a + "',status:0}]}").get("returnMsg"));
		JSONObject r = postJson("/userService.html", "{method:'search'," + head + ",data:{username:'" + a + "'}}");
		assertEquals(0, r.getJSONArray("data").getJSONObject(0).get("status"));
		assertEquals("3", postJson("/userService.html", "{method:'delete'," + head + ",data:[{username:'" + b + "'}]}").get("returnMsg"));
		// addOrUpdate takes full name@domain usernames and a customer in each item, with no domain
		// field at the top.
		assertEquals("1", postJson("/userService.html", "{method:'addOrUpdate',customer:'edupass',data:[{username:'" + unique("c")
				+ "@demo-domain.example',password:'pw',customer:'edupass',status:1}]}").get("returnMsg"));
		// An empty method is refused with 412.
		assertEquals("412", postJson("/userService.html", "{method:'',customer:'edupass',data:[]}").get("returnMsg"));
	}

	@Test
	public void addOrUpdateStoresThePasswordEncodedAndADomainSearchNeedsNoName() throws Exception {
		// The quote in the name is carried inside double-quoted JSON strings, so quoting must
		// survive both the store and the search.
		String c = unique("o'c") + "@demo-domain.example";
		String item = "{username:\"" + c + "\",password:'pw',customer:'edupass',status:1";
		String search = "{method:'search',customer:'edupass',data:{username:\"" + c + "\"}}";
		postJson("/userService.html", "{method:'addOrUpdate',customer:'edupass',data:[" + item + "}]}");
		JSONObject found = postJson("/userService.html", search).getJSONArray("data").getJSONObject(0);
		// The password is stored in the strPasswordEncoder form, the same encoder that back-office
		// login compares with.
		assertEquals(StrUtils.strPasswordEncoder("pw"), found.get("password"));
		// Sending the found id makes addOrUpdate update that row, so the status becomes 0.
		postJson("/userService.html", "{method:'addOrUpdate',customer:'edupass',data:[" + item.replace("status:1", "status:0")
				+ ",id:" + found.get("id") + "}]}");
		assertEquals(0, postJson("/userService.html", search).getJSONArray("data").getJSONObject(0).get("status"));
		// A search with a domain and empty data still answers "4".
		assertEquals("4", postJson("/userService.html", "{method:'search',customer:'edupass',domain:'demo-domain.example',data:{}}")
				.get("returnMsg"));
	}

	@Test
	public void passwordsAndKeysStayOutOfTheLog() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// System.out is captured only while both adds run, and the old stream is restored in
		// finally.
		System.setOut(new PrintStream(log, true));
		try {
			server("/edupassUserServer.html", "add", "[{username:'" + unique("a") + "',password:'pw-in-log',status:1}]");
			postJson("/userService.html", "{method:'add',customer:'edupass',domain:'demo-domain.example',data:[{username:'"
					+ unique("a") + "',password:'pw-in-log',status:1}]}");
		} finally {
			System.setOut(out);
		}
		// Neither the password nor the customer key may appear in what was printed.
		assertFalse(log.toString().contains("pw-in-log"));
		assertFalse(log.toString().contains("edupass-key"));
	}

	@Test
	public void checkEdupassPostsToTheUserServiceThatTheSettingNames() throws Exception {
		// The setting's address answers through this app's userService.html.
		HttpServer app = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Each request the server receives is replayed into userService.html through mvc with the
		// test's session, and the answer is sent back with status 200.
		app.createContext("/", ex -> {
			try {
				byte[] body = mvc.perform(post("/userService.html").servletPath("/userService.html").session(session)
						.content(StreamUtils.copyToByteArray(ex.getRequestBody()))).andReturn().getResponse().getContentAsByteArray();
				ex.sendResponseHeaders(200, body.length);
				try (OutputStream os = ex.getResponseBody()) {
					os.write(body);
				}
			} catch (Exception e) {
				// The handler cannot throw checked exceptions, so failures are wrapped.
				throw new RuntimeException(e);
			}
		});
		app.start();
		try {
			// The server was bound to port 0, which picks a free port, and that port is read back
			// here for the address that checkEdupass.html posts to.
			PropertyUtil.getEdupassPro().setProperty("edupass.manager.url", "http://127.0.0.1:" + app.getAddress().getPort());
			String name = unique("check");
			// add takes a bare name, while search then needs the name@domain form.
			String added = mvc.perform(page("/checkEdupass.html").param("opr", "add").param("username", name)).andReturn()
					.getResponse().getContentAsString(StandardCharsets.UTF_8);
			assertEquals("1", JSONObject.fromObject(added).get("returnMsg"));
			String found = mvc.perform(page("/checkEdupass.html").param("opr", "search").param("username", name + "@demo-domain.example"))
					.andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
			assertEquals("4", JSONObject.fromObject(found).get("returnMsg"));
		} finally {
			// stop(0) closes the server without waiting for open exchanges.
			app.stop(0);
		}
	}

	@Test
	public void theAccountPagesShowTheAccounts() throws Exception {
		// The quote in the name is carried through double-quoted JSON and through the page
		// parameters.
		String a = unique("o'a");
		server("/edupassUserServer.html", "add", "[{username:\"" + a + "\",password:'pw',status:1}]");
		mvc.perform(page("/person/searchUser.html").param("customer", "edupass").param("userName", a))
				.andExpect(model().attribute("persons", hasItem(hasProperty("userName", is(a + "@demo-domain.example")))));
		// user/edit.html splits name@domain into the userName and domain of the person.
		mvc.perform(page("/user/edit.html").param("customer", "edupass").param("username", a + "@demo-domain.example"))
				.andExpect(model().attribute("person", hasProperty("userName", is(a))))
				.andExpect(model().attribute("person", hasProperty("domain", is("demo-domain.example"))));
		// For an unknown name the page still fills the domain from the given username.
		mvc.perform(page("/user/edit.html").param("customer", "edupass").param("username", unique("none") + "@demo-domain.example"))
				.andExpect(model().attribute("person", hasProperty("domain", is("demo-domain.example"))));
	}
}
