/*
 * Contract whose one method returns the implementing object's update statement as a string.
 */
package net.ralrivel.edupass.manager.web.face;

public interface UpdateInterface {
	
	/**
	 * 生成更新对象的HQL语句
	 */
	public String toUpdateHql();
}
