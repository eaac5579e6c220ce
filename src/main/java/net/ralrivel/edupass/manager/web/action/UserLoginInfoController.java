/*
 * Handles GET requests to the login-info page by printing selected request headers to standard
 * output and then redirecting to the person search page, without rendering a view of its own.
 */
package net.ralrivel.edupass.manager.web.action;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class UserLoginInfoController {
	@RequestMapping(value = "/loginInfo.html", method = RequestMethod.GET)
	public String loginInfo(HttpServletRequest request) {
		Enumeration reqNames = request.getHeaderNames();
		System.out.println(reqNames);
		System.out.println("Accept: " + request.getHeader("Accept"));
		System.out.println("Host: " + request.getHeader("Host"));
		System.out.println("Referer : " + request.getHeader("Referer"));
		System.out.println("Accept-Language : " + request.getHeader("Accept-Language"));
		System.out.println("Accept-Encoding : " + request.getHeader("Accept-Encoding"));
		System.out.println("User-Agent : " + request.getHeader("User-Agent"));
		System.out.println("Connection : " + request.getHeader("Connection"));
		// A present Cookie header is printed as asterisks and an absent one as null, so cookie
		// values never reach the output.
		System.out.println("Cookie : " + (request.getHeader("Cookie") != null ? "******" : null));
		return "redirect:/person/search.html";
	}
}
