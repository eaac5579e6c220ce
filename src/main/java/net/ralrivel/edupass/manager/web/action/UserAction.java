/*
 * Spring MVC controller for education-pass accounts. Its GET handlers fill page models with
 * account lists or a single account, and the JSON endpoint userService.html takes a body with
 * method, customer and data. That endpoint routes by method to a private save, update, delete or
 * search helper and serializes the shared reply map as JSON. Each helper writes its outcome into
 * that map under returnMsg, plus data for search, after the entry point has already put success.
 * Passwords from the body are kept both as StrUtils.strPasswordEncoder output and as a DES
 * encryption keyed by Constants.DEFAULT_RANDOM. After an add, mail accounts are synced through
 * EmailService when the customer's first serving record has emailOk equal to 1.
 */
package net.ralrivel.edupass.manager.web.action;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.ralrivel.edupass.manager.util.Constants;
import net.ralrivel.edupass.manager.util.DESUtils;
import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.face.UpdateInterface;
import net.ralrivel.edupass.manager.web.model.dataModel.user.UserModel;
import net.ralrivel.edupass.manager.web.model.dataModel.user.UserQueryModel;
import net.ralrivel.edupass.manager.web.model.dataModel.user.UserUpdateModel;
import net.ralrivel.edupass.manager.web.model.entity.Person;
import net.ralrivel.edupass.manager.web.model.entity.TbECustomer;
import net.ralrivel.edupass.manager.web.model.entity.TbEUser;
import net.ralrivel.edupass.manager.web.service.CustomerService;
import net.ralrivel.edupass.manager.web.service.EmailService;
import net.ralrivel.edupass.manager.web.service.PersonService;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 教育通帐号Action
 * 功能：添加用户（单条、批量）、查询某个客户用户列表、更新用户信息、删除用户
 */
@Controller
public class UserAction {
	
	final Logger logger = LoggerFactory.getLogger(getClass());
	
	/**
	 * Values of the request's method field that jsonAddUser compares against; UserInfoAction keeps
	 * its own copies of the same strings.
	 */
	final String ADD_UPDATE="addOrUpdate";
	final String ADD	="add";
	final String UPDATE="update";
	final String DELETE="delete";
	final String SEARCH="search";
	
	@Autowired
	private PersonService service;
	
	@Autowired
	private CustomerService customerService;
	
	@Autowired
	private EmailService emailService;
	
	/**
	 * 查询教育通帐号列表。
	 * @param queryModel 查询条件
	 * @param request 请求
	 * @return 帐号列表
	 */
	@RequestMapping(value="person/searchUser.html", method = RequestMethod.GET)
	@ModelAttribute("persons")
	public List searchUser(UserQueryModel queryModel,HttpServletRequest request){
				
		// The service filters by the bound query model; the customer map and the query model go
		// into the request so the list page can show customer names and refill its search form.
		List list = service.search(queryModel);
		request.setAttribute("customerMap", customerService.searchCustomerMap());
		request.setAttribute("queryModel", queryModel);
		return list;
	}
	
	/**
	 * 帐号列表，web flow 结束后回到这里。
	 * @return 最新的帐号
	 */
	@RequestMapping(value="person/search.html", method = RequestMethod.GET)
	@ModelAttribute("persons")
	public List<Person> search(){
		// Reached when a web flow ends; returns service.find() with no query model.
		return service.find();
	}
	
	@RequestMapping(value="user/edit.html", method = RequestMethod.GET)
	@ModelAttribute("person")
	public Person searchUser(@RequestParam("customer") String customer,@RequestParam("username") String username){
		// Looks up the account by customer and full user name, then copies its bean properties
		// onto a Person for the edit form.
		TbEUser user=service.searchUser(customer,username);
		Person person=new Person();
		BeanUtils.copyProperties(user, person);
		if(person.getUserName().contains("@")){
			String[] arr=person.getUserName().split("@");
			person.setUserName(arr[0]);
			person.setDomain(arr[1]);
		}
		return person;
	}

	
	/**
	 * 功能：提供教育通帐号单个、批量查询、更新、删除
	 *  <li>查询：查询条件包括：客户标识、用户名、帐号状态、分页</li>
	 *  <li>批量保存覆盖更新：用户名、客户标识、用户密码、帐号状态</li>
	 *  <li>批量更新：只更新帐号状态、更新密码：用户名、客户标识、用户密码、帐号状态</li>
	 *  <li>教育通帐号批量删除：更新帐号状态</li>
	 * @param jsonData：json格式的教育通帐号数据
	 * @return json格式的处理结果
	 */
	@RequestMapping(value="userService.html",method=RequestMethod.POST)
	@ResponseBody
	public String jsonAddUser(@RequestBody String jsonData) {
	
		String json = null;// 返回的json数据
		ObjectMapper mapper = new ObjectMapper();
		 Map<String, Object> map = new HashMap<String, Object>(); 
		 // The raw body is logged only after StrUtils.hideSecrets has been applied.
		 System.out.println("userService.html\t"+StrUtils.hideSecrets(jsonData));
		// JSONObject.fromObject fails with an exception on a body that is not a JSON object,
		// before any reply map is serialized.
		JSONObject jsonMap = JSONObject.fromObject(jsonData);
		Date date=new Date();
		System.out.println(date+"\t"+StrUtils.hideSecrets(jsonMap.toString()));
		// success is put before any check, so it is true even for format errors; callers must read
		// returnMsg to learn the outcome.
		map.put("success", true);
		
		// method, customer and data must all be non-empty, otherwise the reply carries only
		// ERROR_FORMAT_DATA_EMPTY besides success.
		if(StrUtils.isEmpty(jsonMap.get("method"))
				||StrUtils.isEmpty(jsonMap.get("customer"))
				||StrUtils.isEmpty(jsonMap.get("data"))){
		
			map.put("returnMsg", Constants.ERROR_FORMAT_DATA_EMPTY);
		} else {
			
			// UserModel carries the operation and the raw data string for the addOrUpdate path,
			// which reads customer from each row rather than from the top level.
			UserModel m = new UserModel();
			m.setOpr(jsonMap.getString("method"));
			m.setData(jsonMap.getString("data"));
			
		
			if(StrUtils.isNotEmpty(m.getOpr())){// 根据操作标识进行业务处理
				 				
				// A method value matching no branch leaves the map with only success, so the reply
				// has no returnMsg.
				if (ADD_UPDATE.equals(m.getOpr())) {
					save(m, map);
				} else if (ADD.equals(m.getOpr())) {// 添加
					// The add path saves rows under the top-level customer and domain.
					save(jsonMap, map);
					
					
					//加入邮箱管理
					List<TbECustomer> customerList=customerService.searchServingCustomers(jsonMap.getString("customer"));
					// Mail sync runs only when the lookup returns at least one record and the
					// first has emailOk equal to 1; it receives the same map after save has
					// written returnMsg.
					if(customerList!=null&&customerList.size()>0 && 1==customerList.get(0).getEmailOk())
					{
						emailOpr(map, jsonMap);
						
					}
					
				} else if (DELETE.equals(m.getOpr())) {// 删除
					delete(jsonMap, map);
				} else if (UPDATE.equals(m.getOpr())) {// 更新
					update(jsonMap, map);
				}else if (SEARCH.equals(m.getOpr())) {// 查询			
					search(jsonMap, map);
				}
			
			} 
		}
	
		try {
			// If serialization throws, the stack trace is printed and null is returned as the
			// body.
			json = mapper.writeValueAsString(map);
		} catch (JsonGenerationException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		System.out.println("return json\t"+json);
		// Prints the elapsed milliseconds since the request was parsed.
		System.out.println(new Date().getTime()-date.getTime());
		return json;

	}




	/**
	 * 处理邮箱同步。
	 * @param map
	 * @param jsonMap
	 */
	private void emailOpr(Map<String, Object> map, JSONObject jsonMap) {
		// Chooses the EmailService call by the request's method; update makes no mail call, and
		// count is handled only here.
		String method=jsonMap.getString("method");
		
		if ("add".equals(method)) {
				emailService.add(jsonMap, map);
		} else if ("delete".equals(method)) {
			emailService.delete(jsonMap, map);
		} else if (UPDATE.equals(method)) {// 更新不做邮箱同步
		} else if ("search".equals(method)) {// 查询
			emailService.search(jsonMap, map);
		} else if("count".equals(method)){
			
			emailService.count(jsonMap, map);
		}
		

	}




	/**
	 * 批量更新
	 * @param jsonMap {"method":"","data":[{}]}
	 * @param map
	 */
	private void update(JSONObject jsonMap,Map<String, Object> map){
		// customer and domain come from the top level; getString needs the domain key to be
		// present, and an empty domain leaves user names as given.
		String customer=jsonMap.getString("customer");
		String domain=jsonMap.getString("domain");
		
		JSONArray jarr = JSONArray.fromObject(jsonMap.getString("data"));
		List<UpdateInterface> list=new ArrayList<UpdateInterface>();
		try{
			// Uses the same Constants.DEFAULT_RANDOM key as save, so both paths fill passwordAes
			// the same way.
			DESUtils des = new DESUtils(Constants.DEFAULT_RANDOM);
			//批量更新密码、状态
			for (int i = 0; i < jarr.size(); i++) {
				JSONObject data = (JSONObject) jarr.get(i);
				//更新状态、密码：账号、客户、domain
				if (StrUtils.isNotEmpty(data.get("username"))) {
					UserUpdateModel m=new UserUpdateModel();
					m.setCustomer(customer);
					m.setUserName(StrUtils.isEmpty(domain) ? data.getString("username") : data.getString("username")+"@"+domain);
					
					// Password and status are optional per row; a missing one is left unset on the
					// update model.
					if (StrUtils.isNotEmpty(data.get("password"))) {
						m.setPassword(StrUtils.strPasswordEncoder(data.getString("password")));
						m.setPasswordAes(des.encrypt(data.getString("password")));
					}
					if (StrUtils.isNotEmpty(data.get("status"))) {
						m.setStatus(data.getLong("status"));
					}
				
					list.add(m);
				} 

			}
		}catch(Exception e){
			// An exception stops the loop, but rows already collected are still passed to
			// updateBatch.
			e.printStackTrace();
		}
		// returnMsg is whatever updateBatch returns.
		map.put("returnMsg",service.updateBatch(list));
	}

	/**
	 * 批量删除
	 * @param jsonMap {"method":"delete","customer".."data":[]}
	 * @param map
	 * @return "3"
	 */
	private String delete(JSONObject jsonMap,Map<String, Object> map) {
		String customer=jsonMap.getString("customer");
		// As in update, the domain key must exist, and an empty domain keeps user names unchanged.
		String domain=jsonMap.getString("domain");
			
		JSONArray jarr = JSONArray.fromObject(jsonMap.getString("data"));
		List<UpdateInterface> list=new ArrayList<UpdateInterface>();
		try{
			//更新状态：账号、客户
			for (int i = 0; i < jarr.size(); i++) {
				String arrStr=jarr.get(i).toString();
				System.out.println(arrStr);
				
				JSONObject data = (JSONObject) jarr.get(i);
				//更新状态：账号、客户、domain
				if (StrUtils.isNotEmpty(data.get("username"))) {
					System.out.println(data.get("username"));
					UserUpdateModel m=new UserUpdateModel();
					m.setCustomer(customer);
					if(StrUtils.isEmpty(domain)){
						m.setUserName(data.getString("username"));
					}else{
					
						m.setUserName(data.getString("username")+"@"+domain);
					}
					// Deletion here is a status change to Constants.ACTION_DEL, sent through the
					// same updateBatch as update.
					m.setStatus(Long.valueOf(Constants.ACTION_DEL));
					list.add(m);
				} 

			}
		}catch(Exception e){
			e.printStackTrace();
		}
		service.updateBatch(list);
		// DELETE_OK is reported without looking at the updateBatch result.
		map.put("returnMsg",Constants.DELETE_OK);
		return Constants.DELETE_OK;

	}

	/**
	 * 批量保存
	 * @param jsonMap {"customer":"","domain":""."data":[]}
	 * @param map
	 */
	private void save(JSONObject jsonMap,Map<String, Object> map){
		String customer=jsonMap.getString("customer");
		String domain=jsonMap.getString("domain");
		JSONArray jarr = JSONArray.fromObject(jsonMap.getString("data"));
		List<TbEUser> list=new ArrayList<TbEUser>();
		// sbError starts as "{[" (length 2), so a length above 2 later means at least one row was
		// rejected.
		StringBuffer sbError=new StringBuffer();
		sbError.append("{[");
		try{
			DESUtils des = new DESUtils(Constants.DEFAULT_RANDOM);
			
			//批量保存
			for (int i = 0; i < jarr.size(); i++) {
				String arrStr=jarr.get(i).toString();
				System.out.println(StrUtils.hideSecrets(arrStr));
				
				JSONObject data = (JSONObject) jarr.get(i);
				// A row with an empty username, password or status goes into sbError and is not
				// saved; getString throws on an absent key, which ends the loop through the catch
				// below.
				if (StrUtils.isEmpty(data.getString("username"))
						|| StrUtils.isEmpty(data.getString("password"))
						||StrUtils.isEmpty(data.getString("status"))) {
					sbError.append(arrStr);
					sbError.append(",");
					map.put("returnMsg", Constants.ERROR_EMPTY);
				}else{
					TbEUser u = new TbEUser();
					String un=data.getString("username").trim();
					if(un.contains("@")){//防止用户上传的用户名带@，进行格式自动修正
						u.setUserName(un);
					}else{
						u.setUserName(data.getString("username") + "@" +domain );
					}	
					// The password is stored twice: encoded by strPasswordEncoder and
					// DES-encrypted into passwordAes.
					u.setPassword(StrUtils.strPasswordEncoder(data.getString("password")));
					u.setPasswordAes(des.encrypt(data.getString("password")));
					u.setCustomer(customer);
					u.setStatus(data.getLong("status"));
					list.add(u);
								
				}

			
			
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// One valid row goes through service.save and two or more through batchSave; with none, no
		// save call is made.
		if(!list.isEmpty()){
			if(list.size()==1){
				map.put("returnMsg", service.save(list.get(0)));
			}else{
				map.put("returnMsg", service.batchSave(list));
			}
		}
		// Any rejected row replaces the service result with ERROR_EMPTY, even when the valid rows
		// were saved.
		if(sbError.length()>2){// 有不正确的记录
			map.put("returnMsg", Constants.ERROR_EMPTY);
		}
	}
	
	/*
	{
		"method": "search",
		"customer": "demo",
		"data": {
			"username": "abc",
			"status": 0,
			"pageSize":1,
			"pageNo":1
		}
	}
	*/
	private void search(JSONObject jsonMap,Map<String, Object> map){
		Date date=new Date();
		System.out.println(date+"\t"+jsonMap);
		UserQueryModel queryModel=new UserQueryModel();
		// customer is required; getString throws if the key is missing.
		String customer=jsonMap.getString("customer").trim();//必须有客户
		queryModel.setCustomer(customer);
		String dataStr = jsonMap.getString("data");
		JSONObject data = JSONObject.fromObject(dataStr);
		if(StrUtils.isNotEmpty(data.get("username"))){
			queryModel.setUserName(data.getString("username").trim());
		}
		
		if(StrUtils.isNotEmpty(data.get("status"))){
			queryModel.setStatus(data.getLong("status"));
		}
		
		// With a top-level domain, a given username becomes "abc@domain"; if data had no username,
		// the top-level username field (empty when absent) is used instead.
		if(StrUtils.isNotEmpty(jsonMap.get("domain"))){
			if(StrUtils.isEmpty(queryModel.getUserName())){
				queryModel.setUserName(jsonMap.optString("username").trim());
			}else{
			queryModel.setUserName(queryModel.getUserName().trim()+"@"+jsonMap.getString("domain").trim());
			}
		}
		
		// These defaults only seed locals; pageSize reaches the query model only when given, and
		// pageNo only when pageSize is also given, so {"pageNo":3} alone leaves the model's own
		// paging.
		int pageNo=1;
		int pageSize=20;//默认每页条数
		if(StrUtils.isNotEmpty(data.get("pageSize"))){
			pageSize=data.getInt("pageSize");
			queryModel.setPageSize(pageSize);
			if(StrUtils.isNotEmpty(data.get("pageNo"))){
				pageNo=data.getInt("pageNo");
				queryModel.setPageNo(pageNo);
			}
		}
		
		List list=service.search(queryModel);
	
		// An empty result is reported as ERROR_NOT_EXISTS with no data key.
		if(list.isEmpty()){
			map.put("returnMsg", Constants.ERROR_NOT_EXISTS);
		}else{
			map.put("returnMsg", Constants.SEARCH_OK);
			map.put("data", list);
		}
		System.out.println("search time="+(new Date().getTime()-date.getTime()));
		
	}
	
	
	/**
	 * 添加或覆盖更新
	 * @param m
	 * @param map
	 *
	 */
	private void save(UserModel m,Map<String, Object> map){
		// Each row carries its own customer, and no domain is appended to its username on this
		// path.
		JSONArray jarr = JSONArray.fromObject(m.getData());
		for (int i = 0; i < jarr.size(); i++) {
			JSONObject data = (JSONObject) jarr.get(i);
			// Invalid rows set ERROR_EMPTY but the loop goes on, so returnMsg reflects the last
			// row handled.
			if (StrUtils.isEmpty(data.getString("username"))
					|| StrUtils.isEmpty(data.getString("password"))
					|| StrUtils.isEmpty(data.getString("customer"))
					|| StrUtils.isEmpty(data.getString("status"))) {
				map.put("returnMsg", Constants.ERROR_EMPTY);// 不正确的json数据格式
			} else {
				TbEUser u = new TbEUser();
				u.setUserName(data.getString("username"));
				u.setPassword(StrUtils.strPasswordEncoder(data.getString("password")));
				u.setCustomer(data.getString("customer"));
				u.setStatus(data.getLong("status"));
				// No id means an insert reported as ADD_OK; an id is set on the entity for an
				// overwriting save reported as UPDATE_OK.
				if(StrUtils.isEmpty(data.get("id"))){
					map.put("returnMsg", Constants.ADD_OK);
				}else{// 更新-覆盖
					u.setId(data.getLong("id"));
					map.put("returnMsg", Constants.UPDATE_OK);
				}
				// Each valid row is saved with its own service call.
				service.save(u);
			}

		}
	}
}
