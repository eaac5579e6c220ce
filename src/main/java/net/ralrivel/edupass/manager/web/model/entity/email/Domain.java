/*
 * JPA entity for table domain in the vmail catalog; the constructor with arguments forwards to
 * AbstractDomain.
 */
package net.ralrivel.edupass.manager.web.model.entity.email;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "domain", catalog = "vmail")
public class Domain extends AbstractDomain implements Serializable{

	
	public Domain() {
	}

	
	/**
	 * Seventeen arguments are passed on in the same order. Neighbours of equal type, such as
	 * aliases and mailboxes, maxquota and quota, minpasswordlength and maxpasswordlength, and the
	 * three Timestamps, still compile when swapped, so keep the order aligned with AbstractDomain.
	 */
	public Domain(final String description, final String disclaimer, final Integer aliases, 
			final Integer mailboxes, final Long maxquota, final Long quota,
			final String transport, final Boolean backupmx, final Long defaultuserquota,
			final String defaultuseraliases, final String defaultpasswordscheme, final Integer minpasswordlength,
			final Integer maxpasswordlength, final Timestamp created,
			final Timestamp modified, final Timestamp expired, final Boolean active) {
		super(description, disclaimer, aliases, mailboxes, maxquota, quota, transport, backupmx, defaultuserquota, defaultuseraliases, defaultpasswordscheme, minpasswordlength, maxpasswordlength, created, modified, expired, active);
	}
}
