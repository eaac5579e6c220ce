/*
 * Lists, opens and saves system user records through UserSystemService, and gives the entry form a
 * customer map from CustomerService. The two GET handlers rely on Spring deriving the view name
 * from the request path, while save names its view explicitly.
 */
package net.ralrivel.edupass.manager.web.action;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.model.entity.TbECustomer;
import net.ralrivel.edupass.manager.web.model.entity.TbEUserSystem;
import net.ralrivel.edupass.manager.web.service.CustomerService;
import net.ralrivel.edupass.manager.web.service.UserSystemService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class UserSystemAction {
	final Logger logger = LoggerFactory.getLogger(this.getClass());
	@Autowired
	private UserSystemService service;
	@Autowired
	private CustomerService customerService;

	@RequestMapping(value = "usersys/searchUser.html", method = RequestMethod.GET)
	@ModelAttribute("dataList")
	public List searchUser() {
		List list = service.search();
		return list;
	}

	/**
	 * The customer map goes into a request attribute for the form, and an empty entity is bound as
	 * data so the form starts blank.
	 */
	@RequestMapping(value = "usersys/userOpr.html", method = RequestMethod.GET)
	@ModelAttribute("data")
	public TbEUserSystem addUser(HttpServletRequest request) {
		request.setAttribute("customerMap", customerService.searchCustomerMap());
		return new TbEUserSystem();
	}

	@RequestMapping(value = "usersys/save.html", method = RequestMethod.POST)
	public ModelAndView save(TbEUserSystem en, HttpServletRequest request) {
		// The password is encoded only when the entity has no id, that is on a first save; with an
		// id it reaches the service exactly as submitted.
		if(StrUtils.isEmpty(en.getId())){
			en.setPassword(StrUtils.strPasswordEncoder(en.getPassword()));
		}
		service.save(en);
		ModelAndView m = new ModelAndView();
		// After saving, the list view is rendered directly rather than through a redirect, so
		// dataList has to be refilled here.
		List<TbECustomer> list = service.search();
		m.setViewName("usersys/searchUser");
		m.addObject("dataList", list);
		return m;
	}
}
