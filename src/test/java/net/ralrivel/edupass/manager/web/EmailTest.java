/*
 * Integration tests for the mailbox endpoint edupassEmailServer.html. email() builds each JSON
 * request from a customer, key, domain, method and data. One test walks add, count, search and
 * delete, plus the codes for a non-array body and for a failing mail host. The other test checks
 * that accounts added for a customer with emailOk set also get mailboxes.
 */
package net.ralrivel.edupass.manager.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.ralrivel.edupass.manager.util.PropertyUtil;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

public class EmailTest extends WebTestSupport {

	/**
	 * Arguments are placed inside single quotes without escaping, so they must not contain a
	 * quote.
	 */
	private JSONObject email(String customer, String key, String domain, String method, String data) throws Exception {
		return postJson("/edupassEmailServer.html", "{method:'" + method + "',customer:'" + customer + "',key:'" + key
				+ "',domain:'" + domain + "',data:" + data + "}");
	}

	@Test
	public void mailboxesAreAddedWithEncodedPasswordsCountedSearchedAndDeleted() throws Exception {
		String domain = unique("m") + ".example";
		// olga has no password and comes back under emptyData, while mary, nick and zo are added,
		// hence a count of 3.
		JSONObject added = email("edupass", "edupass-key", domain, "add", "[{username:'mary',password:'pw1',status:1},"
				+ "{username:'nick',password:'pw2',status:1},{username:'olga',status:1},{username:'zo',password:'pw3',status:1}]");
		assertEquals("olga", added.getJSONArray("emptyData").getJSONObject(0).get("username"));
		assertEquals(3, email("edupass", "edupass-key", domain, "count", "{}").get("userCount"));
		JSONObject found = email("edupass", "edupass-key", domain, "search", "{}");
		assertEquals("4", found.get("returnMsg"));
		JSONArray data = found.getJSONArray("data");
		// Search returns usernames as name@domain, and it returns passwords as {SSHA512} hashes,
		// not as the plain text that was sent.
		assertEquals("mary@" + domain, data.getJSONObject(0).get("username"));
		assertTrue(data.getJSONObject(0).getString("password").startsWith("{SSHA512}"));
		assertEquals("3", email("edupass", "edupass-key", domain, "delete", "[{username:'nick'}]").get("returnMsg"));
		assertEquals(2, email("edupass", "edupass-key", domain, "count", "{}").get("userCount"));
		assertEquals("104", email("edupass", "edupass-key", domain, "search", "{username:'nick'}").get("returnMsg"));
		// A single object where an array is expected is refused with 410.
		assertEquals("410", email("edupass", "edupass-key", domain, "add", "{username:'x',password:'pw',status:1}").get("returnMsg"));
		String service = PropertyUtil.getEdupassPro().getProperty("email.host.password");
		// The mail host password setting is changed by replacing /password with /none, so the add
		// fails with 500. The change stays in the properties that PropertyUtil returns until the
		// finally block puts the old value back.
		PropertyUtil.getEdupassPro().setProperty("email.host.password", service.replace("/password", "/none"));
		try {
			assertEquals("500", email("edupass", "edupass-key", domain, "add", "[{username:'lena',password:'pw',status:1}]").get("returnMsg"));
		} finally {
			PropertyUtil.getEdupassPro().setProperty("email.host.password", service);
		}
		// The failed add leaves no mailbox for lena behind.
		assertEquals("104", email("edupass", "edupass-key", domain, "search", "{username:'lena'}").get("returnMsg"));
	}

	@Test
	public void addingAccountsForAnEmailOkCustomerAddsTheirMailboxes() throws Exception {
		String name = unique("mc"), domain = name + ".example";
		// Saves a customer with emailOk "1" and keyword mk, and mk then serves as the key in the
		// calls below.
		mvc.perform(form("/customer/save.html").param("id", "0").param("customer", name).param("name", name)
				.param("groupKey", "default").param("domainName", domain).param("homePage", "http://" + domain + "/")
				.param("keyword", "mk").param("policy", "2").param("status", "1").param("emailOk", "1").param("ips", "10.0.0.1"));
		// One account is added through the key-checked server API and one through
		// userService.html, and each must end up with a mailbox.
		postJson("/edupassUserServer.html", "{method:'add',customer:'" + name + "',key:'mk',domain:'" + domain
				+ "',data:[{username:'pete',password:'pw',status:1}]}");
		postJson("/userService.html", "{method:'add',customer:'" + name + "',domain:'" + domain
				+ "',data:[{username:'quin',password:'pw',status:1}]}");
		assertEquals("4", email(name, "mk", domain, "search", "{username:'pete'}").get("returnMsg"));
		assertEquals("4", email(name, "mk", domain, "search", "{username:'quin'}").get("returnMsg"));
	}
}
