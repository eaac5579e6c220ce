/*
 * A plain account bean with an id, credentials, customer, status and domain. It implements
 * Serializable and carries no JPA annotations; its values are copied to and from the tb_e_user
 * mapping.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import java.io.Serializable;

/**
 * 帐号页面和 web flow 使用的帐号 bean，由 tb_e_user 的一行复制而来；userName 在页面上可拆成名字和 domain。
 */
public class Person implements Serializable {
	private Long id;
	private String userName;
	private String password;
	private String customer;
	private Long status;
	/**
	 * tb_e_user has no matching column for domain; the value exists only on this bean.
	 */
	private String domain;

	public Person() {
	}

	/**
	 * Leaves customer, status and domain null.
	 */
	public Person(Long id, String userName, String password) {
		this.id = id;
		this.userName = userName;
		this.password = password;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}
}
