/*
 * Exercises the user-info JSON endpoints and the user-info pages end to end through the signed-in
 * MockMvc that WebTestSupport builds. server and service each wrap an operation name and a raw
 * JSON data fragment in a request body with fixed customer and domain fields, and post it. Each
 * test then checks the returnMsg codes and fields of the parsed answer. Every username comes from
 * unique, so repeated runs against the same database don't collide.
 */
package net.ralrivel.edupass.manager.web;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import net.sf.json.JSONObject;

import org.junit.Test;

public class UserInfoTest extends WebTestSupport {
	private static final String DOMAIN = "demo-domain.example";

	/**
	 * data is pasted in unquoted, so it must already be a JSON array or object; unlike service,
	 * this body also carries the key field.
	 */
	private JSONObject server(String method, String data) throws Exception {
		return postJson("/edupassUserinfoServer.html", "{method:'" + method
				+ "',customer:'edupass',key:'edupass-key',domain:'" + DOMAIN + "',data:" + data + "}");
	}

	private JSONObject service(String opr, String data) throws Exception {
		return postJson("/userInfoService.html", "{opr:'" + opr + "',customer:'edupass',domain:'" + DOMAIN + "',data:" + data + "}");
	}

	@Test
	public void userInfoIsAddedUpdatedSearchedCountedAndDeleted() throws Exception {
		String a = unique("i"), b = unique("i");
		// a is added with mobile 111 so that the later search can show the update's 222 replacing
		// it.
		assertEquals("1", server("add", "[{username:'" + a + "',operator:'op',status:'1',mobile:'111'},"
				+ "{username:'" + b + "',operator:'op',status:'1'}]").get("returnMsg"));
		assertEquals("2", server("update", "[{username:'" + a + "',mobile:'222'}]").get("returnMsg"));
		JSONObject found = server("search", "{username:'" + a + "'}");
		assertEquals("4", found.get("returnMsg"));
		assertEquals("222", found.getJSONArray("data").getJSONObject(0).get("mobile"));
		assertEquals(1, server("count", "{username:'" + b + "',status:'1'}").get("userCount"));
		// The test expects b, after delete, to be counted under status 2 and no longer under
		// status 1, rather than to vanish from the count.
		assertEquals("3", server("delete", "[{username:'" + b + "'}]").get("returnMsg"));
		assertEquals(0, server("count", "{username:'" + b + "',status:'1'}").get("userCount"));
		assertEquals(1, server("count", "{username:'" + b + "',status:'2'}").get("userCount"));
	}

	@Test
	public void badItemsAreReportedWithTheirCodes() throws Exception {
		String a = unique("i"), c = unique("i");
		server("add", "[{username:'" + a + "',operator:'op',status:'1'}]");
		// Item codes are compared by position: x without an operator gives 412, both copies of c
		// give 103, and the already-added a gives 100. The whole batch answers 110.
		JSONObject r = server("add", "[{username:'x',status:'1'},{username:'" + c + "',operator:'op',status:'1'},"
				+ "{username:'" + c + "',operator:'op',status:'1'},{username:'" + a + "',operator:'op',status:'1'}]");
		assertEquals("110", r.get("returnMsg"));
		assertEquals("[412, 103, 103, 100]", codes(r));
		// An unknown username gives 411 and the unlisted field shoeSize on the existing a gives
		// 104, for an overall 210.
		r = server("update", "[{username:'" + unique("none") + "',mobile:'1'},{username:'" + a + "',shoeSize:'9'}]");
		assertEquals("210", r.get("returnMsg"));
		assertEquals("[411, 104]", codes(r));
	}

	@Test
	public void userInfoServiceAddsUpdatesSavesSeveralAndSearches() throws Exception {
		String a = unique("i"), b = unique("i"), c = unique("i");
		assertEquals("1", service("add", "[{username:'" + a + "',operator:'op',status:'1'}]").get("returnMsg"));
		assertEquals("2", service("update", "[{username:'" + a + "',qq:'123'}]").get("returnMsg"));
		assertEquals("1", service("addOrUpdate", "[{username:'" + b + "'},{username:'" + c + "'}]").get("returnMsg"));
		JSONObject found = service("search", "{username:'" + c + "'}");
		// The stored userName is the given name joined to DOMAIN with @.
		assertEquals(c + "@" + DOMAIN, found.getJSONArray("data").getJSONObject(0).get("userName"));
		assertEquals("123", service("search", "{username:'" + a + "'}").getJSONArray("data").getJSONObject(0).get("qq"));
		// With an empty username in the middle, the answer is 412 and its data holds the rejected
		// item, identified here by qq 1.
		JSONObject r = service("addOrUpdate", "[{username:'" + unique("i") + "'},{username:'',qq:'1'},{username:'" + unique("i") + "'}]");
		assertEquals("412", r.get("returnMsg"));
		assertEquals("1", r.getJSONArray("data").getJSONObject(0).get("qq"));
	}

	@Test
	public void thePagesShowAndSaveAUsersInfo() throws Exception {
		// The apostrophe sends a quote character through the page and form parameters.
		String name = unique("o'i") + "@" + DOMAIN;
		// A name that has not been saved yet still gets an entity, with a null id.
		mvc.perform(page("/person/userinfo.html").param("customer", "edupass").param("username", name))
				.andExpect(model().attribute("entity", hasProperty("id", nullValue())));
		mvc.perform(form("/userinfo/save.html").param("customer", "edupass").param("userName", name).param("mobile", "1")
				.param("status", "1")).andExpect(view().name("userinfo/save"));
		// Saving the same name again with mobile 2 is expected to update that record, as the next
		// page check shows.
		mvc.perform(form("/userinfo/save.html").param("customer", "edupass").param("userName", name).param("mobile", "2")
				.param("status", "1"));
		mvc.perform(page("/person/userinfo.html").param("customer", "edupass").param("username", name))
				.andExpect(model().attribute("entity", hasProperty("mobile", is("2"))));
		// A page size of 100000 keeps the new name on the one page returned, whatever other rows
		// exist.
		mvc.perform(page("/userinfo/searchUserinfo.html").param("pageSize", "100000"))
				.andExpect(model().attribute("dataList", hasItem(hasProperty("userName", is(name)))));
	}
}
