/*
 * Maps the tb_e_cas columns for a concrete subclass. The mapping annotations sit on the getters,
 * so JPA reads and writes every column through these getter and setter pairs. The database assigns
 * id on insert, so the constructor does not take it.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * TbECas 实体的映射基类：字段、构造器和访问方法，表 tb_e_cas。
 */
@MappedSuperclass
public abstract class AbstractTbECas implements java.io.Serializable {

	// Fields

	private Long id;
	private String ip;
	/**
	 * Integer here, while other tables in this package keep status as a String or a Long, so
	 * status values need conversion between them.
	 */
	private Integer status;
	private String userName;
	/**
	 * Port is kept as text, not as a number.
	 */
	private String port;
	private String password;

	// Constructors

	/** default constructor */
	public AbstractTbECas() {
	}

	/**
	 * Leaves id null until the identity column fills it on insert.
	 */
	public AbstractTbECas(final String ip, final Integer status, final String userName, final String port, final String password) {
		this.ip = ip;
		this.status = status;
		this.userName = userName;
		this.port = port;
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

	@Column(name = "ip")
	public String getIp() {
		return this.ip;
	}

	public void setIp(final String ip) {
		this.ip = ip;
	}

	@Column(name = "status")
	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(final Integer status) {
		this.status = status;
	}

	@Column(name = "user_name")
	public String getUserName() {
		return this.userName;
	}

	public void setUserName(final String userName) {
		this.userName = userName;
	}

	@Column(name = "port")
	public String getPort() {
		return this.port;
	}

	public void setPort(final String port) {
		this.port = port;
	}

	/**
	 * Stores whatever string is set; this class neither encodes nor encrypts it.
	 */
	@Column(name = "password")
	public String getPassword() {
		return this.password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}
}
