/*
 * Maps tb_e_user_logiclog log entries for a concrete subclass, and the annotated getters give JPA
 * property access. The two Date fields, logicDate and createDate, are mapped as TIMESTAMP so the
 * time of day is kept; the other fields except id are Strings. UserLogModel reads seven of the
 * seventeen fields, and the filter in UserLogQueryModel compares against proxy_server_ip.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * TbEUserLogiclog 实体的映射基类：字段、构造器和访问方法，表 tb_e_user_logiclog。
 */
@MappedSuperclass
public abstract class AbstractTbEUserLogiclog implements java.io.Serializable {

	// Fields

	private Long id;
	private Date logicDate;
	private String domain;
	private String userAgent;
	private String clientIp;
	/**
	 * serverIp and proxyServerIp are separate columns. The filter in UserLogQueryModel that is
	 * named serverIp matches proxy_server_ip, not server_ip.
	 */
	private String serverIp;
	/**
	 * The property is username, all lower case, while other entities here use userName; JPQL uses
	 * the name that comes from the getter, so queries on this entity must write username.
	 */
	private String username;
	private String urlInit;
	private String urlToken;
	private String urlReturn;
	private String logType;
	private String url;
	private String result;
	private String end;
	private String proxyServerIp;
	private Date createDate;
	private String logContent;

	// Constructors

	/** default constructor */
	public AbstractTbEUserLogiclog() {
	}

	/**
	 * Sets only logicDate; id and the other fifteen fields stay null.
	 */
	public AbstractTbEUserLogiclog(final Date logicDate) {
		this.logicDate = logicDate;
	}

	/**
	 * Takes all seventeen fields in declaration order, id included. Most of them are Strings, so a
	 * swapped argument compiles and the value lands in the wrong column.
	 */
	public AbstractTbEUserLogiclog(final Long id, final Date logicDate, final String domain, final String userAgent, final String clientIp, final String serverIp, final String username, final String urlInit, final String urlToken, final String urlReturn, final String logType, final String url, final String result, final String end, final String proxyServerIp, final Date createDate, final String logContent) {
		this.id = id;
		this.logicDate = logicDate;
		this.domain = domain;
		this.userAgent = userAgent;
		this.clientIp = clientIp;
		this.serverIp = serverIp;
		this.username = username;
		this.urlInit = urlInit;
		this.urlToken = urlToken;
		this.urlReturn = urlReturn;
		this.logType = logType;
		this.url = url;
		this.result = result;
		this.end = end;
		this.proxyServerIp = proxyServerIp;
		this.createDate = createDate;
		this.logContent = logContent;
	}

	// Property accessors
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return this.id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	/**
	 * TIMESTAMP keeps both date and time. With TemporalType.DATE the time of day would be lost,
	 * and entries from the same day could no longer be ordered.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "logic_date")
	public Date getLogicDate() {
		return this.logicDate;
	}

	public void setLogicDate(final Date logicDate) {
		this.logicDate = logicDate;
	}

	@Column(name = "domain")
	public String getDomain() {
		return this.domain;
	}

	public void setDomain(final String domain) {
		this.domain = domain;
	}

	@Column(name = "user_agent")
	public String getUserAgent() {
		return this.userAgent;
	}

	public void setUserAgent(final String userAgent) {
		this.userAgent = userAgent;
	}

	@Column(name = "client_ip")
	public String getClientIp() {
		return this.clientIp;
	}

	public void setClientIp(final String clientIp) {
		this.clientIp = clientIp;
	}

	@Column(name = "server_ip")
	public String getServerIp() {
		return this.serverIp;
	}

	public void setServerIp(final String serverIp) {
		this.serverIp = serverIp;
	}

	@Column(name = "username")
	public String getUsername() {
		return this.username;
	}

	public void setUsername(final String username) {
		this.username = username;
	}

	@Column(name = "url_init")
	public String getUrlInit() {
		return this.urlInit;
	}

	public void setUrlInit(final String urlInit) {
		this.urlInit = urlInit;
	}

	@Column(name = "url_token")
	public String getUrlToken() {
		return this.urlToken;
	}

	public void setUrlToken(final String urlToken) {
		this.urlToken = urlToken;
	}

	@Column(name = "url_return")
	public String getUrlReturn() {
		return this.urlReturn;
	}

	public void setUrlReturn(final String urlReturn) {
		this.urlReturn = urlReturn;
	}

	@Column(name = "log_type")
	public String getLogType() {
		return this.logType;
	}

	public void setLogType(final String logType) {
		this.logType = logType;
	}

	@Column(name = "url")
	public String getUrl() {
		return this.url;
	}

	public void setUrl(final String url) {
		this.url = url;
	}

	@Column(name = "result")
	public String getResult() {
		return this.result;
	}

	public void setResult(final String result) {
		this.result = result;
	}

	@Column(name = "end")
	public String getEnd() {
		return this.end;
	}

	public void setEnd(final String end) {
		this.end = end;
	}

	@Column(name = "proxy_server_ip")
	public String getProxyServerIp() {
		return this.proxyServerIp;
	}

	public void setProxyServerIp(final String proxyServerIp) {
		this.proxyServerIp = proxyServerIp;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "create_date")
	public Date getCreateDate() {
		return this.createDate;
	}

	public void setCreateDate(final Date createDate) {
		this.createDate = createDate;
	}

	@Column(name = "log_content")
	public String getLogContent() {
		return this.logContent;
	}

	public void setLogContent(final String logContent) {
		this.logContent = logContent;
	}
}
