/*
 * Spring MVC controller for user log pages. One handler lists log entries from UserLogService with
 * an empty query, another shows browser statistics filtered by the bound query model, and a JSON
 * endpoint answers with a fixed success flag.
 */
package net.ralrivel.edupass.manager.web.action;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.ralrivel.edupass.manager.web.model.dataModel.userLog.BrowerStatModel;
import net.ralrivel.edupass.manager.web.model.dataModel.userLog.UserLogModel;
import net.ralrivel.edupass.manager.web.model.dataModel.userLog.UserLogQueryModel;
import net.ralrivel.edupass.manager.web.service.CustomerService;
import net.ralrivel.edupass.manager.web.service.UserLogService;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class UserLogInfoAction {
	
	@Autowired
	private UserLogService service;
	
	@Autowired
	private CustomerService customerService;
	
	@RequestMapping(value="log/userLogInfo.html", method = RequestMethod.GET)
	@ModelAttribute("list")
	public Collection<UserLogModel> userLogInfo(HttpServletRequest request){
		
		// A new, empty query model is passed, so the list uses whatever defaults UserLogQueryModel
		// carries; no request parameters are bound.
		UserLogQueryModel query=new UserLogQueryModel();
		
		List<UserLogModel>list=service.searchUserLog(query);
		
		return list;
	}
	
	@RequestMapping(value="log/browerInfo.html", method = RequestMethod.GET)
	@ModelAttribute("list")
	public Collection<BrowerStatModel> browerInfo(BrowerStatModel queryModel,HttpServletRequest request){
		// Request parameters bind into the BrowerStatModel used as the filter; the domain map and
		// that same model go back to the page for its selector and form.
		List<BrowerStatModel>list=service.statBrowerInfo(queryModel);
		request.setAttribute("domainMap", customerService.searchDomainMap());
		request.setAttribute("queryModel", queryModel);
		return list;
	}
	
	
	
	
	@RequestMapping(value="jsonUserLogInfo.html", method = RequestMethod.GET)
	@ResponseBody
	public String jsonUserLogInfo(HttpServletRequest request){
		String json = null;// 返回的json数据

		ObjectMapper mapper = new ObjectMapper();
		 Map<String, Object> map = new HashMap<String, Object>(); 
		 // success is the string "true" here, where the other actions put a boolean, and no other
		 // key is ever added.
		 map.put("success", "true");
		 
			
		try {
			// On a serialization error the stack trace is printed and the body is null.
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
	
	
}
