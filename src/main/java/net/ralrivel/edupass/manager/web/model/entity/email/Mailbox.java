/*
 * JPA entity for table mailbox in the vmail catalog, adding no fields to AbstractMailbox. Besides
 * the no-argument constructor it has two full constructors that differ only in whether an
 * employeeid String follows rank. Each forwards its arguments by position to the superclass
 * constructor of matching shape, and Java tells the two apart by argument count, 44 versus 45.
 */
package net.ralrivel.edupass.manager.web.model.entity.email;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The catalog attribute puts this table in the vmail catalog, which the tb_e_* entities do not
 * name.
 */
@Entity
@Table(name = "mailbox", catalog = "vmail")
public class Mailbox extends AbstractMailbox implements Serializable{

	
	/**
	 * JPA needs this no-argument constructor to instantiate rows before filling them.
	 */
	public Mailbox() {
	}

	
	/**
	 * Takes forty-four arguments without employeeid. Seventeen Booleans run back to back from
	 * isadmin to enablelibStorage, so a shifted flag still compiles; check the order against
	 * AbstractMailbox when adding one. lastloginipv4 is an Integer, and quota, bytes and messages
	 * are Longs.
	 */
	public Mailbox(final String password, final String name, final String language,
			final String storagebasedirectory, final String storagenode, final String maildir, final Long quota,
			final String domain, final String transport, final String department, final String rank, final Boolean isadmin,
			final Boolean isglobaladmin, final Boolean enablesmtp, final Boolean enablesmtpsecured,
			final Boolean enablepop3, final Boolean enablepop3secured, final Boolean enableimap,
			final Boolean enableimapsecured, final Boolean enabledeliver, final Boolean enablelda,
			final Boolean enablemanagesieve, final Boolean enablemanagesievesecured, final Boolean enablesieve,
			final Boolean enablesievesecured, final Boolean enableinternal, final Boolean enabledoveadm,
			final Boolean enablelibStorage,  final Timestamp lastlogindate, final Integer lastloginipv4,
			final String lastloginprotocol, final String disclaimer, final Timestamp passwordlastchange, final String allowedsenders,
			final String rejectedsenders, final String allowedrecipients, final String rejectedrecipients,
			final Timestamp created, final Timestamp modified, final Timestamp expired, final Boolean active, final String localPart, final Long bytes, final Long messages) {
		// Passes every argument through in the order received; no value is changed or defaulted
		// here.
		super(password, name, language, storagebasedirectory, storagenode, maildir, quota, domain, transport, department, rank, isadmin, isglobaladmin, enablesmtp, enablesmtpsecured, enablepop3, enablepop3secured, enableimap, enableimapsecured, enabledeliver, enablelda, enablemanagesieve, enablemanagesievesecured, enablesieve, enablesievesecured, enableinternal, enabledoveadm, enablelibStorage, lastlogindate, lastloginipv4, lastloginprotocol, disclaimer, passwordlastchange, allowedsenders, rejectedsenders, allowedrecipients, rejectedrecipients, created, modified, expired, active, localPart, bytes, messages);
	}

	
	/**
	 * Matches the constructor above with employeeid inserted right after rank, forty-five
	 * arguments in all. A call with the wrong count, or a String in a Boolean slot, matches
	 * neither overload and fails to compile.
	 */
	public Mailbox(final String password, final String name, final String language,
			final String storagebasedirectory, final String storagenode, final String maildir, final Long quota,
			final String domain, final String transport, final String department, final String rank, final String employeeid,
			final Boolean isadmin, final Boolean isglobaladmin, final Boolean enablesmtp,
			final Boolean enablesmtpsecured, final Boolean enablepop3, final Boolean enablepop3secured,
			final Boolean enableimap, final Boolean enableimapsecured, final Boolean enabledeliver,
			final Boolean enablelda, final Boolean enablemanagesieve, final Boolean enablemanagesievesecured,
			final Boolean enablesieve, final Boolean enablesievesecured, final Boolean enableinternal,
			final Boolean enabledoveadm, final Boolean enablelibStorage, final Timestamp lastlogindate,
			final Integer lastloginipv4, final String lastloginprotocol, final String disclaimer, final Timestamp passwordlastchange,
			final String allowedsenders, final String rejectedsenders, final String allowedrecipients,
			final String rejectedrecipients, final Timestamp created, final Timestamp modified, final Timestamp expired,
			final Boolean active, final String localPart, final Long bytes, final Long messages) {
		// Forwards to the superclass constructor that also takes employeeid, where it must
		// likewise be the twelfth argument.
		super(password, name, language, storagebasedirectory, storagenode, maildir, quota, domain, transport, department, rank, employeeid, isadmin, isglobaladmin, enablesmtp, enablesmtpsecured, enablepop3, enablepop3secured, enableimap, enableimapsecured, enabledeliver, enablelda, enablemanagesieve, enablemanagesievesecured, enablesieve, enablesievesecured, enableinternal, enabledoveadm, enablelibStorage, lastlogindate, lastloginipv4, lastloginprotocol, disclaimer, passwordlastchange, allowedsenders, rejectedsenders, allowedrecipients, rejectedrecipients, created, modified, expired, active, localPart, bytes, messages);
	}
}
