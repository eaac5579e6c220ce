package net.ralrivel.edupass.manager.web.model.dataModel.customer;

import net.ralrivel.edupass.manager.web.model.entity.AbstractTbECustomer;

import org.springframework.stereotype.Component;

/**
 * <p>功能描述：客户表model类，继承自AbstractTbECustomer，用于外围传送数据</p>
 * 功能详细描述：继承自AbstractTbECustomer，其中多了一个ips属性，用于授权
 * 使用方法：略
 * 注意事项： 略
 */
@Component(value="customerModel")
public class CustomerModel extends AbstractTbECustomer {
	
	//客户对应的ip
	private String[] ips;
	
	/**
	 * <p>Description:默认构造器 </p>
	 */
	
	public CustomerModel(){
		super();
	}
	
	/**
	 * <p>Description:构造器</p>
	 * @param status 状态
	 */
	
	public CustomerModel(String status){
		super(status);
	}
	
	
	
	/**
	 * <p>Description:构造器</p>
	 * @param customer 新增的客户名
	 * @param name 新增的客户名称
	 * @param domainName 该客户对应的域名
	 * @param homePage 传进来客户对应的主页
	 * @param ip 客户对应的ip
	 * @param status 状态
	 */
	public CustomerModel(String customer,String name,String domainName,String homePage,String ip,String status){
		// The ip argument goes to the superclass; the ips array is never set by any constructor,
		// so it stays null until setIps is called.
		super(customer, name, domainName, homePage, ip, status);
	}
	
	/**
	 * @return ips
	 */
	public String[] getIps() {
		// The array itself is returned, not a copy, so changes made by the caller are seen here.
		return ips;
	}
	/**
	 *  <p>Description:set方法</p>
	 * @param ips
	 */
	
	public void setIps(String[] ips) {
		this.ips = ips;
	}
	
	
	
	
}
