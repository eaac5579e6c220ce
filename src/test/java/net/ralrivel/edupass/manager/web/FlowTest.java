/*
 * Integration tests for the person, importUser and userinfo web flows and for the loginInfo
 * redirect. start() launches a flow, reads the execution key from its redirect, and returns a post
 * that fires the save event for that paused state. Callers add the form fields and perform that
 * post. Results are checked on the search and edit pages and, for one case, through PersonService
 * directly.
 */
package net.ralrivel.edupass.manager.web;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import net.ralrivel.edupass.manager.web.model.entity.Person;
import net.ralrivel.edupass.manager.web.model.entity.TbEUserinfo;
import net.ralrivel.edupass.manager.web.service.PersonService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class FlowTest extends WebTestSupport {
	@Autowired
	private PersonService personService;

	/** Starts the flow at its URL and returns the form post of its paused view state. */
	private MockHttpServletRequestBuilder start(String path, String... query) throws Exception {
		MockHttpServletRequestBuilder launch = page(path);
		// Only one optional name/value pair is used as a launch parameter, such as id to edit an
		// existing record.
		if (query.length > 0) {
			launch.param(query[0], query[1]);
		}
		String paused = mvc.perform(launch).andReturn().getResponse().getRedirectedUrl();
		// The key is everything after "execution=" (10 characters) in the redirect, so a redirect
		// ending in "?execution=X" gives X. The empty _eventId_save parameter fires the save
		// event.
		return form(path).param("execution", paused.substring(paused.indexOf("execution=") + 10)).param("_eventId_save", "");
	}

	@Test
	public void thePersonFlowSavesANewAccount() throws Exception {
		String name = unique("flow");
		mvc.perform(start("/person.html").param("userName", name).param("password", "pw"))
				.andExpect(redirectedUrl("/person/search.html"));
		mvc.perform(page("/person/search.html")).andExpect(model().attribute("persons", hasItem(hasProperty("userName", is(name)))));
		String full = unique("flow") + "@demo-domain.example";
		// Creates the account through the JSON API, then reads its Person from user/edit.html to
		// get an id to edit.
		postJson("/userService.html", "{method:'addOrUpdate',customer:'edupass',data:[{username:'" + full
				+ "',password:'pw',customer:'edupass',status:1}]}");
		Person p = (Person) mvc.perform(page("/user/edit.html").param("customer", "edupass").param("username", full))
				.andReturn().getModelAndView().getModel().get("person");
		// Editing through the flow with that id must keep the same record and leave its status at
		// 1.
		mvc.perform(start("/person.html", "id", p.getId().toString()).param("userName", full).param("password", "pw2"));
		mvc.perform(page("/user/edit.html").param("customer", "edupass").param("username", full))
				.andExpect(model().attribute("person", hasProperty("id", is(p.getId()))))
				.andExpect(model().attribute("person", hasProperty("status", is(1L))));
		// PersonService.save hands back the saved person with its generated id.
		Person saved = new Person();
		saved.setUserName(unique("flow"));
		saved.setPassword("pw");
		assertNotNull(personService.save(saved).getId());
	}

	@Test
	public void loginInfoLandsOnTheAccountList() throws Exception {
		mvc.perform(page("/loginInfo.html")).andExpect(redirectedUrl("/person/search.html"));
	}

	@Test
	public void theImportUserFlowImportsEveryNameOfTheList() throws Exception {
		String a = unique("imp"), b = unique("imp");
		// names and passwords are comma-separated lists that are paired by position.
		mvc.perform(start("/importUser.html").param("names", a + "," + b).param("passwords", "p1,p2"))
				.andExpect(redirectedUrl("/person/search.html"));
		mvc.perform(page("/person/search.html")).andExpect(model().attribute("persons",
				hasItems(hasProperty("userName", is(a)), hasProperty("userName", is(b)))));
		try {
			// Two names with one password makes the flow throw. The exception comes out of
			// perform, and the catch expects it.
			mvc.perform(start("/importUser.html").param("names", unique("imp") + "," + unique("imp")).param("passwords", "p1"));
			fail("an import with a password missing was reported as done");
		} catch (Exception expected) {
		}
	}

	@Test
	public void theUserinfoFlowSavesTheEditedInfo() throws Exception {
		String name = unique("i");
		// Creates the userinfo record with opr add, then looks it up by its full name@domain to
		// get its id.
		postJson("/userInfoService.html", "{opr:'add',customer:'edupass',domain:'demo-domain.example',data:[{username:'" + name
				+ "',operator:'op',status:'1'}]}");
		String full = name + "@demo-domain.example";
		Long id = ((TbEUserinfo) mvc.perform(page("/person/userinfo.html").param("customer", "edupass").param("username", full))
				.andReturn().getModelAndView().getModel().get("entity")).getId();
		// Only mobile is posted, and the flow saves it onto the record loaded by id.
		mvc.perform(start("/userinfo.html", "id", id.toString()).param("mobile", "5555"))
				.andExpect(redirectedUrl("/person/search.html"));
		TbEUserinfo saved = (TbEUserinfo) mvc.perform(page("/person/userinfo.html").param("customer", "edupass").param("username", full))
				.andReturn().getModelAndView().getModel().get("entity");
		assertEquals("5555", saved.getMobile());
	}
}
