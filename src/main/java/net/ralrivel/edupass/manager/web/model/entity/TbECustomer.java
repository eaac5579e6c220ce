/*
 * JPA entity for table tb_e_customer that declares no fields of its own. Each constructor hands
 * its arguments, in the same order, to the AbstractTbECustomer constructor of matching shape, and
 * JPA uses the no-argument one to instantiate rows.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tb_e_customer")
public class TbECustomer extends AbstractTbECustomer implements Serializable{
	public TbECustomer() {
	}
	public TbECustomer(final String status) {
       super(status);
    }

    /**
     * Takes the same strings as the next constructor plus a leading id and groupKey; every
     * argument except id is a String, so a swapped argument still compiles.
     */
    public TbECustomer(final Long id, final String groupKey, final String customer, final String name, final String domainName, final String homePage,
    		final String ip, final String status) {
       super(id, groupKey, customer, name, domainName, homePage, ip, status);
    }
    public TbECustomer(final String customer, final String name, final String domainName, final String homePage,
    		final String ip, final String status) {
       super(customer, name, domainName, homePage, ip, status);
    }
    
	
	/**
	 * Only overload taking keyword, policy and emailOk; keyword sits between customer and name in
	 * the argument list.
	 */
	public TbECustomer(final Long id, final String groupKey, final String customer, final String keyword, final String name, final String domainName,
			 final String homePage, final String ip, final Integer policy,
			 final String status,final Integer emailOk) {
		super(id, groupKey, customer, keyword, name, domainName, homePage, ip, policy, status,emailOk);
	}
}
