/*
 * Declares the persistent columns shared by alias entities as a JPA mapped superclass. Subclasses
 * inherit every @Column mapping below, while this class is not an entity and has no table of its
 * own. Because @Id sits on a getter, the provider uses property access and moves state through the
 * getter/setter pairs, so each mapped getter needs a matching setter.
 */
package net.ralrivel.edupass.manager.web.model.entity.email;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Alias 实体的映射基类：字段、构造器和访问方法，表 vmail.alias。
 */
@MappedSuperclass
public abstract class AbstractAlias implements java.io.Serializable {

	// Fields

	private String address;
	private String goto_;
	private String name;
	private String moderators;
	private String accesspolicy;
	private String domain;
	private Timestamp created;
	private Timestamp modified;
	private Timestamp expired;
	private Boolean active;

	// Constructors

	/** default constructor */
	public AbstractAlias() {
	}

	/**
	 * Fills every column except address, the primary key. No generator is declared, so setAddress
	 * must be called before the object is persisted.
	 */
	public AbstractAlias(final String goto_, final String name, final String moderators, final String accesspolicy, final String domain, final Timestamp created, final Timestamp modified, final Timestamp expired, final Boolean active) {
		this.goto_ = goto_;
		this.name = name;
		this.moderators = moderators;
		this.accesspolicy = accesspolicy;
		this.domain = domain;
		this.created = created;
		this.modified = modified;
		this.expired = expired;
		this.active = active;
	}

	// Property accessors
	@Id
	@Column(name = "address", unique = true, nullable = false)
	public String getAddress() {
		return this.address;
	}

	public void setAddress(final String address) {
		this.address = address;
	}

	@Column(name = "goto")
	public String getGoto_() {
		return this.goto_;
	}

	public void setGoto_(final String goto_) {
		this.goto_ = goto_;
	}

	@Column(name = "name")
	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	@Column(name = "moderators")
	public String getModerators() {
		return this.moderators;
	}

	public void setModerators(final String moderators) {
		this.moderators = moderators;
	}

	@Column(name = "accesspolicy")
	public String getAccesspolicy() {
		return this.accesspolicy;
	}

	public void setAccesspolicy(final String accesspolicy) {
		this.accesspolicy = accesspolicy;
	}

	/**
	 * domain is a plain string column, not a mapped relationship, so nothing here ties it to a row
	 * of another table.
	 */
	@Column(name = "domain")
	public String getDomain() {
		return this.domain;
	}

	public void setDomain(final String domain) {
		this.domain = domain;
	}

	@Column(name = "created")
	public Timestamp getCreated() {
		return this.created;
	}

	public void setCreated(final Timestamp created) {
		this.created = created;
	}

	@Column(name = "modified")
	public Timestamp getModified() {
		return this.modified;
	}

	public void setModified(final Timestamp modified) {
		this.modified = modified;
	}

	@Column(name = "expired")
	public Timestamp getExpired() {
		return this.expired;
	}

	public void setExpired(final Timestamp expired) {
		this.expired = expired;
	}

	/**
	 * active is a Boolean wrapper, so a null column loads as null, and unboxing it in a condition
	 * throws NullPointerException.
	 */
	@Column(name = "active")
	public Boolean getActive() {
		return this.active;
	}

	public void setActive(final Boolean active) {
		this.active = active;
	}
}
