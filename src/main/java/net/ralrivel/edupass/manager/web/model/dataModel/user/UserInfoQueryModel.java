/*
 * Turns a JSON object of search criteria into an HQL fragment of extra "and" conditions for user
 * info queries, and carries the page size and page number with it. Every constructor fills the
 * static colSet with the column names a query may filter on, and all instances share that set;
 * adding the same names again leaves it unchanged. createQueryHQL walks the JSON keys and keeps
 * only those in colSet. It appends one equality per kept key, joining the username value with the
 * domain. The fragment starts with " and", so it must follow an existing where condition.
 */
package net.ralrivel.edupass.manager.web.model.dataModel.user;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.ralrivel.edupass.manager.web.model.entity.TbEUserinfo;
import net.sf.json.JSONObject;

/**
 * <p>功能描述：外围查询信息model类，继承自TbEUserinfo</p>
 * 功能详细描述：方便外围进行传值
 * 使用方法：略
 * 注意事项： 略
 */
public class UserInfoQueryModel extends TbEUserinfo{

	//用户所处客户
	private String customer;
	//用户所在域名
	private String domain;
	//接收查询方面
	private JSONObject json;
	//每页显示的条数,默认20条
	public int pageSize = 20;
	//当前页,默认第一页
	public int pageNo = 1;
	//待查询的列
	private static Set<String> colSet = ConcurrentHashMap.newKeySet();
	
	/**
	 * Fills only the shared column set: customer, domain and json stay null, so createQueryHQL
	 * returns an empty string until setJson is called.
	 */
	public UserInfoQueryModel(){
		//初始化可查询的列
		colSet.add("username");
		colSet.add("createDate");
		colSet.add("customer");
		
		colSet.add("trueName");
		colSet.add("cardType");
		colSet.add("cardName");
		colSet.add("cardNo");
		colSet.add("sex");
		colSet.add("nationCode");
		colSet.add("nation");
		colSet.add("email");
		colSet.add("birthday");
		colSet.add("telephone");
		colSet.add("mobile");
		colSet.add("fax");
		colSet.add("qq");
		colSet.add("imNo");
		colSet.add("educationCode");
		colSet.add("education");
		colSet.add("school");
		colSet.add("profession");
		colSet.add("technicalCode");
		colSet.add("technical");
		colSet.add("creater");
		colSet.add("status");
		colSet.add("unit");
		colSet.add("provinceCode");
		colSet.add("province");
		colSet.add("cityCode");
		colSet.add("city");
		colSet.add("countyCode");
		colSet.add("county");
		colSet.add("postCode");
		colSet.add("postAddress");
		colSet.add("introduction");
		colSet.add("businessInfoCode");
		colSet.add("universityId");
		colSet.add("university");
		colSet.add("solutionId");
		colSet.add("solution");
	}

	
	/**
	 * <p>Description:构造器 </p>
	 * @param customer 传进来的客户名
	 * @param domain 传进来的域名
	 * @param data 传进来的json对象
	 */
	public UserInfoQueryModel(String customer,String domain,JSONObject data){
		//初始化可查询的列
		colSet.add("username");
		colSet.add("createDate");
		colSet.add("customer");
		colSet.add("trueName");
		colSet.add("cardType");
		colSet.add("cardName");
		colSet.add("cardNo");
		colSet.add("sex");
		colSet.add("nationCode");
		colSet.add("nation");
		colSet.add("email");
		colSet.add("birthday");
		colSet.add("telephone");
		colSet.add("mobile");
		colSet.add("fax");
		colSet.add("qq");
		colSet.add("imNo");
		colSet.add("educationCode");
		colSet.add("education");
		colSet.add("school");
		colSet.add("profession");
		colSet.add("technicalCode");
		colSet.add("technical");
		colSet.add("creater");
		colSet.add("status");
		colSet.add("unit");
		colSet.add("provinceCode");
		colSet.add("province");
		colSet.add("cityCode");
		colSet.add("city");
		colSet.add("countyCode");
		colSet.add("county");
		colSet.add("postCode");
		colSet.add("postAddress");
		colSet.add("introduction");
		colSet.add("businessInfoCode");
		colSet.add("universityId");
		colSet.add("university");
		colSet.add("solutionId");
		colSet.add("solution");
		// The fields are set after the columns are registered; data may be null, which
		// createQueryHQL treats as no criteria.
		this.customer = customer;
		this.domain = domain;
		this.json = data;
	}
	//根据json中可查询的列拼装查询条件，json为空时返回空串
	public String createQueryHQL(){
		StringBuffer sb = new StringBuffer();
		if(json==null)return "";
		// Keys come back in the JSONObject's own iteration order, so the conditions follow that
		// order; keys not in colSet are dropped without any error.
		Iterator it = json.keys();
		while(it.hasNext()){
			String key = it.next().toString();
			if(colSet.contains(key)){
				if("username".equals(key)){
					sb.append(" and userName='").append(escapeHql(json.getString(key))).append("@").append(escapeHql(domain)).append("'");
				}else{
					// The key itself becomes the property name; only names found in colSet reach
					// this point, and the value has its single quotes doubled.
					sb.append(" and "+key+"='").append(escapeHql(json.getString(key))).append("'");
				}
			}
		}
		return sb.toString();
	}
	
	//转义hql字符串字面量中的单引号
	private static String escapeHql(Object value){
		// String.valueOf turns null into the text "null", and each ' becomes '', so O'Neil is
		// written as O''Neil.
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * @return pageNo
	 */
	public int getPageNo() {
		return pageNo;
	}
	/**
	 *  <p>Description:set方法 </p>
	 * @param pageNo
	 */
	public void setPageNo(int pageNo) {
		// No range check is done: zero or negative values are kept as given for whatever does the
		// paging.
		this.pageNo = pageNo;
	}
	/**
	 * @return pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}
	/**
	 *  <p>Description:set方法 </p>
	 * @param pageSize
	 */
	public void setPageSize(int pageSize) {
		// No range check is done here either; the default of 20 holds only until this setter is
		// called.
		this.pageSize = pageSize;
	}
	/**
	 * @return customer
	 */
	public String getCustomer() {
		return customer;
	}
	/**
	 *  <p>Description:set方法 </p>
	 * @param customer
	 */
	public void setCustomer(String customer) {
		this.customer = customer;
	}
	/**
	 *  <p>Description:get方法 </p>
	 * @return domain
	 */
	public String getDomain() {
		return domain;
	}
	
	/**
	 *  <p>Description:set方法 </p>
	 * @param domain
	 */
	public void setDomain(String domain) {
		this.domain = domain;
	}
	/**
	 * @return json
	 */
	public JSONObject getJson() {
		return json;
	}
	/**
	 *  <p>Description:set方法 </p>
	 * @param json
	 */
	public void setJson(JSONObject json) {
		this.json = json;
	}
	
}
