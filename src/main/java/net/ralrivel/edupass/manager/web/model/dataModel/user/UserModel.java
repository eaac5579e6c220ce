package net.ralrivel.edupass.manager.web.model.dataModel.user;

import java.io.Serializable;

import org.springframework.stereotype.Component;

/**
 * <p> 功能描述：外界传入的数据格式，opr为操作符，data为该次角色创建或更新所需要的数据 <p>
 * 功能详细描述：外界传入的数据格式，opr为操作符，data为该次角色创建或更新所需要的数据 详细描述<p>
 * 使用方法：略<br/>
 * 注意事项： 略<br/>
 */
@Component
public class UserModel implements Serializable {
	
	//操作符
	private String opr;
	//角色创建或删除的json描述信息
	private String data;
	
	/**
	 * <p>Description:构造器</p>
	 */
	
	public UserModel(){
		super();
	}
	
	/**
	 * <p>Description:构造器</p>
	 * @param opr 操作符
	 * @param data 角色描述信息
	 */
	
	public UserModel(String opr,String data){
		super();
		// opr and data are kept as plain strings. This class neither parses nor checks them.
		this.opr = opr;
		this.data = data;
	}

	/**
	 * @return the opr
	 */
	public String getOpr() {
		return opr;
	}

	/**
	 * @param opr the opr to set
	 */
	public void setOpr(String opr) {
		this.opr = opr;
	}

	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(String data) {
		this.data = data;
	}
	
	
}
