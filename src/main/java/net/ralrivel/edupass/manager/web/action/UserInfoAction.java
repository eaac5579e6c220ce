/*
 * Spring MVC controller for user profile records (TbEUserinfo): two GET pages for internal lookup,
 * a form POST that saves one bound record, and the JSON endpoint userInfoService.html. The JSON
 * entry point checks opr, customer, domain and data, then passes add, update and search straight
 * to UserInfoService with the parsed request and the reply map. addOrUpdate instead runs the local
 * save, which builds entities row by row. Results land in the shared map under returnMsg and data,
 * which is serialized with success set to true.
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
import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.model.dataModel.user.UserInfoQueryModel;
import net.ralrivel.edupass.manager.web.model.entity.TbEUserinfo;
import net.ralrivel.edupass.manager.web.service.CustomerService;
import net.ralrivel.edupass.manager.web.service.UserInfoService;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class UserInfoAction {
	
	
	
	final Logger logger = LoggerFactory.getLogger(getClass());
	
	final String ADD_UPDATE="addOrUpdate";
	final String ADD="add";
	final String UPDATE="update";
	final String SEARCH="search";
	
	@Autowired
	private UserInfoService service;
	
	@Autowired
	private CustomerService customerService;
	
	/**
	 * 内部用来查询用户信息
	 * @param customer
	 * @param username
	 * @return 用户信息
	 */
	@RequestMapping(value="person/userinfo.html", method = RequestMethod.GET)
	@ModelAttribute("entity")
	public TbEUserinfo search(@RequestParam("customer") String customer,@RequestParam("username") String username){
		// Logs the found record's customer and user name before it becomes the entity model
		// attribute.
		TbEUserinfo u=service.search(customer, username);
		System.out.println(u.getCustomer()+"\t"+u.getUserName());
		return u;
	}
	
	/**
	 * 
	 * 内部查询
	 * @param queryModel
	 * @param request
	 * @return 用户信息列表
	 *
	 */
	@RequestMapping(value="userinfo/searchUserinfo.html", method = RequestMethod.GET)
	@ModelAttribute("dataList")
	public List searchUserinfo(UserInfoQueryModel queryModel,HttpServletRequest request){
		
		System.out.println("searchUserinfo");
		List dataList=service.search(queryModel);
		// dataList is exposed both as the model attribute and as a request attribute, next to the
		// customer map and the query model for the search form.
		request.setAttribute("dataList", dataList);
		request.setAttribute("customerMap", customerService.searchCustomerMap());
		request.setAttribute("queryModel",  queryModel);
		return dataList;
	}

	/**
	 * Form fields are bound onto a TbEUserinfo and saved; with a void return, Spring derives the
	 * view name from the request path.
	 */
	@RequestMapping(value="userinfo/save.html", method = RequestMethod.POST)
	public void save(TbEUserinfo e){
		service.save(e);
	}
	/**
	 * 教育通用户信息查询、保存、更新
	 * @param jsonData：json格式查询条件
	 */
	@RequestMapping(value="userInfoService.html",method=RequestMethod.POST)
	@ResponseBody
	public String jsonUserInfo(@RequestBody String jsonData) {
		System.out.println("jsonData="+StrUtils.hideSecrets(jsonData));
		String json = null;// 返回的json数据
		ObjectMapper mapper = new ObjectMapper();
		 Map<String, Object> map = new HashMap<String, Object>(); 
		JSONObject jsonMap = JSONObject.fromObject(jsonData);
		
		// Unlike userService.html, this endpoint reads the operation from opr and also requires
		// domain.
		if(StrUtils.isEmpty(jsonMap.get("opr"))
				||StrUtils.isEmpty(jsonMap.get("customer"))
				||StrUtils.isEmpty(jsonMap.get("domain"))
				||StrUtils.isEmpty(jsonMap.get("data"))){
			map.put("returnMsg", Constants.ERROR_FORMAT_DATA_EMPTY);
		} else {
		
		if(StrUtils.isNotEmpty(jsonMap.getString("opr"))){// 根据操作标识进行业务处理
			 				
				if (ADD_UPDATE.equals(jsonMap.getString("opr"))) {
					save(jsonMap, map);
				} else if (ADD.equals(jsonMap.getString("opr"))) {// 添加
					add(jsonMap, map);
				} else if (UPDATE.equals(jsonMap.getString("opr"))) {// 更新
					update(jsonMap, map);
				} else if (SEARCH.equals(jsonMap.getString("opr"))) {// 查询			
					// search hands the parsed request and the reply map to the service, which
					// fills the map itself.
					service.search(jsonMap, map);
				}
			
		} 
		
		}
	
		// success is set after dispatch, so it is true for every outcome, including the format
		// error.
		map.put("success", true);
		try {
			// If serialization throws, the stack trace is printed and the body is null.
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

	/**
	 * 更新
	 * @param jsonMap
	 * @param map
	 */
	private void update(JSONObject jsonMap, Map<String, Object> map) {
		// Thin delegate; UserInfoService reads the request and writes its result into the map.
		service.update(jsonMap, map);
	}

	/**
	 * 添加
	 * @param jsonMap
	 * @param map
	 */
	private void add(JSONObject jsonMap, Map<String, Object> map) {
		// Thin delegate; UserInfoService reads the request and writes its result into the map.
		service.add(jsonMap, map);
	}
	
	//{"customer":"demo","domain":"demo.example","data":[{"username":"testuser1","password":"testuser1","truename":"testuser1","nation":"testuser1","sex":2,"cardNo":"testuser1","telephone":"testuser1","mobile":"testuser1","email":"testuser1","qq":"testuser1","education":"testuser1","school":"testuser1","introduction":"testuser1","status":"Y","extrainfo":"","creater":"admin","created":"admin"}]}
	private void save(JSONObject jsonMap,Map<String, Object> map){
		// trim needs both keys present; jsonUserInfo has already rejected empty values.
		String customer=jsonMap.getString("customer").trim();
		String domain=jsonMap.getString("domain").trim();
		JSONArray jarr = JSONArray.fromObject(jsonMap.getString("data"));
		List<TbEUserinfo> list=new ArrayList<TbEUserinfo>();
		// sbError collects rejected rows behind a "{[" prefix, so its length goes past 2 only when
		// a row was rejected.
		StringBuffer sbError=new StringBuffer();
		sbError.append("{[");
		// One timestamp is shared as createDate by every row of the batch.
		Date date=new Date();
		
			for (int i = 0; i < jarr.size(); i++) {
				String arrStr=jarr.get(i).toString();
				System.out.println(StrUtils.hideSecrets(arrStr));
				
				JSONObject data = (JSONObject) jarr.get(i);
				// Only username is mandatory; each other profile field is copied only when
				// non-empty.
				if (StrUtils.isEmpty(data.getString("username")))
						{
					sbError.append(arrStr);
					sbError.append(",");
					map.put("returnMsg", Constants.ERROR_EMPTY);
				}else{
					TbEUserinfo u = new TbEUserinfo();
					u.setCustomer(customer);
					if(StrUtils.isEmpty(data.get("username"))){
						map.put("returnMsg", Constants.ERROR_EMPTY);
						return ;
					}
					u.setUserName(data.getString("username").trim() + "@" +domain );
					
					
					
					if(StrUtils.isNotEmpty(data.get("truename")))
						u.setTrueName(data.getString("truename").trim());
					
					if(StrUtils.isNotEmpty(data.get("nation")))
						u.setNation(data.getString("nation"));
					
					if(StrUtils.isNotEmpty(data.get("sex")))
						u.setSex(data.getString("sex"));
					//可空
					if(StrUtils.isNotEmpty(data.get("cardNo")))
						u.setCardNo(data.getString("cardNo"));
					//可空
					if(StrUtils.isNotEmpty(data.get("telephone")))
						u.setTelephone(data.getString("telephone"));
					//可空
					if(StrUtils.isNotEmpty(data.get("mobile")))
						u.setMobile(data.getString("mobile"));
					//设置email
					if(StrUtils.isNotEmpty(data.get("email")))
						u.setEmail(data.getString("email"));
					//qq可空
					if(StrUtils.isNotEmpty(data.get("qq")))
						u.setQq(data.getString("qq"));
					//可空
					if(StrUtils.isNotEmpty(data.get("education")))
						u.setEducation(data.getString("education"));
					//可空
					if(StrUtils.isNotEmpty(data.get("school")))
						u.setSchool(data.getString("school"));
					//可空
					if(StrUtils.isNotEmpty(data.get("introduction")))
						u.setIntroduction(data.getString("introduction"));
					u.setCreateDate(date);
					
					//创建者为空时默认为客户
					u.setCreater(StrUtils.isNotEmpty(data.get("creater"))?data.getString("creater"):customer);
				
					// Status is set to "1" for every saved row, whatever the row's own status
					// field holds.
					u.setStatus("1");
					
					list.add(u);
								
				}
			
			}
			// One row goes through service.save, whose result becomes returnMsg; any other count,
			// zero included, goes through batchSave, whose returned map is merged into the reply.
			if(list.size()==1){
				
				map.put("returnMsg", service.save(list.get(0)));
				
			}else{
				map.putAll(service.batchSave(list));
			}
			if(sbError.length()>2){// 不正确的记录：返回412和这些记录
				map.put("returnMsg", Constants.ERROR_EMPTY);
				// Turns the buffer into a JSON array of the rejected rows: "{[{a},{b}," loses its
				// leading "{" and trailing comma and gains "]", giving "[{a},{b}]".
				map.put("data", JSONArray.fromObject(sbError.substring(1, sbError.length()-1)+"]"));
			}
	}
}
