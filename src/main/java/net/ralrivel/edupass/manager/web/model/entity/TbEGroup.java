/*
 * JPA entity for table tb_e_group; the two-argument constructor passes groupKey and groupName
 * straight to AbstractTbEGroup.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tb_e_group")
public class TbEGroup extends AbstractTbEGroup implements Serializable{
	public TbEGroup() {
	}
	public TbEGroup(final String groupKey, final String groupName) {
	       super(groupKey, groupName);
	}
}
