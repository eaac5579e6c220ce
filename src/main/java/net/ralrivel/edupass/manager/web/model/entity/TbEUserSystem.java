/*
 * JPA entity for table tb_e_user_system; its constructors forward to AbstractTbEUserSystem.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tb_e_user_system")
public class TbEUserSystem extends AbstractTbEUserSystem implements Serializable{
	public TbEUserSystem() {
	}
	
	public TbEUserSystem(final String userName) {
	       super(userName);
	}
	
	/**
	 * Here customer comes before password, unlike in TbEUser's constructors; status is the only
	 * Integer argument.
	 */
	public TbEUserSystem(final String userName, final String customer, final String password, final String trueName,
			final String roleType, final Integer status) {
	       super(userName, customer, password, trueName, roleType, status);
	}

}
