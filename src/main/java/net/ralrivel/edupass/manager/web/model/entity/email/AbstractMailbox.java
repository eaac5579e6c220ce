/*
 * Declares the persistent columns shared by mailbox entities as a JPA mapped superclass:
 * subclasses inherit the mappings, while this class is not an entity itself. Mapping annotations
 * sit on the getters, so the provider uses property access and every value passes through its
 * getter/setter pair. Column names equal the lowercased property names except for enablelibStorage
 * and localPart, which map to enablelib_storage and local_part. All values are stored exactly as
 * set, with no hashing, defaulting, validation or timestamping in this class.
 */
package net.ralrivel.edupass.manager.web.model.entity.email;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Mailbox 实体的映射基类：字段、构造器和访问方法，表 vmail.mailbox。
 */
@MappedSuperclass
public abstract class AbstractMailbox implements java.io.Serializable {

	// Fields

	private String username;
	/**
	 * The password is held and returned as given, so any encoding must happen before setPassword
	 * or a constructor is called.
	 */
	private String password;
	private String name;
	private String language;
	/**
	 * storagebasedirectory, storagenode and maildir are independent strings; nothing here joins
	 * them into a path.
	 */
	private String storagebasedirectory;
	private String storagenode;
	private String maildir;
	/**
	 * quota is a Long column of its own; this class does not compare it with bytes or with any
	 * domain limit.
	 */
	private Long quota;
	/**
	 * domain is a plain string column, not a mapped relationship, so no domain row is loaded or
	 * checked through it.
	 */
	private String domain;
	private String transport;
	private String department;
	private String rank;
	/**
	 * Only the longer constructor assigns employeeid. Objects built with the shorter one keep it
	 * null until setEmployeeid is called.
	 */
	private String employeeid;
	/**
	 * The admin flags are Boolean wrappers, so each has three states: true, false, and null for an
	 * unset column.
	 */
	private Boolean isadmin;
	private Boolean isglobaladmin;
	/**
	 * Each enable flag, plain or secured, is its own column; setting one never changes its pair.
	 */
	private Boolean enablesmtp;
	private Boolean enablesmtpsecured;
	private Boolean enablepop3;
	private Boolean enablepop3secured;
	private Boolean enableimap;
	private Boolean enableimapsecured;
	private Boolean enabledeliver;
	private Boolean enablelda;
	private Boolean enablemanagesieve;
	private Boolean enablemanagesievesecured;
	private Boolean enablesieve;
	private Boolean enablesievesecured;
	private Boolean enableinternal;
	private Boolean enabledoveadm;
	private Boolean enablelibStorage;
	/**
	 * lastlogindate, lastloginipv4 and lastloginprotocol are independent columns; setting one does
	 * not touch the others.
	 */
	private Timestamp lastlogindate;
	/**
	 * lastloginipv4 is held as a signed 32-bit Integer; the class performs no conversion to or
	 * from any other form.
	 */
	private Integer lastloginipv4;
	private String lastloginprotocol;
	private String disclaimer;
	private Timestamp passwordlastchange;
	/**
	 * The allowed and rejected sender and recipient values are single strings; no list parsing
	 * happens here.
	 */
	private String allowedsenders;
	private String rejectedsenders;
	private String allowedrecipients;
	private String rejectedrecipients;
	private Timestamp created;
	private Timestamp modified;
	private Timestamp expired;
	/**
	 * active is a Boolean wrapper like the admin and enable flags, so it too may be null.
	 */
	private Boolean active;
	/**
	 * localPart is stored on its own and is not derived from username in this class.
	 */
	private String localPart;
	/**
	 * bytes and messages are Long columns set by callers; nothing here updates them.
	 */
	private Long bytes;
	private Long messages;

	// Constructors

	/** default constructor */
	public AbstractMailbox() {
	}

	/**
	 * Sets every field except username, which is the key, and employeeid, which stays null.
	 * Arguments are positional and long runs of them share a type, so swapping, for example,
	 * enablepop3 and enablepop3secured still compiles and writes each value to the other column.
	 */
	public AbstractMailbox(final String password, final String name, final String language, final String storagebasedirectory, final String storagenode, final String maildir, final Long quota, final String domain, final String transport, final String department, final String rank, final Boolean isadmin, final Boolean isglobaladmin, final Boolean enablesmtp, final Boolean enablesmtpsecured, final Boolean enablepop3, final Boolean enablepop3secured, final Boolean enableimap, final Boolean enableimapsecured, final Boolean enabledeliver, final Boolean enablelda, final Boolean enablemanagesieve, final Boolean enablemanagesievesecured, final Boolean enablesieve, final Boolean enablesievesecured, final Boolean enableinternal, final Boolean enabledoveadm, final Boolean enablelibStorage, final Timestamp lastlogindate, final Integer lastloginipv4, final String lastloginprotocol, final String disclaimer, final Timestamp passwordlastchange, final String allowedsenders, final String rejectedsenders, final String allowedrecipients, final String rejectedrecipients, final Timestamp created, final Timestamp modified, final Timestamp expired, final Boolean active, final String localPart, final Long bytes, final Long messages) {
		// The assignments follow parameter order, which matches field declaration order apart from
		// username and employeeid.
		this.password = password;
		this.name = name;
		this.language = language;
		this.storagebasedirectory = storagebasedirectory;
		this.storagenode = storagenode;
		this.maildir = maildir;
		this.quota = quota;
		this.domain = domain;
		this.transport = transport;
		this.department = department;
		this.rank = rank;
		this.isadmin = isadmin;
		this.isglobaladmin = isglobaladmin;
		this.enablesmtp = enablesmtp;
		this.enablesmtpsecured = enablesmtpsecured;
		this.enablepop3 = enablepop3;
		this.enablepop3secured = enablepop3secured;
		this.enableimap = enableimap;
		this.enableimapsecured = enableimapsecured;
		this.enabledeliver = enabledeliver;
		this.enablelda = enablelda;
		this.enablemanagesieve = enablemanagesieve;
		this.enablemanagesievesecured = enablemanagesievesecured;
		this.enablesieve = enablesieve;
		this.enablesievesecured = enablesievesecured;
		this.enableinternal = enableinternal;
		this.enabledoveadm = enabledoveadm;
		this.enablelibStorage = enablelibStorage;
		this.lastlogindate = lastlogindate;
		this.lastloginipv4 = lastloginipv4;
		this.lastloginprotocol = lastloginprotocol;
		this.disclaimer = disclaimer;
		this.passwordlastchange = passwordlastchange;
		this.allowedsenders = allowedsenders;
		this.rejectedsenders = rejectedsenders;
		this.allowedrecipients = allowedrecipients;
		this.rejectedrecipients = rejectedrecipients;
		this.created = created;
		this.modified = modified;
		this.expired = expired;
		this.active = active;
		this.localPart = localPart;
		this.bytes = bytes;
		this.messages = messages;
	}

	/**
	 * Makes the same assignments as the shorter constructor plus employeeid, which comes right
	 * after rank and before isadmin. The argument count alone selects between the two overloads,
	 * so one extra String after rank is what picks this one.
	 */
	public AbstractMailbox(final String password, final String name, final String language, final String storagebasedirectory, final String storagenode, final String maildir, final Long quota, final String domain, final String transport, final String department, final String rank, final String employeeid, final Boolean isadmin, final Boolean isglobaladmin, final Boolean enablesmtp, final Boolean enablesmtpsecured, final Boolean enablepop3, final Boolean enablepop3secured, final Boolean enableimap, final Boolean enableimapsecured, final Boolean enabledeliver, final Boolean enablelda, final Boolean enablemanagesieve, final Boolean enablemanagesievesecured, final Boolean enablesieve, final Boolean enablesievesecured, final Boolean enableinternal, final Boolean enabledoveadm, final Boolean enablelibStorage, final Timestamp lastlogindate, final Integer lastloginipv4, final String lastloginprotocol, final String disclaimer, final Timestamp passwordlastchange, final String allowedsenders, final String rejectedsenders, final String allowedrecipients, final String rejectedrecipients, final Timestamp created, final Timestamp modified, final Timestamp expired, final Boolean active, final String localPart, final Long bytes, final Long messages) {
		this.password = password;
		this.name = name;
		this.language = language;
		this.storagebasedirectory = storagebasedirectory;
		this.storagenode = storagenode;
		this.maildir = maildir;
		this.quota = quota;
		this.domain = domain;
		this.transport = transport;
		this.department = department;
		this.rank = rank;
		this.employeeid = employeeid;
		this.isadmin = isadmin;
		this.isglobaladmin = isglobaladmin;
		this.enablesmtp = enablesmtp;
		this.enablesmtpsecured = enablesmtpsecured;
		this.enablepop3 = enablepop3;
		this.enablepop3secured = enablepop3secured;
		this.enableimap = enableimap;
		this.enableimapsecured = enableimapsecured;
		this.enabledeliver = enabledeliver;
		this.enablelda = enablelda;
		this.enablemanagesieve = enablemanagesieve;
		this.enablemanagesievesecured = enablemanagesievesecured;
		this.enablesieve = enablesieve;
		this.enablesievesecured = enablesievesecured;
		this.enableinternal = enableinternal;
		this.enabledoveadm = enabledoveadm;
		this.enablelibStorage = enablelibStorage;
		this.lastlogindate = lastlogindate;
		this.lastloginipv4 = lastloginipv4;
		this.lastloginprotocol = lastloginprotocol;
		this.disclaimer = disclaimer;
		this.passwordlastchange = passwordlastchange;
		this.allowedsenders = allowedsenders;
		this.rejectedsenders = rejectedsenders;
		this.allowedrecipients = allowedrecipients;
		this.rejectedrecipients = rejectedrecipients;
		this.created = created;
		this.modified = modified;
		this.expired = expired;
		this.active = active;
		this.localPart = localPart;
		this.bytes = bytes;
		this.messages = messages;
	}

	// Property accessors
	@Id
	@Column(name = "username", unique = true, nullable = false)
	public String getUsername() {
		// username is the primary key, declared unique and non-null. There is no generator and
		// neither constructor takes it, so it must be set through setUsername before the object is
		// persisted.
		return this.username;
	}

	public void setUsername(final String username) {
		// Assigns the key as given; nothing here trims it, changes its case or checks it for @, so
		// the caller decides its exact form.
		this.username = username;
	}

	@Column(name = "password")
	public String getPassword() {
		return this.password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	@Column(name = "name")
	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	@Column(name = "language")
	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(final String language) {
		this.language = language;
	}

	@Column(name = "storagebasedirectory")
	public String getStoragebasedirectory() {
		return this.storagebasedirectory;
	}

	public void setStoragebasedirectory(final String storagebasedirectory) {
		this.storagebasedirectory = storagebasedirectory;
	}

	@Column(name = "storagenode")
	public String getStoragenode() {
		return this.storagenode;
	}

	public void setStoragenode(final String storagenode) {
		this.storagenode = storagenode;
	}

	@Column(name = "maildir")
	public String getMaildir() {
		return this.maildir;
	}

	public void setMaildir(final String maildir) {
		this.maildir = maildir;
	}

	@Column(name = "quota")
	public Long getQuota() {
		return this.quota;
	}

	public void setQuota(final Long quota) {
		// Accepts any Long, including null or negative values; no range is enforced here.
		this.quota = quota;
	}

	@Column(name = "domain")
	public String getDomain() {
		return this.domain;
	}

	public void setDomain(final String domain) {
		this.domain = domain;
	}

	@Column(name = "transport")
	public String getTransport() {
		return this.transport;
	}

	public void setTransport(final String transport) {
		this.transport = transport;
	}

	@Column(name = "department")
	public String getDepartment() {
		return this.department;
	}

	public void setDepartment(final String department) {
		this.department = department;
	}

	@Column(name = "rank")
	public String getRank() {
		return this.rank;
	}

	public void setRank(final String rank) {
		this.rank = rank;
	}

	@Column(name = "employeeid")
	public String getEmployeeid() {
		return this.employeeid;
	}

	public void setEmployeeid(final String employeeid) {
		this.employeeid = employeeid;
	}

	/**
	 * Returns the wrapper, so code such as if (getIsadmin()) throws NullPointerException when the
	 * column was null. Comparing with Boolean.TRUE avoids the unboxing.
	 */
	@Column(name = "isadmin")
	public Boolean getIsadmin() {
		return this.isadmin;
	}

	public void setIsadmin(final Boolean isadmin) {
		this.isadmin = isadmin;
	}

	@Column(name = "isglobaladmin")
	public Boolean getIsglobaladmin() {
		return this.isglobaladmin;
	}

	public void setIsglobaladmin(final Boolean isglobaladmin) {
		this.isglobaladmin = isglobaladmin;
	}

	/**
	 * Like the other enable getters, this returns null rather than false for an unset column.
	 */
	@Column(name = "enablesmtp")
	public Boolean getEnablesmtp() {
		return this.enablesmtp;
	}

	public void setEnablesmtp(final Boolean enablesmtp) {
		this.enablesmtp = enablesmtp;
	}

	@Column(name = "enablesmtpsecured")
	public Boolean getEnablesmtpsecured() {
		return this.enablesmtpsecured;
	}

	public void setEnablesmtpsecured(final Boolean enablesmtpsecured) {
		this.enablesmtpsecured = enablesmtpsecured;
	}

	@Column(name = "enablepop3")
	public Boolean getEnablepop3() {
		return this.enablepop3;
	}

	public void setEnablepop3(final Boolean enablepop3) {
		this.enablepop3 = enablepop3;
	}

	@Column(name = "enablepop3secured")
	public Boolean getEnablepop3secured() {
		return this.enablepop3secured;
	}

	public void setEnablepop3secured(final Boolean enablepop3secured) {
		this.enablepop3secured = enablepop3secured;
	}

	@Column(name = "enableimap")
	public Boolean getEnableimap() {
		return this.enableimap;
	}

	public void setEnableimap(final Boolean enableimap) {
		this.enableimap = enableimap;
	}

	@Column(name = "enableimapsecured")
	public Boolean getEnableimapsecured() {
		return this.enableimapsecured;
	}

	public void setEnableimapsecured(final Boolean enableimapsecured) {
		this.enableimapsecured = enableimapsecured;
	}

	@Column(name = "enabledeliver")
	public Boolean getEnabledeliver() {
		return this.enabledeliver;
	}

	public void setEnabledeliver(final Boolean enabledeliver) {
		this.enabledeliver = enabledeliver;
	}

	@Column(name = "enablelda")
	public Boolean getEnablelda() {
		return this.enablelda;
	}

	public void setEnablelda(final Boolean enablelda) {
		this.enablelda = enablelda;
	}

	@Column(name = "enablemanagesieve")
	public Boolean getEnablemanagesieve() {
		return this.enablemanagesieve;
	}

	public void setEnablemanagesieve(final Boolean enablemanagesieve) {
		this.enablemanagesieve = enablemanagesieve;
	}

	@Column(name = "enablemanagesievesecured")
	public Boolean getEnablemanagesievesecured() {
		return this.enablemanagesievesecured;
	}

	public void setEnablemanagesievesecured(final Boolean enablemanagesievesecured) {
		this.enablemanagesievesecured = enablemanagesievesecured;
	}

	@Column(name = "enablesieve")
	public Boolean getEnablesieve() {
		return this.enablesieve;
	}

	public void setEnablesieve(final Boolean enablesieve) {
		this.enablesieve = enablesieve;
	}

	@Column(name = "enablesievesecured")
	public Boolean getEnablesievesecured() {
		return this.enablesievesecured;
	}

	public void setEnablesievesecured(final Boolean enablesievesecured) {
		this.enablesievesecured = enablesievesecured;
	}

	@Column(name = "enableinternal")
	public Boolean getEnableinternal() {
		return this.enableinternal;
	}

	public void setEnableinternal(final Boolean enableinternal) {
		this.enableinternal = enableinternal;
	}

	@Column(name = "enabledoveadm")
	public Boolean getEnabledoveadm() {
		return this.enabledoveadm;
	}

	public void setEnabledoveadm(final Boolean enabledoveadm) {
		this.enabledoveadm = enabledoveadm;
	}

	/**
	 * The column name differs from the property. HQL refers to enablelibStorage, while SQL uses
	 * enablelib_storage.
	 */
	@Column(name = "enablelib_storage")
	public Boolean getEnablelibStorage() {
		return this.enablelibStorage;
	}

	public void setEnablelibStorage(final Boolean enablelibStorage) {
		this.enablelibStorage = enablelibStorage;
	}

	@Column(name = "lastlogindate")
	public Timestamp getLastlogindate() {
		return this.lastlogindate;
	}

	public void setLastlogindate(final Timestamp lastlogindate) {
		this.lastlogindate = lastlogindate;
	}

	/**
	 * The Integer comes back exactly as stored; callers that need another form convert it
	 * themselves.
	 */
	@Column(name = "lastloginipv4")
	public Integer getLastloginipv4() {
		return this.lastloginipv4;
	}

	public void setLastloginipv4(final Integer lastloginipv4) {
		this.lastloginipv4 = lastloginipv4;
	}

	@Column(name = "lastloginprotocol")
	public String getLastloginprotocol() {
		return this.lastloginprotocol;
	}

	public void setLastloginprotocol(final String lastloginprotocol) {
		this.lastloginprotocol = lastloginprotocol;
	}

	@Column(name = "disclaimer")
	public String getDisclaimer() {
		return this.disclaimer;
	}

	public void setDisclaimer(final String disclaimer) {
		this.disclaimer = disclaimer;
	}

	/**
	 * setPassword does not update this timestamp, so callers that change the password set it
	 * separately.
	 */
	@Column(name = "passwordlastchange")
	public Timestamp getPasswordlastchange() {
		return this.passwordlastchange;
	}

	public void setPasswordlastchange(final Timestamp passwordlastchange) {
		this.passwordlastchange = passwordlastchange;
	}

	@Column(name = "allowedsenders")
	public String getAllowedsenders() {
		return this.allowedsenders;
	}

	public void setAllowedsenders(final String allowedsenders) {
		// Stores the whole string; no separator or syntax check is applied.
		this.allowedsenders = allowedsenders;
	}

	@Column(name = "rejectedsenders")
	public String getRejectedsenders() {
		return this.rejectedsenders;
	}

	public void setRejectedsenders(final String rejectedsenders) {
		this.rejectedsenders = rejectedsenders;
	}

	@Column(name = "allowedrecipients")
	public String getAllowedrecipients() {
		return this.allowedrecipients;
	}

	public void setAllowedrecipients(final String allowedrecipients) {
		this.allowedrecipients = allowedrecipients;
	}

	@Column(name = "rejectedrecipients")
	public String getRejectedrecipients() {
		return this.rejectedrecipients;
	}

	public void setRejectedrecipients(final String rejectedrecipients) {
		this.rejectedrecipients = rejectedrecipients;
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

	/**
	 * setModified is the only way this class changes the modified time; the other setters leave it
	 * as it was.
	 */
	public void setModified(final Timestamp modified) {
		this.modified = modified;
	}

	@Column(name = "expired")
	public Timestamp getExpired() {
		// Returns the stored Timestamp itself, not a copy, so changing the returned object also
		// changes this instance's value.
		return this.expired;
	}

	public void setExpired(final Timestamp expired) {
		this.expired = expired;
	}

	@Column(name = "active")
	public Boolean getActive() {
		return this.active;
	}

	public void setActive(final Boolean active) {
		this.active = active;
	}

	/**
	 * Mapped to the local_part column; HQL refers to it as localPart.
	 */
	@Column(name = "local_part")
	public String getLocalPart() {
		return this.localPart;
	}

	public void setLocalPart(final String localPart) {
		this.localPart = localPart;
	}

	/**
	 * bytes is a Long, so a null column reads back as null, not 0.
	 */
	@Column(name = "bytes")
	public Long getBytes() {
		return this.bytes;
	}

	public void setBytes(final Long bytes) {
		this.bytes = bytes;
	}

	@Column(name = "messages")
	public Long getMessages() {
		return this.messages;
	}

	public void setMessages(final Long messages) {
		this.messages = messages;
	}
}
