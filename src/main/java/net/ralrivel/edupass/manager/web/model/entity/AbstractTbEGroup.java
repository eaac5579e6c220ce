/*
 * Maps tb_e_group, one group key and one display name per row, for a concrete subclass; JPA uses
 * property access because the annotations sit on the getters.
 */
package net.ralrivel.edupass.manager.web.model.entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * TbEGroup 实体的映射基类：字段、构造器和访问方法，表 tb_e_group。
 */
@MappedSuperclass
public abstract class AbstractTbEGroup implements java.io.Serializable {

	// Fields

	private Integer id;
	private String groupKey;
	private String groupName;

	// Constructors

	/** default constructor */
	public AbstractTbEGroup() {
	}

	/**
	 * Leaves id null; the identity column assigns it on insert.
	 */
	public AbstractTbEGroup(final String groupKey, final String groupName) {
		this.groupKey = groupKey;
		this.groupName = groupName;
	}

	// Property accessors
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}

	/**
	 * The id here is an Integer, unlike the Long ids of the other tables in this package, so code
	 * that handles ids from several of these tables cannot share one type.
	 */
	public void setId(final Integer id) {
		this.id = id;
	}

	@Column(name = "group_key")
	public String getGroupKey() {
		return this.groupKey;
	}

	public void setGroupKey(final String groupKey) {
		this.groupKey = groupKey;
	}

	@Column(name = "group_name")
	public String getGroupName() {
		return this.groupName;
	}

	public void setGroupName(final String groupName) {
		this.groupName = groupName;
	}
}
