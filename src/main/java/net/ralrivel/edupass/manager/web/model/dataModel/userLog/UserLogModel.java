/*
 * A read-only listing row: there are no setters, so values enter only through the constructors and
 * views read them through the getters.
 */
package net.ralrivel.edupass.manager.web.model.dataModel.userLog;

import java.util.Date;

/**
 * 登录日志列表的一行，由 select new 从 TbEUserLogiclog 取出。
 */
public class UserLogModel {
	private String username;
	private String domain;
	private String proxyServerIp;
	private String logType;
	private Date logicDate;
	private String userAgent;
	private String result;

	public UserLogModel() {
	}

	/**
	 * Sets logicDate only; every other field stays null.
	 */
	public UserLogModel(Date logicDate) {
		this.logicDate = logicDate;
	}

	/**
	 * A select new expression passes its items to parameters by position, so the select list must
	 * follow this order: username, domain, proxyServerIp, logType, logicDate, userAgent, result.
	 */
	public UserLogModel(String username, String domain, String proxyServerIp, String logType, Date logicDate,
			String userAgent, String result) {
		this.username = username;
		this.domain = domain;
		this.proxyServerIp = proxyServerIp;
		this.logType = logType;
		this.logicDate = logicDate;
		this.userAgent = userAgent;
		this.result = result;
	}

	public String getUsername() {
		return username;
	}

	public String getDomain() {
		return domain;
	}

	public String getProxyServerIp() {
		return proxyServerIp;
	}

	public String getLogType() {
		return logType;
	}

	public Date getLogicDate() {
		return logicDate;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public String getResult() {
		return result;
	}
}
