/*
 * Integration tests for customer groups and customers, run through WebTestSupport's mvc, postJson,
 * page, form and unique helpers. Groups are added and renamed through the customerService.html
 * JSON endpoint. Customers are saved, edited and listed through their pages. The tests then check
 * that the domain on the serving CAS proxy follows the customer's status. The proxy helper asks
 * the first serving CAS's manage_domain.jsp directly over HTTP, and CasService.check compares the
 * proxy with the database. Names come from unique(), so repeated runs do not collide with earlier
 * rows.
 */
package net.ralrivel.edupass.manager.web;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.edupass.manager.web.model.entity.TbECas;
import net.ralrivel.edupass.manager.web.model.entity.TbECustomer;
import net.ralrivel.edupass.manager.web.model.entity.TbEGroup;
import net.ralrivel.edupass.manager.web.service.CasService;
import net.sf.json.JSONObject;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;

public class CustomerTest extends WebTestSupport {
	@Autowired
	private CasService casService;

	@Test
	public void aGroupIsAddedRenamedAndListed() throws Exception {
		String key = unique("g");
		// The endpoint answers returnMsg "1" to a good addGroup and "2" to a good updateGroup.
		assertEquals("1", postJson("/customerService.html",
				"{opr:'addGroup',data:{group:'" + key + "',groupName:'" + key + "'}}").get("returnMsg"));
		TbEGroup g = groups(key).get(0);
		// The new name holds a single quote inside a double-quoted JSON string, so quoting must
		// survive the update and the later search.
		assertEquals("2", postJson("/customerService.html", "{opr:'updateGroup',data:{group:'" + key + "',groupName:\""
				+ key + "-re'named\",id:" + g.getId() + "}}").get("returnMsg"));
		assertEquals(key + "-re'named", groups(key + "-re'named").get(0).getGroupName());
		// A search by the old key still finds the renamed group, because groupSearch.html matches
		// part of a name and not the whole name.
		assertEquals(key + "-re'named", groups(key).get(0).getGroupName());
		// An empty opr is refused with returnMsg "412".
		assertEquals("412", postJson("/customerService.html", "{opr:'',data:{group:'x'}}").get("returnMsg"));
	}

	@Test
	public void aSavedCustomerIsListedWithItsGroupAndItsDomainFollowsItsStatusOnTheProxy() throws Exception {
		String name = unique("c");
		// The blank form carries a customer with id 0, which is the id that the save helper then
		// posts to create a row.
		mvc.perform(page("/customer/customerOpr.html")).andExpect(view().name("customer/customerOpr"))
				.andExpect(model().attribute("customer", hasProperty("id", is(0L))));
		// Saving with two IPs and status "1" must list two rows for this customer, one for each
		// IP.
		save(name, "0", "1", "10.0.0.1", "10.0.0.2");
		List<TbECustomer> mine = new ArrayList<TbECustomer>();
		for (TbECustomer c : listed("/customer/customerSearch.html")) {
			if (name.equals(c.getCustomer())) {
				mine.add(c);
				// The groupKey "default" is listed under its display name.
				assertEquals("默认分组", c.getGroupKey());
			}
		}
		assertEquals(2, mine.size());
		// After the save, the proxy holds the domain with the customer's home page, query string
		// included, as its url.
		JSONObject held = proxy("check", name + ".example");
		assertEquals("http://" + name + ".example/?a=1&b=2", JSONObject.fromObject(held.get("data")).get("url"));
		String ip = casService.searchServingCas().get(0).getIp();
		String mismatch = "IP=" + ip + "服务器上客户domain=" + name + ".example信息不一致";
		Map<String, Object> checked = new HashMap<String, Object>();
		// While the proxy matches the database, check reports no mismatch for this domain.
		casService.check(ip, checked);
		assertFalse(String.valueOf(checked.get("errorCustomer")).contains(mismatch));
		// The domain on the proxy is overwritten with another url, so the next check must report
		// the mismatch message.
		proxy("add", name + ".example&key=k&url=http://elsewhere.example/");
		checked.clear();
		casService.check(ip, checked);
		assertTrue(String.valueOf(checked.get("errorCustomer")).contains(mismatch));

		Long id = mine.get(0).getId();
		mvc.perform(page("/customer/edit.html").param("id", id.toString()))
				.andExpect(view().name("customer/customerOpr")).andExpect(model().attribute("customer", hasProperty("id", is(id))));
		// Re-saving with status "0" and one IP removes the domain from the proxy, so the proxy
		// answers result "fail".
		save(name, id.toString(), "0", "10.0.0.1");
		assertEquals("fail", proxy("check", name + ".example").get("result"));
	}

	@Test
	public void anUnreachableProxyIsReportedAsRefused() {
		TbECustomer c = new TbECustomer(null, "default", "x", "k", "x", "x.example", "http://x.example/", "10.0.0.1", 2, "1", 0);
		Map<String, Object> m = casService.linkCustomerToCas(Arrays.asList(new TbECas("127.0.0.1:1", 1, null, null, null)),
				Collections.singletonList(c));
		assertEquals("cas_refused", m.get("returnMsg"));
	}

	/**
	 * Posts the customer form, where id "0" creates a row and an existing id edits it. ips is sent
	 * as a repeated parameter, and the search view must then list the customer.
	 */
	private void save(String name, String id, String status, String... ips) throws Exception {
		mvc.perform(form("/customer/save.html").param("id", id).param("customer", name).param("name", name)
				.param("groupKey", "default").param("domainName", name + ".example").param("homePage", "http://" + name + ".example/?a=1&b=2")
				.param("keyword", "k").param("policy", "2").param("status", status).param("emailOk", "0").param("ips", ips))
				.andExpect(view().name("customer/searchOpr"))
				.andExpect(model().attribute("list", hasItem(hasProperty("customer", is(name)))));
	}

	@SuppressWarnings("unchecked")
	private List<TbECustomer> listed(String path) throws Exception {
		ModelAndView mv = mvc.perform(page(path)).andReturn().getModelAndView();
		return (List<TbECustomer>) mv.getModel().get("list");
	}

	@SuppressWarnings("unchecked")
	private List<TbEGroup> groups(String name) throws Exception {
		ModelAndView mv = mvc.perform(page("/customer/groupSearch.html").param("groupName", name)).andReturn().getModelAndView();
		List<TbEGroup> list = (List<TbEGroup>) mv.getModel().get("list");
		assertTrue(list.size() > 0);
		return list;
	}

	/** Asks the serving CAS proxy (the stub that stubs/cas-proxy.sql registers) directly. */
	private JSONObject proxy(String method, String domain) throws Exception {
		// Takes the first serving CAS, which is the same one the test passes to casService.check.
		String ip = casService.searchServingCas().get(0).getIp();
		try (CloseableHttpClient client = HttpClients.createDefault()) {
			return JSONObject.fromObject(client.execute(new HttpGet("http://" + ip
					+ "/edupass_proxy/manage_domain.jsp?method=" + method + "&domain=" + domain), new BasicResponseHandler()));
		}
	}
}
