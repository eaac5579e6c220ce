/*
 * Integration tests for sign-in logs. LogProxyJob copies the logs of the serving CAS proxies into
 * tb_e_user_logiclog, and after a sign-in the entry shows on the log and browser-count pages. The
 * job test inserts two CAS rows and injects the proxy properties. It then runs the job twice and
 * counts the stored rows, and it removes the CAS rows afterwards.
 */
package net.ralrivel.edupass.manager.web;

import static org.hamcrest.Matchers.allOf;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.sql.DataSource;

import net.ralrivel.edupass.manager.util.DESUtils;
import net.ralrivel.edupass.manager.web.job.LogProxyJob;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

public class LoginLogTest extends WebTestSupport {
	@Autowired
	private LogProxyJob job;
	@Autowired
	private DataSource dataSource;

	@Test
	public void theJobStoresTheProxyLogOnceAndGoesOnPastAnUnreachableProxy() throws Exception {
		JdbcTemplate db = new JdbcTemplate(dataSource);
		// The SFTP stub as a second serving proxy named localhost, behind one that cannot be reached.
		DESUtils des = new DESUtils("DES_KEY_PLACEHOLDER");
		String[] ips = { "127.0.0.9:18081", "localhost:18081" };
		String[] ports = { des.encrypt("1"), des.encrypt("18022") };
		// Clears rows left from earlier runs, so the counts below start from zero.
		db.update("delete from tb_e_user_logiclog where proxy_server_ip = ?", "localhost");
		try {
			for (int i = 0; i < ips.length; i++) {
				// Status 1 makes each row a serving CAS for the job.
				db.update("insert into tb_e_cas (ip, status, port, user_name, password) values (?, 1, ?, ?, ?)", ips[i], ports[i],
						des.encrypt("proxy"), des.encrypt("proxy-pass"));
			}
			Properties pros = new Properties();
			try (InputStream in = new FileInputStream("src/main/webapp/WEB-INF/config/proxyServer.properties")) {
				pros.load(in);
			}
			// LogProxyJob.init reads this file through Tomcat's class loader.
			ReflectionTestUtils.setField(job, "pros", pros);
			job.doJob();
			String count = "select count(*) from tb_e_user_logiclog where proxy_server_ip = 'localhost'";
			// The stub's log yields six rows, and three of them have the type EdupassLogin.
			assertEquals(Integer.valueOf(6), db.queryForObject(count, Integer.class));
			assertEquals(Integer.valueOf(3), db.queryForObject(count + " and log_type = 'EdupassLogin'", Integer.class));
			// A second run must not store the same entries again, so the count stays at six.
			job.doJob();
			assertEquals(Integer.valueOf(6), db.queryForObject(count, Integer.class));
		} finally {
			// The CAS rows are removed in finally, so later tests that take the first serving CAS
			// do not pick them up.
			for (String ip : ips) {
				db.update("delete from tb_e_cas where ip = ?", ip);
			}
		}
	}

	@Test
	public void aSignInShowsOnTheLogPageAndInTheBrowserCount() throws Exception {
		String agent = unique("agent");
		// A unique User-Agent lets the test find this sign-in among all the others.
		mvc.perform(form("/login.html").param("username", "admin").param("password", "admin123").header("User-Agent", agent));
		mvc.perform(page("/log/userLogInfo.html"))
				.andExpect(model().attribute("list", hasItem(allOf(hasProperty("username", is("admin")), hasProperty("userAgent", is(agent))))));
		// The browser count is checked once filtered by domain and once unfiltered, and both times
		// the new agent must count exactly once.
		mvc.perform(page("/log/browerInfo.html").param("domain", "demo-domain.example"))
				.andExpect(model().attribute("list", hasItem(allOf(hasProperty("browerType", is(agent)),
						hasProperty("domain", is("demo-domain.example")), hasProperty("statNum", is(1L))))));
		mvc.perform(page("/log/browerInfo.html"))
				.andExpect(model().attribute("list", hasItem(allOf(hasProperty("browerType", is(agent)), hasProperty("statNum", is(1L))))));
	}
}
