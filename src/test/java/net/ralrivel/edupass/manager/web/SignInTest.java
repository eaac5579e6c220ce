/*
 * Integration tests for sign-in through login.html, which answers with JSON returnMsg 4 on success
 * and 0 otherwise. The tests also cover signing out, pages opened without a session, and saving a
 * back-office account through usersys/save.html and then signing in with it.
 */
package net.ralrivel.edupass.manager.web;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SignInTest extends WebTestSupport {

	@Test
	public void signInIsAcceptedWithThePasswordAndRefusedWithout() throws Exception {
		mvc.perform(form("/login.html").param("username", "admin").param("password", "admin123"))
				.andExpect(jsonPath("$.returnMsg").value(4));
		mvc.perform(form("/login.html").param("username", "admin").param("password", "wrong"))
				.andExpect(jsonPath("$.returnMsg").value(0));
		// An unknown user name gives the same 0 as a wrong password.
		mvc.perform(form("/login.html").param("username", "nobody").param("password", "admin123"))
				.andExpect(jsonPath("$.returnMsg").value(0));
		// login.html accepts only POST, and a GET gets 405.
		mvc.perform(page("/login.html").param("username", "admin").param("password", "admin123"))
				.andExpect(status().isMethodNotAllowed());
	}

	@Test
	public void signingOutLandsOnTheSignInPage() throws Exception {
		mvc.perform(page("/loginOut.html")).andExpect(forwardedUrl("/index.jsp"));
	}

	@Test
	public void aPageWithoutSessionLandsOnTheSignInPage() throws Exception {
		// A fresh session holds no signed-in user, so the guarded page forwards to index.jsp.
		session = new MockHttpSession(wac.getServletContext());
		mvc.perform(page("/usersys/searchUser.html")).andExpect(forwardedUrl("/index.jsp"));
	}

	@Test
	public void aSavedBackOfficeAccountIsListedAndCanSignIn() throws Exception {
		String name = unique("ops");
		mvc.perform(form("/usersys/save.html").param("userName", name).param("password", "secret")
				.param("customer", "edupass").param("roleType", "1").param("status", "1"))
				.andExpect(view().name("usersys/searchUser"))
				.andExpect(model().attribute("dataList", hasItem(hasProperty("userName", is(name)))));
		// The saved account must pass the password check at login, which compares the encoded form
		// of "secret" with the stored value.
		mvc.perform(form("/login.html").param("username", name).param("password", "secret"))
				.andExpect(jsonPath("$.returnMsg").value(4));
		// usersys/save.html also refuses GET.
		mvc.perform(page("/usersys/save.html").param("userName", unique("ops")).param("password", "secret"))
				.andExpect(status().isMethodNotAllowed());
	}
}
