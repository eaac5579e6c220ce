/*
 * JPA entity mapped to table tb_e_cas. It declares no fields; the no-argument constructor serves
 * JPA and the other forwards its arguments unchanged to AbstractTbECas.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tb_e_cas")
public class TbECas extends AbstractTbECas implements Serializable{
	public TbECas() {
	}
	
	public TbECas(final String ip, final Integer status, final String userName, final String port, final String password) {
	       super(ip, status, userName, port, password);
	}
}
