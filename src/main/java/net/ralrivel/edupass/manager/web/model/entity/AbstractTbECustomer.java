/*
 * Maps tb_e_customer for a concrete subclass. The annotations sit on the getters, so JPA uses
 * property access and fills loaded values through the setters. Four constructors cover different
 * subsets: one sets only status, two set the descriptive fields with or without id and groupKey,
 * and one sets all eleven fields. Any field a constructor skips starts as null, including the
 * Integer fields policy and emailOk.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * TbECustomer 实体的映射基类：字段、构造器和访问方法，表 tb_e_customer。
 */
@MappedSuperclass
public abstract class AbstractTbECustomer implements java.io.Serializable {

	// Fields

	private Long id;
	/**
	 * A plain String column, not a mapped association, so JPA does not check it against
	 * tb_e_group.group_key.
	 */
	private String groupKey;
	private String customer;
	private String keyword;
	private String name;
	private String domainName;
	private String homePage;
	private String ip;
	private Integer policy;
	/**
	 * Status is a String here, while policy and emailOk are Integers.
	 */
	private String status;
	private Integer emailOk;

	// Constructors

	/** default constructor */
	public AbstractTbECustomer() {
	}

	/**
	 * Leaves every field except status null, id included.
	 */
	public AbstractTbECustomer(final String status) {
		this.status = status;
	}

	/**
	 * Sets id directly, unlike the six-argument form; keyword, policy and emailOk stay null.
	 */
	public AbstractTbECustomer(final Long id, final String groupKey, final String customer, final String name, final String domainName, final String homePage, final String ip, final String status) {
		this.id = id;
		this.groupKey = groupKey;
		this.customer = customer;
		this.name = name;
		this.domainName = domainName;
		this.homePage = homePage;
		this.ip = ip;
		this.status = status;
	}

	/**
	 * Takes neither id nor groupKey, so a row built this way gets its id from the identity column
	 * on insert; keyword, policy and emailOk also stay null.
	 */
	public AbstractTbECustomer(final String customer, final String name, final String domainName, final String homePage, final String ip, final String status) {
		this.customer = customer;
		this.name = name;
		this.domainName = domainName;
		this.homePage = homePage;
		this.ip = ip;
		this.status = status;
	}

	/**
	 * The parameters follow field declaration order. Many are Strings of the same type, so
	 * swapping two of them, such as name and domainName, compiles but stores each value in the
	 * other's column.
	 */
	public AbstractTbECustomer(final Long id, final String groupKey, final String customer, final String keyword, final String name, final String domainName, final String homePage, final String ip, final Integer policy, final String status, final Integer emailOk) {
		this.id = id;
		this.groupKey = groupKey;
		this.customer = customer;
		this.keyword = keyword;
		this.name = name;
		this.domainName = domainName;
		this.homePage = homePage;
		this.ip = ip;
		this.policy = policy;
		this.status = status;
		this.emailOk = emailOk;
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

	@Column(name = "group_key")
	public String getGroupKey() {
		return this.groupKey;
	}

	public void setGroupKey(final String groupKey) {
		this.groupKey = groupKey;
	}

	@Column(name = "customer")
	public String getCustomer() {
		return this.customer;
	}

	public void setCustomer(final String customer) {
		this.customer = customer;
	}

	@Column(name = "keyword")
	public String getKeyword() {
		return this.keyword;
	}

	public void setKeyword(final String keyword) {
		this.keyword = keyword;
	}

	@Column(name = "name")
	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	@Column(name = "domain_name")
	public String getDomainName() {
		return this.domainName;
	}

	public void setDomainName(final String domainName) {
		this.domainName = domainName;
	}

	@Column(name = "home_page")
	public String getHomePage() {
		return this.homePage;
	}

	public void setHomePage(final String homePage) {
		this.homePage = homePage;
	}

	@Column(name = "ip")
	public String getIp() {
		return this.ip;
	}

	public void setIp(final String ip) {
		this.ip = ip;
	}

	@Column(name = "policy")
	public Integer getPolicy() {
		return this.policy;
	}

	public void setPolicy(final Integer policy) {
		this.policy = policy;
	}

	@Column(name = "status")
	public String getStatus() {
		return this.status;
	}

	public void setStatus(final String status) {
		this.status = status;
	}

	/**
	 * An Integer lets a NULL column read back as null, which an int field could not hold.
	 */
	@Column(name = "email_ok")
	public Integer getEmailOk() {
		return this.emailOk;
	}

	public void setEmailOk(final Integer emailOk) {
		this.emailOk = emailOk;
	}
}
