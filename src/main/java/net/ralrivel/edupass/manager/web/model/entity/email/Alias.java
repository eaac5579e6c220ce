/*
 * JPA entity for table alias in catalog vmail, with no fields of its own.
 */
package net.ralrivel.edupass.manager.web.model.entity.email;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "alias", catalog = "vmail")
public class Alias extends AbstractAlias implements Serializable{

	
	public Alias() {
	}

	
	/**
	 * Forwards all nine arguments unchanged to AbstractAlias; goto_ carries a trailing underscore
	 * because goto is a reserved Java keyword.
	 */
	public Alias(final String goto_, final String name, final String moderators, 
			final String accesspolicy, final String domain, final Timestamp created,
			final Timestamp modified, final Timestamp expired, final Boolean active) {
		super(goto_, name, moderators, accesspolicy, domain, created, modified, expired, active);
	}
}
