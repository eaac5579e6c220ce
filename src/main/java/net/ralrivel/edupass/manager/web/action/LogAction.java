/*
 * Handles login by checking the credentials through UserSystemService. On status 4 it stores the
 * returned user in the HTTP session, returns it in the JSON reply and has PersonService record the
 * login. The reply always carries the status as returnMsg. The loginOk and loginOut handlers have
 * empty bodies.
 */
package net.ralrivel.edupass.manager.web.action;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.ralrivel.edupass.manager.util.Constants;
import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.model.per.SessionUser;
import net.ralrivel.edupass.manager.web.service.PersonService;
import net.ralrivel.edupass.manager.web.service.UserSystemService;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class LogAction {

	@Autowired
	private PersonService service;
	@Autowired
	private UserSystemService logService;

	@RequestMapping(value = "login.html", method = RequestMethod.POST)
	@ResponseBody
	public String login(HttpServletRequest request) {
		String username = request.getParameter("username");
		String pw = request.getParameter("password");

		String json = null;
		ObjectMapper mapper = new ObjectMapper();
		Map<String, Object> map = new HashMap<String, Object>();

		SessionUser user = logService.login(username, pw);
		// isNotEmpty guards against a null status before intValue is called. Only 4 counts as
		// success; any other status leaves the session untouched.
		if (StrUtils.isNotEmpty(user.getStatus())
				&& user.getStatus().intValue() == 4) {// 登录成功
			HttpSession session = request.getSession();
			session.setAttribute(Constants.SESSION_USER, user);
			int time = 1000 * 60 * 120;
			session.setMaxInactiveInterval(time);
			map.put("session_user", user);
			// Recording runs only after the session is set up, and only for a successful login.
			service.saveLogInfo(request);
		}
		// success is the string true here, not a boolean, and is set whether or not the login
		// worked.
		map.put("returnMsg", user.getStatus());
		map.put("success", "true");
		try {
			json = mapper.writeValueAsString(map);
		} catch (JsonGenerationException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("login()\t" + json);
		return json;

	}

	@RequestMapping(value = "loginOk.html", method = RequestMethod.GET)
	public void loginOk(HttpServletRequest request, HttpServletResponse response) {

	}
	
	@RequestMapping(value = "loginOut.html", method = RequestMethod.GET)
	public void loginOut(HttpServletRequest request, HttpServletResponse response) {

	}

}
