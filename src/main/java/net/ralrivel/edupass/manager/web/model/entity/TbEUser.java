/*
 * JPA entity for table tb_e_user with three convenience constructors, each forwarding to the
 * AbstractTbEUser constructor of the same shape.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tb_e_user")
public class TbEUser extends AbstractTbEUser implements Serializable{
	public TbEUser() {
	}
	
	/**
	 * Only overload that takes passwordAes, which sits between password and customer.
	 */
	public TbEUser(final String userName, final String password, final String passwordAes, final String customer, final Long status) {
	       super(userName, password, passwordAes, customer, status);
	}
	
	public TbEUser(final String userName, final String password, final String customer, final Long status) {
	       super(userName, password, customer, status);
	}
	
	/**
	 * Passes only the user name and password; the other values of the longer overloads are not
	 * supplied.
	 */
	public TbEUser(final String userName, final String password) {
	       super(userName, password);
	}
}
