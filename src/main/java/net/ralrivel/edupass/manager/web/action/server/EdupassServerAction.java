/*
 * Serves four POST endpoints that each read a JSON request body naming an operation on one
 * customer's data and answer with a JSON object built from a result map. Every endpoint takes the
 * same path: parse the body, require method, customer, key, domain and data to be non-empty, check
 * the caller against that customer's policy in edupassPolicy, reject bodies with keys outside
 * keySet, then dispatch on method to a service that fills the map. The map is serialized with
 * Jackson and returned as text/json. keySet is filled once in the constructor and only read
 * afterwards.
 */
package net.ralrivel.edupass.manager.web.action.server;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.ralrivel.edupass.manager.util.Constants;
import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.model.entity.TbECustomer;
import net.ralrivel.edupass.manager.web.service.CustomerService;
import net.ralrivel.edupass.manager.web.service.EmailService;
import net.ralrivel.edupass.manager.web.service.PersonService;
import net.ralrivel.edupass.manager.web.service.UserInfoService;
import net.ralrivel.edupass.manager.web.service.UserService;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class EdupassServerAction {
	
	@Autowired
	private PersonService service;
	@Autowired
	private UserInfoService infoService;
	@Autowired
	private UserService userService;
	@Autowired
	private CustomerService customerService;
	@Autowired
	private EmailService emailService;
	
	/**
	 * Allowed top-level keys of a request body. All five must also be non-empty, so a body passes
	 * both checks only with exactly these keys; a body that adds a sixth key such as extra gets
	 * ERROR_FORMAT_MORE even when the policy check succeeds.
	 */
	private Set keySet;
	public EdupassServerAction(){
		keySet = new HashSet();
		keySet.add("method");
		keySet.add("customer");
		keySet.add("key");
		keySet.add("domain");
		keySet.add("data");
	}
	
	/**
	 * User endpoint: add, delete, update, search and count go to userService, and an add may also
	 * be passed to emailOpr depending on the customer's email flag.
	 */
	@RequestMapping(value = "edupassUserServer.html", method = RequestMethod.POST)
	@ResponseBody
	public String edupassUserServer(@RequestBody String jsonData,HttpServletRequest request, HttpServletResponse response) {
		String json = null;
		ObjectMapper mapper = new ObjectMapper();
		Map<String, Object> map = new HashMap<String, Object>();
		// The body is logged before parsing, so even malformed input is printed, after going
		// through StrUtils.hideSecrets.
		System.out.println("edupassUserServer.html\t\t" + StrUtils.hideSecrets(jsonData));
		try {
			JSONObject jsonMap = JSONObject.fromObject(jsonData);
			// If any of the five required fields fails StrUtils.isEmpty, the reply is
			// ERROR_FORMAT_EMPTY and neither the policy nor the method is checked.
			if(StrUtils.isEmpty(jsonMap.get("method")) || StrUtils.isEmpty(jsonMap.get("customer")) || StrUtils.isEmpty(jsonMap.get("key"))
					|| StrUtils.isEmpty(jsonMap.get("domain")) || StrUtils.isEmpty(jsonMap.get("data"))){
				map.put("returnMsg", Constants.ERROR_FORMAT_EMPTY);
			}else{
				//校验客户策略
				if(edupassPolicy(jsonMap, request)){
					Set jsonKey = jsonMap.keySet();
					
					// The policy check runs before the key whitelist, so a caller that fails
					// policy gets ERROR_NO_POLICY even if its body also has extra keys.
					if(keySet.containsAll(jsonKey)){
						String method = jsonMap.getString("method");
						
						if("add".equals(method)){
							userService.add(jsonMap, map);
							// The customer's serving records are fetched again and only the first
							// one's emailOk decides. When it equals 1, emailOpr runs with the same
							// body and method add, so emailService.add writes into the same map
							// and any returnMsg it puts replaces the one from userService.add; an
							// empty or null list skips the email step.
							List<TbECustomer> customerList = customerService.searchServingCustomers(jsonMap.getString("customer"));
							if(customerList != null && customerList.size() > 0 && 1 == customerList.get(0).getEmailOk()){
								emailOpr(map, jsonMap);
							}
						} else if("delete".equals(method)){
							userService.delete(jsonMap, map);
						} else if("update".equals(method)){
							userService.update(jsonMap, map);
						} else if("search".equals(method)){
							userService.search(jsonMap, map);
						} else if("count".equals(method)){
							userService.count(jsonMap, map);
						} else {
							map.put("returnMsg", Constants.ERROR_NO_METHOD);
						}
					}else{
						map.put("returnMsg", Constants.ERROR_FORMAT_MORE);
					}
				}else{
					map.put("returnMsg", Constants.ERROR_NO_POLICY);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR_FORMAT);
		}
		// A serialization failure is only printed, leaving json null, and that null is what the
		// method returns.
		try {
			json = mapper.writeValueAsString(map);
		} catch (JsonGenerationException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		response.setContentType("text/json;charset=UTF-8");
		return json;
	}

	/**
	 * User-info endpoint: same checks as edupassUserServer but dispatching to infoService with no
	 * email step. An unknown method gets a literal message instead of ERROR_NO_METHOD, and the
	 * reply and elapsed time are printed.
	 */
	@RequestMapping(value = "edupassUserinfoServer.html", method = RequestMethod.POST)
	@ResponseBody
	public String edupassUserinfoServer(@RequestBody String jsonData,HttpServletRequest request, HttpServletResponse response) {
		String json = null;
		ObjectMapper mapper = new ObjectMapper();
		Map<String, Object> map = new HashMap<String, Object>();
		System.out.println("edupassUserinfoServer.html\t" + StrUtils.hideSecrets(jsonData));
		// Start time; the difference printed after serialization is the handling time in
		// milliseconds.
		Date date1 = new Date();
		try {
			JSONObject jsonMap = JSONObject.fromObject(jsonData);
			if(StrUtils.isEmpty(jsonMap.get("method")) || StrUtils.isEmpty(jsonMap.get("customer")) || StrUtils.isEmpty(jsonMap.get("key"))
					|| StrUtils.isEmpty(jsonMap.get("domain")) || StrUtils.isEmpty(jsonMap.get("data"))){
				map.put("returnMsg", Constants.ERROR_FORMAT_EMPTY);
			}else{
				//校验客户策略	
				if(edupassPolicy(jsonMap, request)){
					Set jsonKey = jsonMap.keySet();
					if(keySet.containsAll(jsonKey)){
						String method = jsonMap.getString("method");
						
						if("add".equals(method)){
							infoService.add(jsonMap, map);
						} else if("delete".equals(method)){
							infoService.delete(jsonMap, map);
						} else if("update".equals(method)){
							infoService.update(jsonMap, map);
						} else if("search".equals(method)){
							infoService.search(jsonMap, map);
						} else if("count".equals(method)){
							infoService.count(jsonMap, map);
						} else {
							map.put("returnMsg", "error,no this method");
						}
					}else{
						map.put("returnMsg", Constants.ERROR_FORMAT_MORE);
					}
				}else{
					map.put("returnMsg", Constants.ERROR_NO_POLICY);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR_FORMAT);
		}
		try {
			json = mapper.writeValueAsString(map);
		} catch (JsonGenerationException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("json =\t" + json);
		System.out.println(new Date().getTime() - date1.getTime());
		response.setContentType("text/json;charset=UTF-8");
		return json;
	}
	
	
	/**
	 * Password endpoint: only search is accepted, answered by userService.searchPassword. The
	 * request body is not logged, and the reply is printed only after StrUtils.hideSecrets.
	 */
	@RequestMapping(value = "edupassPasswordServer.html", method = RequestMethod.POST)
	@ResponseBody
	public String edupassPasswordServer(@RequestBody String jsonData, HttpServletRequest request,HttpServletResponse response) {
		String json = null;
		ObjectMapper mapper = new ObjectMapper();
		Map<String, Object> map = new HashMap<String, Object>();
		Date date1 = new Date();
		try {
			JSONObject jsonMap = JSONObject.fromObject(jsonData);
			if(StrUtils.isEmpty(jsonMap.get("method")) || StrUtils.isEmpty(jsonMap.get("customer")) || StrUtils.isEmpty(jsonMap.get("key"))
					|| StrUtils.isEmpty(jsonMap.get("domain")) || StrUtils.isEmpty(jsonMap.get("data"))){
				map.put("returnMsg", Constants.ERROR_FORMAT_EMPTY);
			}else{
				//校验客户策略
				if(edupassPolicy(jsonMap, request)){
					Set jsonKey = jsonMap.keySet();
					
					if(keySet.containsAll(jsonKey)){
						String method = jsonMap.getString("method");
						
						if("search".equals(method)){
							userService.searchPassword(jsonMap, map);
						} else {
							map.put("returnMsg", Constants.ERROR_NO_METHOD);
						}
					}else{
						map.put("returnMsg", Constants.ERROR_FORMAT_MORE);
					}
				}else{
					map.put("returnMsg", Constants.ERROR_NO_POLICY);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR_FORMAT);
		}
		try {
			json = mapper.writeValueAsString(map);
		} catch (JsonGenerationException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("json =\t" + StrUtils.hideSecrets(json));
		System.out.println(new Date().getTime() - date1.getTime());
		response.setContentType("text/json;charset=UTF-8");
		return json;
	}
	
	/**
	 * Email endpoint: after the field and policy checks it hands everything to emailOpr, which
	 * performs the key whitelist check that the other endpoints do inline.
	 */
	@RequestMapping(value = "edupassEmailServer.html", method = RequestMethod.POST)
	@ResponseBody
	public String edupassEmailServer(@RequestBody String jsonData,HttpServletRequest request, HttpServletResponse response) {
		String json = null;
		ObjectMapper mapper = new ObjectMapper();
		Map<String, Object> map = new HashMap<String, Object>();
		System.out.println("edupassEmailServer.html\t" + StrUtils.hideSecrets(jsonData));
		Date date1 = new Date();
		try {
			JSONObject jsonMap = JSONObject.fromObject(jsonData);
			if(StrUtils.isEmpty(jsonMap.get("method")) || StrUtils.isEmpty(jsonMap.get("customer")) || StrUtils.isEmpty(jsonMap.get("key"))
					|| StrUtils.isEmpty(jsonMap.get("domain")) || StrUtils.isEmpty(jsonMap.get("data"))){
				map.put("returnMsg", Constants.ERROR_FORMAT_EMPTY);
			}else{
				//校验客户策略
				if(edupassPolicy(jsonMap, request)){
					emailOpr(map, jsonMap);
				}else{
					map.put("returnMsg", Constants.ERROR_NO_POLICY);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR_FORMAT);
		}
		try {
			json = mapper.writeValueAsString(map);
		} catch (JsonGenerationException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("json =\t" + json);
		System.out.println(new Date().getTime() - date1.getTime());
		response.setContentType("text/json;charset=UTF-8");
		return json;
	}

	/**
	 * Dispatches on method to emailService, writing into the caller's map; it serves both
	 * edupassEmailServer and the add branch of edupassUserServer. For update nothing is done, so
	 * from the email endpoint the map stays empty and the reply is {}.
	 */
	private void emailOpr(Map<String, Object> map, JSONObject jsonMap) {
		Set jsonKey = jsonMap.keySet();
		if(keySet.containsAll(jsonKey)){
			String method = jsonMap.getString("method");
			
			if("add".equals(method)){
				emailService.add(jsonMap, map);
			} else if("delete".equals(method)){
				emailService.delete(jsonMap, map);
			} else if("update".equals(method)){
				// 更新操作不做处理
			} else if("search".equals(method)){
				emailService.search(jsonMap, map);
			} else if("count".equals(method)){
				emailService.count(jsonMap, map);
			} else {
				map.put("returnMsg", "error,no this method");
			}
		}else{
			map.put("returnMsg", Constants.ERROR_FORMAT_MORE);
		}
	}
	/**
	 * Returns true when any serving record whose customer string equals the request's customer
	 * passes its policy: 1 needs the caller's host to equal the record's host, 2 needs key to
	 * equal the record's keyword, 3 needs both. Any other policy value never passes, and once one
	 * record passes a later one cannot reset the result.
	 */
	private boolean edupassPolicy(JSONObject json, HttpServletRequest request){
		boolean isEdupass = false;
		String customer = json.getString("customer");
		String key = json.getString("key");
		// getRemoteHost gives the client's host name, or its IP address when the container does
		// not resolve names, and it is compared as a plain string.
		String host =request.getRemoteHost();
		System.out.println(customer + "\t" + host);
		List<TbECustomer> customerList = customerService.searchServingCustomers(customer);
		for(TbECustomer c : customerList){
			if(c.getCustomer().equals(customer)){
				String customerIp = c.getIp();
				// 去掉协议前缀和端口，只保留主机地址
				if(customerIp.contains("//")){
					customerIp = customerIp.substring(customerIp.indexOf("//") + 2);
				}
				if(customerIp.contains(":")){
					customerIp = customerIp.substring(0, customerIp.indexOf(":"));
				}
				System.out.println(customerIp);
				switch(c.getPolicy()){
				  case 1 :
					if(customerIp.equals(host)){
						isEdupass = true;
					}
					break; 
				  case 2 :
					  if(c.getKeyword().equals(key)){
						  isEdupass = true;
					  }
					  break; 
				  case 3 :
					  if(customerIp.equals(host) && c.getKeyword().equals(key)){
						  isEdupass = true;
					  }
					  break;
				  default : 
				 }
			}
		}

		
		return isEdupass;
	}
}
