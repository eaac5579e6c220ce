/*
 * Servlet filter that gates page requests on whether the session holds a logged-in user under
 * Constants.SESSION_USER. Without a user, any .html or .jsp path outside the open set is forwarded
 * to /index.jsp, and other paths such as static files pass through. With a user, the login-success
 * page is forwarded to /manage.jsp, and the logout page ends the session and forwards to
 * /index.jsp. Every other request, and any case where a forward throws, continues down the chain.
 */
package net.ralrivel.edupass.manager.web.filter;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.ralrivel.edupass.manager.util.Constants;
import net.ralrivel.edupass.manager.util.StrUtils;

/**
 * 后台处理用户的身份的过滤器
 */
public class LoginFilter implements Filter {
	/**
	 * Servlet paths reachable without a login, filled once in init; static, so it is shared by
	 * every instance of this filter.
	 */
	private static Set<String> setControl = new HashSet<String>();

	public void destroy() {
	}

	public void doFilter(ServletRequest req, ServletResponse resp,
			FilterChain chain) throws java.io.IOException,
			javax.servlet.ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) resp;
		// getSession() creates a session when none exists, so anonymous requests also get one.
		HttpSession session = request.getSession();
		Object obj = session.getAttribute(Constants.SESSION_USER);
		String path = request.getServletPath();
		String method = request.getMethod();
		System.out.println("loginfilter\tpath=" + path + "\tmethod=" + method);
		System.out.println(request.getRealPath(path));
		// A missing or empty session user means nobody is logged in.
		if (StrUtils.isEmpty(obj)) {
			if (!setControl.contains(path)) {
				// Only page requests are redirected: a path such as "/style.css" passes on even
				// without a login.
				if (path.indexOf(".html") > 0 || path.indexOf(".jsp") > 0) {
					RequestDispatcher rd = session.getServletContext()
							.getRequestDispatcher("/index.jsp");

					rd.forward(request, response);
					return;
				}

			}
		} else {
			// indexOf > 0 works because servlet paths start with "/", so "/loginOk.html" matches
			// at index 1.
			if (path.indexOf("loginOk.html") > 0) { // 登陆成功
				try {
					RequestDispatcher rd = session.getServletContext()
							.getRequestDispatcher("/manage.jsp");
					rd.forward(request, response);
					return;
				} catch (ServletException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (path.indexOf("loginOut.html") > 0) { // 注销
				// The session is dropped before the forward, so the user attribute no longer
				// exists on the next request.
				session.invalidate();
				try {
					RequestDispatcher rd = session.getServletContext()
							.getRequestDispatcher("/index.jsp");
					rd.forward(request, response);
					return;
				} catch (ServletException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		System.out.println("loginFilter end");
		// Reached for open paths, logged-in requests and non-page paths; forwarded requests have
		// already returned.
		chain.doFilter(req, resp);
	}

	public void init(FilterConfig arg0) throws ServletException {
		// These exact paths, compared with getServletPath(), skip the login check.
		setControl.add("/login.html");

		setControl.add("/checkEdupassServer.html");
		setControl.add("/edupassUserServer.html");
		setControl.add("/edupassPasswordServer.html");
		setControl.add("/edupassUserinfoServer.html");
		setControl.add("/edupassEmailServer.html");
	}

}
