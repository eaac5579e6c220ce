package net.ralrivel.edupass.manager.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.FileInputStream;
import java.io.InputStream;

import net.ralrivel.edupass.manager.util.PropertyUtil;
import net.ralrivel.edupass.manager.web.filter.LoginFilter;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The app as web.xml wires it: the DispatcherServlet's context and LoginFilter, on the MariaDB that
 * scripts/db-up.sh prepares. The session is signed in as the seeded admin.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("file:src/main/webapp/WEB-INF/config/edupass-servlet.xml")
public abstract class WebTestSupport {
	@Autowired
	protected WebApplicationContext wac;
	protected MockMvc mvc;
	protected MockHttpSession session;

	@BeforeClass
	public static void loadSettings() throws Exception {
		// PropertyUtil reads ../config/ through Tomcat's class loader; here the same file is read from the webapp.
		try (InputStream in = new FileInputStream("src/main/webapp/WEB-INF/config/edupassServer.properties")) {
			PropertyUtil.getEdupassPro().load(in);
		}
	}

	@Before
	public void signIn() throws Exception {
		LoginFilter filter = new LoginFilter();
		filter.init(null);
		mvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(filter).build();
		session = new MockHttpSession(wac.getServletContext());
		mvc.perform(form("/login.html").param("username", "admin").param("password", "admin123"));
	}

	/** A GET in the signed-in session; the servlet path is set as the container sets it for *.html. */
	protected MockHttpServletRequestBuilder page(String path) {
		return get(path).servletPath(path).session(session);
	}

	protected MockHttpServletRequestBuilder form(String path) {
		return post(path).servletPath(path).session(session);
	}

	protected JSONObject postJson(String path, String json) throws Exception {
		String body = mvc.perform(post(path).servletPath(path).session(session).contentType(MediaType.APPLICATION_JSON)
				.content(json)).andReturn().getResponse().getContentAsString();
		return JSONObject.fromObject(body);
	}

	/** The returnMsg of each item in an answer's data, in order. */
	protected static String codes(JSONObject answer) {
		JSONArray data = answer.getJSONArray("data");
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < data.size(); i++) {
			sb.append(i > 0 ? ", " : "").append(data.getJSONObject(i).get("returnMsg"));
		}
		return sb.append("]").toString();
	}

	protected static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36);
	}
}
