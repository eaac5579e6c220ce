/*
 * Web handlers for customer groups and customers, each delegating storage and lookup to
 * CustomerService. Group changes arrive as a JSON body and get a JSON reply with a returnMsg code.
 * Customer search, form and save pages return model data for views. The customer form serves both
 * a new entry with id 0 and an edit loaded by id, and both supply the group map.
 */
package net.ralrivel.edupass.manager.web.action;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.ralrivel.edupass.manager.util.Constants;
import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.model.entity.TbECustomer;
import net.ralrivel.edupass.manager.web.model.entity.TbEGroup;
import net.ralrivel.edupass.manager.web.service.CustomerService;
import net.sf.json.JSONObject;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class CustomerAction {

	@Autowired
	private CustomerService service;

	@RequestMapping(value = "customer/groupSearch.html", method = RequestMethod.GET)
	@ModelAttribute("list")
	public Collection<TbEGroup> groupSearch(TbEGroup g) {
		List<TbEGroup> list = service.searchGroup(g);
		return list;

	}

	@RequestMapping(value = "customerService.html", method = RequestMethod.POST)
	@ResponseBody
	public String jsonSaveGroup(@RequestBody String jsonData) {

		String json = null;
		ObjectMapper mapper = new ObjectMapper();
		Map<String, Object> map = new HashMap<String, Object>();
		System.out.println(jsonData);
		JSONObject jsonMap = JSONObject.fromObject(jsonData);

		// StrUtils.isEmpty(Object) treats null and any value whose toString is empty as missing.
		// Both opr and data must be present, otherwise returnMsg is ERROR_FORMAT_DATA_EMPTY.
		if (!StrUtils.isEmpty(jsonMap.get("opr"))
				&& !StrUtils.isEmpty(jsonMap.get("data"))) {
			// data is itself parsed as a JSON object and must carry group and groupName;
			// updateGroup also needs an integer id.
			String dataStr = jsonMap.getString("data");
			JSONObject data = JSONObject.fromObject(dataStr);
			TbEGroup g=new TbEGroup();
			g.setGroupKey(data.getString("group"));
			g.setGroupName(data.getString("groupName"));
			// An opr other than addGroup or updateGroup adds no returnMsg, so the reply holds only
			// success.
			if ("addGroup".equals(jsonMap.getString("opr"))) {
				map.put("returnMsg", service.addGroup(g));

			}else if ("updateGroup".equals(jsonMap.getString("opr"))) {
				g.setId(data.getInt("id"));
				map.put("returnMsg", service.updateGroup(g));

			} 

		} else {
			map.put("returnMsg", Constants.ERROR_FORMAT_DATA_EMPTY);
		}
		// success is true in every case, so callers must read returnMsg for the outcome.
		map.put("success", true);

		try {
			json = mapper.writeValueAsString(map);
		} catch (JsonGenerationException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return json;
	}

	@RequestMapping(value = "customer/searchOpr.html", method = RequestMethod.GET)
	@ModelAttribute("list")
	public Collection<TbECustomer> searchOpr(HttpServletRequest request) {
		List<TbECustomer> list = service.searchCustomers();
		return list;

	}

	@RequestMapping(value = "customer/customerSearch.html", method = RequestMethod.GET)
	@ModelAttribute("list")
	public Collection<TbECustomer> customerSearch(HttpServletRequest request) {
		List<TbECustomer> list = service.searchCustomers();
		return list;

	}

	@RequestMapping(value = "customer/customerOpr.html", method = RequestMethod.GET)
	@ModelAttribute("customer")
	public TbECustomer customerOpr(HttpServletRequest request) {
		TbECustomer c = new TbECustomer();
		// A new form starts with id 0, and the group map goes into the request rather than the
		// model.
		c.setId(Long.valueOf("0"));
		request.setAttribute("groupMap", service.searchGroupMap());
		return c;

	}

	@RequestMapping(value = "customer/save.html", method = RequestMethod.POST)
	public ModelAndView save(TbECustomer c, HttpServletRequest request) {
		System.out.println(c.getName());
		String[] ips = request.getParameterValues("ips");
		System.out.println(ips);
		// ips is an array, so the Object overload applies and only null counts as empty, since an
		// array's toString is never blank.
		if (!StrUtils.isEmpty(ips)) {

			// One customer row is saved per non-blank value, each a property copy of c that
			// differs only in ip. For ips [a, "", b], two rows are saved and the blank is skipped.
			for (int i = 0; i < ips.length; i++) {
				System.out.println(ips[i]);
				if (StrUtils.isNotEmpty(ips[i])) {
					TbECustomer cu = new TbECustomer();
					BeanUtils.copyProperties(c, cu);
					cu.setIp(ips[i]);
					service.saveCustomer(cu);
				}
			}

		} else {
			service.saveCustomer(c);
		}

		ModelAndView m = new ModelAndView();
		List<TbECustomer> list = service.searchCustomers();
		m.setViewName("customer/searchOpr");
		m.addObject("list", list);
		return m;

	}

	@RequestMapping(value = "customer/edit.html", method = RequestMethod.GET)
	public ModelAndView edit(@RequestParam("id") Long id) {

		ModelAndView m = new ModelAndView();
		TbECustomer c = service.findById(id);
		m.setViewName("customer/customerOpr");
		m.addObject("customer", c);
		m.addObject("groupMap", service.searchGroupMap());
		return m;

	}

}
