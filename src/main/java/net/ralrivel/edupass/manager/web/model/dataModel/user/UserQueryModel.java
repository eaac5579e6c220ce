package net.ralrivel.edupass.manager.web.model.dataModel.user;

import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.model.entity.TbEUser;

/**
 * <p> 功能描述：用户查询使用，主要用于接受传递过来的model做相应查询，继承自{@link net.ralrivel.edupass.manager.web.model.entity.TbEUser} <p>
 * 功能详细描述：用户查询使用，主要用于接受传递过来的model做相应查询，继承自{@link net.ralrivel.edupass.manager.web.model.entity.TbEUser} 详细描述<p>
 * 使用方法：略<br/>
 * 注意事项： 略<br/>
 */
public class UserQueryModel extends TbEUser{
	
	//每页显示的条数
	public int pageSize = 20;
	//当前页
	public int pageNo = 1;
	/**
	 * @return the pageNo
	 */
	public int getPageNo() {
		return pageNo;
	}
	/**
	 * @param pageNo the pageNo to set
	 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}
	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * <p>Description:生成查询的hql条件 </p>
	 * @return 生成的查询hql
	 */
	public String createQueryHQL(){
		// Customer and userName add a clause only when they are non-empty. Each clause starts with
		// " and ", so the result must follow an existing where condition.
		StringBuffer sb = new StringBuffer();
		//判断客户是否为空
		if(StrUtils.isNotEmpty(super.getCustomer())){
			sb.append(" and customer='").append(escapeHql(super.getCustomer())).append("'");
		}
		//查询用户名是否为空。
		if(StrUtils.isNotEmpty(super.getUserName())){
			sb.append(" and userName = '").append(escapeHql(super.getUserName())).append("'");
		}
		//查询状态是否为空
		if(StrUtils.isNotEmpty(super.getStatus())){
			// Status is parsed as a Long and written without quotes. A status of " 1 " gives " and
			// status=1". A non-numeric status throws NumberFormatException.
			sb.append(" and status=").append(Long.valueOf(String.valueOf(super.getStatus()).trim()));
		}else{
			// Without a status filter, rows with status 2 are left out. They are only returned
			// when status 2 is asked for explicitly.
			sb.append(" and status<>2");
		}
		return sb.toString();
	}
	//转义hql字符串字面量中的单引号
	private static String escapeHql(Object value){
		return String.valueOf(value).replace("'", "''");
	}
	/**@see net.ralrivel.edupass.manager.web.model.entity.TbEUser#TbEUser()*/
	public UserQueryModel() {
		super();
	}
	/**@see net.ralrivel.edupass.manager.web.model.entity.TbEUser#TbEUser(java.lang.String, java.lang.String, java.lang.String, java.lang.Long)*/
	public UserQueryModel(String userName, String password, String customer, Long status) {
		super(userName, password, customer, status);
	}
	/**@see net.ralrivel.edupass.manager.web.model.entity.TbEUser#TbEUser(java.lang.String, java.lang.String)*/
	public UserQueryModel(String userName, String password) {
		super(userName, password);
	}
}
