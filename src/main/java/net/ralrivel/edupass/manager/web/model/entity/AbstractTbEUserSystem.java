/*
 * Maps tb_e_user_system for a concrete subclass, with JPA going through the annotated getters and
 * setters. Each row holds a login name, a customer, a password, a real name, a role type and an
 * Integer status. The identity column fills id on insert, so neither non-default constructor
 * accepts it.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * TbEUserSystem 实体的映射基类：字段、构造器和访问方法，表 tb_e_user_system。
 */
@MappedSuperclass
public abstract class AbstractTbEUserSystem implements java.io.Serializable {

	// Fields

	private Long id;
	private String userName;
	private String customer;
	private String password;
	private String trueName;
	/**
	 * Free text; this class defines no allowed values.
	 */
	private String roleType;
	/**
	 * An Integer here but a Long in tb_e_user, so copying status between the two needs conversion.
	 */
	private Integer status;

	// Constructors

	/** default constructor */
	public AbstractTbEUserSystem() {
	}

	/**
	 * Sets only userName; customer, password, trueName, roleType and status stay null.
	 */
	public AbstractTbEUserSystem(final String userName) {
		this.userName = userName;
	}

	/**
	 * The order is userName, customer, password, trueName, roleType, status. AbstractTbEUser
	 * constructors put password second, so arguments cannot be carried over by position.
	 */
	public AbstractTbEUserSystem(final String userName, final String customer, final String password, final String trueName, final String roleType, final Integer status) {
		this.userName = userName;
		this.customer = customer;
		this.password = password;
		this.trueName = trueName;
		this.roleType = roleType;
		this.status = status;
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

	@Column(name = "user_name")
	public String getUserName() {
		return this.userName;
	}

	public void setUserName(final String userName) {
		this.userName = userName;
	}

	@Column(name = "customer")
	public String getCustomer() {
		return this.customer;
	}

	public void setCustomer(final String customer) {
		this.customer = customer;
	}

	@Column(name = "password")
	public String getPassword() {
		return this.password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	@Column(name = "true_name")
	public String getTrueName() {
		return this.trueName;
	}

	public void setTrueName(final String trueName) {
		this.trueName = trueName;
	}

	@Column(name = "role_type")
	public String getRoleType() {
		return this.roleType;
	}

	public void setRoleType(final String roleType) {
		this.roleType = roleType;
	}

	@Column(name = "status")
	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(final Integer status) {
		this.status = status;
	}
}
