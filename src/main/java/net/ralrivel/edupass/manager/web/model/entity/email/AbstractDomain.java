/*
 * Declares the persistent columns shared by domain entities as a JPA mapped superclass, which
 * subclasses inherit and which has no table of its own. The @Id on getDomain makes the provider
 * use property access, so every mapped value travels through its getter/setter pair. Every field
 * is a reference type (String, Integer, Long, Boolean or Timestamp), so any of them may be null
 * and is then written as a column null. Values are stored exactly as set, with no defaulting or
 * checks in this class.
 */
package net.ralrivel.edupass.manager.web.model.entity.email;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Domain 实体的映射基类：字段、构造器和访问方法，表 vmail.domain。
 */
@MappedSuperclass
public abstract class AbstractDomain implements java.io.Serializable {

	// Fields

	private String domain;
	private String description;
	private String disclaimer;
	/**
	 * aliases and mailboxes are stored as given; this class does not count related rows to fill
	 * them.
	 */
	private Integer aliases;
	private Integer mailboxes;
	/**
	 * maxquota, quota and defaultuserquota are separate Long columns; no unit or relation between
	 * them is applied here.
	 */
	private Long maxquota;
	private Long quota;
	private String transport;
	/**
	 * backupmx is a Boolean wrapper, so an unset value persists as null rather than false.
	 */
	private Boolean backupmx;
	private Long defaultuserquota;
	private String defaultuseraliases;
	private String defaultpasswordscheme;
	/**
	 * The two password length columns are independent; neither setter compares its value with the
	 * other.
	 */
	private Integer minpasswordlength;
	private Integer maxpasswordlength;
	private Timestamp created;
	private Timestamp modified;
	private Timestamp expired;
	private Boolean active;

	// Constructors

	/** default constructor */
	public AbstractDomain() {
	}

	/**
	 * Sets every field except domain, the primary key. No generator is declared, so setDomain must
	 * be called before persisting. Arguments are positional and several neighbours share a type,
	 * so swapping two Integer or Long arguments still compiles and writes each value to the other
	 * column.
	 */
	public AbstractDomain(final String description, final String disclaimer, final Integer aliases, final Integer mailboxes, final Long maxquota, final Long quota, final String transport, final Boolean backupmx, final Long defaultuserquota, final String defaultuseraliases, final String defaultpasswordscheme, final Integer minpasswordlength, final Integer maxpasswordlength, final Timestamp created, final Timestamp modified, final Timestamp expired, final Boolean active) {
		this.description = description;
		this.disclaimer = disclaimer;
		this.aliases = aliases;
		this.mailboxes = mailboxes;
		this.maxquota = maxquota;
		this.quota = quota;
		this.transport = transport;
		this.backupmx = backupmx;
		this.defaultuserquota = defaultuserquota;
		this.defaultuseraliases = defaultuseraliases;
		this.defaultpasswordscheme = defaultpasswordscheme;
		this.minpasswordlength = minpasswordlength;
		this.maxpasswordlength = maxpasswordlength;
		this.created = created;
		this.modified = modified;
		this.expired = expired;
		this.active = active;
	}

	// Property accessors
	@Id
	@Column(name = "domain", unique = true, nullable = false)
	public String getDomain() {
		// The key column is declared unique and non-null; it is the only column in this class with
		// either constraint.
		return this.domain;
	}

	public void setDomain(final String domain) {
		this.domain = domain;
	}

	@Column(name = "description")
	public String getDescription() {
		return this.description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	@Column(name = "disclaimer")
	public String getDisclaimer() {
		return this.disclaimer;
	}

	public void setDisclaimer(final String disclaimer) {
		this.disclaimer = disclaimer;
	}

	@Column(name = "aliases")
	public Integer getAliases() {
		return this.aliases;
	}

	public void setAliases(final Integer aliases) {
		this.aliases = aliases;
	}

	@Column(name = "mailboxes")
	public Integer getMailboxes() {
		return this.mailboxes;
	}

	public void setMailboxes(final Integer mailboxes) {
		this.mailboxes = mailboxes;
	}

	@Column(name = "maxquota")
	public Long getMaxquota() {
		return this.maxquota;
	}

	public void setMaxquota(final Long maxquota) {
		this.maxquota = maxquota;
	}

	@Column(name = "quota")
	public Long getQuota() {
		return this.quota;
	}

	public void setQuota(final Long quota) {
		this.quota = quota;
	}

	/**
	 * transport is a free string; no format is enforced here.
	 */
	@Column(name = "transport")
	public String getTransport() {
		return this.transport;
	}

	public void setTransport(final String transport) {
		this.transport = transport;
	}

	@Column(name = "backupmx")
	public Boolean getBackupmx() {
		return this.backupmx;
	}

	public void setBackupmx(final Boolean backupmx) {
		this.backupmx = backupmx;
	}

	@Column(name = "defaultuserquota")
	public Long getDefaultuserquota() {
		return this.defaultuserquota;
	}

	public void setDefaultuserquota(final Long defaultuserquota) {
		this.defaultuserquota = defaultuserquota;
	}

	@Column(name = "defaultuseraliases")
	public String getDefaultuseraliases() {
		return this.defaultuseraliases;
	}

	public void setDefaultuseraliases(final String defaultuseraliases) {
		this.defaultuseraliases = defaultuseraliases;
	}

	@Column(name = "defaultpasswordscheme")
	public String getDefaultpasswordscheme() {
		return this.defaultpasswordscheme;
	}

	public void setDefaultpasswordscheme(final String defaultpasswordscheme) {
		this.defaultpasswordscheme = defaultpasswordscheme;
	}

	@Column(name = "minpasswordlength")
	public Integer getMinpasswordlength() {
		return this.minpasswordlength;
	}

	public void setMinpasswordlength(final Integer minpasswordlength) {
		this.minpasswordlength = minpasswordlength;
	}

	@Column(name = "maxpasswordlength")
	public Integer getMaxpasswordlength() {
		return this.maxpasswordlength;
	}

	public void setMaxpasswordlength(final Integer maxpasswordlength) {
		this.maxpasswordlength = maxpasswordlength;
	}

	/**
	 * No lifecycle callback is declared, so created, modified and expired hold only what callers
	 * set.
	 */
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
	 * Unboxing a null active value in a condition throws NullPointerException.
	 */
	@Column(name = "active")
	public Boolean getActive() {
		return this.active;
	}

	public void setActive(final Boolean active) {
		this.active = active;
	}
}
