/*
 * Maps tb_e_user accounts for a concrete subclass, and JPA reads and writes each column through
 * the annotated getter and setter pairs. There are two password columns, password and
 * password_aes. The three constructors differ in whether they fill password_aes, customer and
 * status. The database assigns id on insert, so no constructor takes it.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * TbEUser 实体的映射基类：字段、构造器和访问方法，表 tb_e_user。
 */
@MappedSuperclass
public abstract class AbstractTbEUser implements java.io.Serializable {

	// Fields

	private Long id;
	private String userName;
	private String password;
	private String passwordAes;
	private String customer;
	/**
	 * A Long, the same type as Person.status, so values copy across without conversion.
	 */
	private Long status;

	// Constructors

	/** default constructor */
	public AbstractTbEUser() {
	}

	/**
	 * The only constructor that sets passwordAes; the other two leave it null.
	 */
	public AbstractTbEUser(final String userName, final String password, final String passwordAes, final String customer, final Long status) {
		this.userName = userName;
		this.password = password;
		this.passwordAes = passwordAes;
		this.customer = customer;
		this.status = status;
	}

	/**
	 * The same as the five-argument form without passwordAes, which stays null.
	 */
	public AbstractTbEUser(final String userName, final String password, final String customer, final Long status) {
		this.userName = userName;
		this.password = password;
		this.customer = customer;
		this.status = status;
	}

	/**
	 * Sets only the two credentials; customer, status and passwordAes stay null.
	 */
	public AbstractTbEUser(final String userName, final String password) {
		this.userName = userName;
		this.password = password;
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

	@Column(name = "password")
	public String getPassword() {
		return this.password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	/**
	 * Each password column is set on its own; nothing here keeps password_aes in step with
	 * password.
	 */
	@Column(name = "password_aes")
	public String getPasswordAes() {
		return this.passwordAes;
	}

	public void setPasswordAes(final String passwordAes) {
		this.passwordAes = passwordAes;
	}

	@Column(name = "customer")
	public String getCustomer() {
		return this.customer;
	}

	public void setCustomer(final String customer) {
		this.customer = customer;
	}

	@Column(name = "status")
	public Long getStatus() {
		return this.status;
	}

	public void setStatus(final Long status) {
		this.status = status;
	}
}
