/*
 * Builds an HQL update for one TbEUser row from the fields set on this object. password,
 * passwordAes and status are each written only when not empty, and the row is picked by customer
 * and userName among rows whose status is not 2.
 */
package net.ralrivel.edupass.manager.web.model.dataModel.user;

import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.face.UpdateInterface;
import net.ralrivel.edupass.manager.web.model.entity.TbEUser;

/**
 * <p> 功能描述：更新model，继承自{@link net.ralrivel.edupass.manager.web.model.entity.TbEUser},实现{@link UpdateInterface}接口 <p>
 * 功能详细描述：更新model，继承自{@link net.ralrivel.edupass.manager.web.model.entity.TbEUser},实现{@link UpdateInterface}接口 详细描述<p>
 * 使用方法：略<br/>
 * 注意事项： 略<br/>
 */
public class UserUpdateModel extends TbEUser implements UpdateInterface{

	/**@see net.ralrivel.edupass.manager.web.face.UpdateInterface#toUpdateHql()*/
	@Override
	public String toUpdateHql() {
		// Example: password "p" and status 1, with customer "c" and userName "u", give update
		// TbEUser set password='p', status=1 where status<>2 and customer='c' and userName='u'.
		StringBuffer sb = new StringBuffer();
		//设置hql格式
		sb.append("update TbEUser set");
		//设置用于判断set中是否有字段被添加过，如果添加过，那么之后的字段前面应加,
		boolean  isMany = false;
		//判断密码，如果不为空，那么加在hql中
		if(StrUtils.isNotEmpty(this.getPassword())){
			sb.append(" password='").append(escapeHql(this.getPassword())).append("'");
			// isMany records that a field has already been written, so each later field is
			// preceded by a comma.
			isMany = true;
		}
		//判断passwordAes，如果不为空，那么加在hql中。
		if(StrUtils.isNotEmpty(this.getPasswordAes())){
			if(isMany){
				sb.append(",");
			}
			sb.append(" passwordAes='").append(escapeHql(this.getPasswordAes())).append("'");
			isMany = true;
		}
		//判断status，如果不为空，那么加在hql中
		if(StrUtils.isNotEmpty(this.getStatus())){
			//但需要判断前面有没有字段如果有，添加,再加入status
			if(isMany){
				sb.append(",");
			}
			// Status is written unquoted as a number: its text is trimmed and parsed with
			// Long.valueOf, which throws NumberFormatException for non-numeric text.
			sb.append(" status=").append(Long.valueOf(String.valueOf(this.getStatus()).trim()));
			isMany = true;
		}
		//拼装hql条件，客户和用户名。
		sb.append(" where status<>2 and customer='").append(escapeHql(this.getCustomer())).append("' and userName='").append(escapeHql(this.getUserName())).append("'");
		//返回组装好的hql
		return sb.toString();
	}

	//转义hql字符串字面量中的单引号
	private static String escapeHql(Object value){
		return String.valueOf(value).replace("'", "''");
	}

}
