/*
 * Holds paging settings and an optional proxy-server filter, and turns the filter into a query
 * fragment plus matching named parameters.
 */
package net.ralrivel.edupass.manager.web.model.dataModel.userLog;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.edupass.manager.util.StrUtils;

/**
 * 登录日志查询条件。serverIp 是日志所来自的代理服务器，按 proxyServerIp 查询。
 */
public class UserLogQueryModel {
	//每页显示的条数
	public int pageSize = 20;
	//当前页
	public int pageNo = 1;
	/**
	 * When StrUtils.isNotEmpty rejects this value, createQuery returns an empty string and
	 * getParams an empty map.
	 */
	private String serverIp;

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	/**
	 * 以 " and " 开头的查询条件，取值见 getParams。
	 */
	public String createQuery() {
		StringBuffer sb = new StringBuffer();
		// Uses the same test as getParams, so the :serverIp placeholder and its value always
		// appear together; a placeholder without its value would leave the query with an unbound
		// parameter.
		if (StrUtils.isNotEmpty(serverIp)) {
			sb.append(" and proxyServerIp=:serverIp");
		}
		return sb.toString();
	}

	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		if (StrUtils.isNotEmpty(serverIp)) {
			params.put("serverIp", serverIp);
		}
		return params;
	}
}
