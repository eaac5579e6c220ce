/*
 * Builds HQL that updates or soft-deletes one TbEUserinfo row from a JSON object, finding the row
 * by customer and by the JSON username joined with domain. Constructors fill two static sets that
 * all instances share: finalCol holds keys that are accepted but never written, and colSet holds
 * keys that may be written. createUpdateHql or createDeleteHql must run first. Each stores its
 * statement in updateHQL and returns null, or returns Constants.ERROR_FORMAT_DATA_MORE without
 * storing anything. toUpdateHql and getUpdateHQL then return whatever updateHQL holds, which is
 * null if neither builder has succeeded.
 */
package net.ralrivel.edupass.manager.web.model.dataModel.user;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.ralrivel.edupass.manager.util.Constants;
import net.ralrivel.edupass.manager.web.face.UpdateInterface;
import net.sf.json.JSONObject;

/**
 * <p>功能描述：TbEUserinfo一对一外围ORM类</p>
 * 功能详细描述：略
 * 使用方法：略
 * 注意事项： 略
 */
public class UserinfoUpdateModel implements UpdateInterface{

	
	private String userName;
	private String customer;
	private String domain;
	//最终不可更新的字段
	private static Set<String> finalCol = ConcurrentHashMap.newKeySet();
	//可更新的字段
	private static Set<String> colSet = ConcurrentHashMap.newKeySet();
	
	/**
	 * Holds the result of the last successful createUpdateHql or createDeleteHql; a failed build
	 * leaves the previous value in place.
	 */
	private String updateHQL;
	/**
	 * Both builders read this directly, so it must be non-null before either of them is called.
	 */
	private JSONObject json;
	
	
	@Override
	public String toUpdateHql() {
		return updateHQL;
	}
	
	//创建更新hql，存在不可识别的字段时返回"411"，成功时返回null
	public String createUpdateHql(){
		StringBuffer sb = new StringBuffer();
		sb.append(" update TbEUserinfo set ");
		// Keys are processed in the JSONObject's iteration order, so the set assignments follow
		// that order.
		Iterator it = json.keys();
		// num counts the assignments written so far and decides whether a comma comes first;
		// skipped finalCol keys do not increment it.
		int num = 0;
		while(it.hasNext()){
			String key = it.next().toString();
			// operator is not a column: its value is written to creater.
			if("operator".equals(key)){
				if(num>0)sb.append(",");
				sb.append("creater='").append(escapeHql(json.get(key))).append("' ");
			}else if(colSet.contains(key)){
				if(num>0)sb.append(",");
				sb.append(key).append("='").append(escapeHql(json.get(key))).append("' ");
			}else if(finalCol.contains(key)){
				continue;
			}else{
				// Any key outside operator, colSet and finalCol stops the whole build at once, and
				// updateHQL is left unchanged.
				return Constants.ERROR_FORMAT_DATA_MORE;
			}
			num++;
		}
		// Example: customer "c", domain "d" and json {"username":"li","email":"x"} give update
		// TbEUserinfo set email='x'  where customer='c' and userName='li@d'.
		sb.append(" where customer='").append(escapeHql(customer)).append("' and userName='").append(escapeHql(json.get("username"))).append("@").append(escapeHql(domain)).append("'");
		this.updateHQL= sb.toString();
		return null;
	}
	//创建删除语句，本质也是更新语句，其中当前账户状态设置为status=2
	public String createDeleteHql(){
		// Only a single key, the username, is accepted; any extra key returns the error constant.
		// So {"username":"li"} with customer "c" and domain "d" sets status 2 on row li@d of
		// customer c.
		if(json.keySet().size()>1) return Constants.ERROR_FORMAT_DATA_MORE;
		StringBuffer sb = new StringBuffer();
		sb.append(" update TbEUserinfo set status=2 where customer='").append(escapeHql(customer)).append("' and userName='").append(escapeHql(json.get("username"))).append("@").append(escapeHql(domain)).append("'");
		this.updateHQL= sb.toString();
		return null;
	}
	//转义hql字符串字面量中的单引号
	private static String escapeHql(Object value){
		// null becomes the text "null" and each ' is doubled, so a missing customer or domain
		// appears as that text in the where clause.
		return String.valueOf(value).replace("'", "''");
	}
	/**
	 * Fills only the static sets: customer, domain and json stay null and must be set before a
	 * builder runs.
	 */
	public UserinfoUpdateModel(){
		//最终不可更新的字段，用户名，创建时间，客户名
		finalCol.add("username");
		finalCol.add("createDate");
		finalCol.add("customer");
		//可更新的字段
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
	 * Adding the same names again leaves the shared sets unchanged; after that the row keys and
	 * the JSON are stored.
	 */
	public UserinfoUpdateModel(String customer,String domain,JSONObject json){
		//最终不可更新的字段，用户名，创建时间，客户名
		finalCol.add("username");
		finalCol.add("createDate");
		finalCol.add("customer");
		//可更新的字段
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
		this.customer = customer;
		this.domain = domain;
		this.json = json;
	}
	
	/**
	 * Leaves customer and domain null; unless setCustomer and setDomain are called, the where
	 * clause compares against the text null.
	 */
	public UserinfoUpdateModel(JSONObject json){
		//最终不可更新的字段，用户名，创建时间，客户名
		finalCol.add("username");
		finalCol.add("createDate");
		finalCol.add("customer");
		//可更新的字段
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
		this.json = json;
	}
	
	


	/**
	 * @return the updateHQL
	 */
	public String getUpdateHQL() {
		return updateHQL;
	}


	/**
	 * @param updateHQL the updateHQL to set
	 */
	public void setUpdateHQL(String updateHQL) {
		this.updateHQL = updateHQL;
	}


	/**
	 * @return the json
	 */
	public JSONObject getJson() {
		return json;
	}


	/**
	 * @param json the json to set
	 */
	public void setJson(JSONObject json) {
		this.json = json;
	}


	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}


	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}


	/**
	 * @return the customer
	 */
	public String getCustomer() {
		return customer;
	}


	/**
	 * @param customer the customer to set
	 */
	public void setCustomer(String customer) {
		this.customer = customer;
	}


	/**
	 * @return the domain
	 */
	public String getDomain() {
		return domain;
	}


	/**
	 * @param domain the domain to set
	 */
	public void setDomain(String domain) {
		this.domain = domain;
	}


	/**
	 * @return the finalCol
	 */
	public Set<String> getFinalCol() {
		return finalCol;
	}


	/**
	 * @param finalCol the finalCol to set
	 */
	public void setFinalCol(Set<String> finalCol) {
		// Replaces the static set for every instance, and later constructors add their names into
		// whichever set is installed here.
		UserinfoUpdateModel.finalCol = finalCol;
	}


	/**
	 * @return the colSet
	 */
	public Set<String> getColSet() {
		return colSet;
	}


	/**
	 * @param colSet the colSet to set
	 */
	public void setColSet(Set<String> colSet) {
		// Like setFinalCol, the replacement decides which keys every instance may write, and later
		// constructors add into it.
		UserinfoUpdateModel.colSet = colSet;
	}
	
	
}
