/*
 * Holds one browser statistic row (browser type, optional domain and count) and turns its domain
 * into an extra SQL condition. createQuery reads only domain, so it must be set through a
 * constructor or setDomain before the query is built. The fragment starts with " and", so it only
 * forms valid SQL when appended after an existing condition.
 */
package net.ralrivel.edupass.manager.web.model.dataModel.userLog;

import net.ralrivel.edupass.manager.util.StrUtils;

public class BrowerStatModel {
	private String browerType;
	private String domain;
	private Long statNum;

	public BrowerStatModel() {
		
	}
	/**
	 * Leaves domain null, so createQuery on such an object returns an empty string.
	 */
	public BrowerStatModel(String browerType,Long statNum) {
		this.browerType = browerType;
		this.statNum=statNum;
	}
	public BrowerStatModel(String browerType,String domain,Long statNum) {
		super();
		this.browerType = browerType;
		this.domain = domain;
		this.statNum=statNum;
	}
	public String getBrowerType() {
		return browerType;
	}
	public void setBrowerType(String browerType) {
		this.browerType = browerType;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public Long getStatNum() {
		return statNum;
	}
	public void setStatNum(Long statNum) {
		this.statNum = statNum;
	}
	/**
	 * Returns an empty string when StrUtils.isNotEmpty rejects the domain; otherwise, for domain
	 * a'b, it returns " and domain='a''b'".
	 */
	public String createQuery(){
		StringBuffer sb=new StringBuffer();
		if(StrUtils.isNotEmpty(domain)){
			// backslashes and single quotes are doubled so the value stays inside the SQL literal
			sb.append(" and domain='").append(this.getDomain().replace("\\", "\\\\").replace("'", "''")).append("'");
		}
		return sb.toString();
	}
}
