/*
 * Declares user-info operations in two styles. Typed methods search by user id, by key and
 * password or by query model, and save one or many records. JSON methods add, delete, update,
 * search and count, writing their outcomes into a map the caller supplies.
 */
package net.ralrivel.edupass.manager.web.service;

import java.util.List;
import java.util.Map;

import net.ralrivel.edupass.manager.web.model.dataModel.user.UserInfoQueryModel;
import net.ralrivel.edupass.manager.web.model.entity.TbEUserinfo;
import net.sf.json.JSONObject;

public interface UserInfoService {
	TbEUserinfo search(Long userid);
	
	TbEUserinfo search(String key,String pwd);

	String save(TbEUserinfo record);

	Map<? extends String, ? extends Object> batchSave(List<TbEUserinfo> list);
	
	List search(UserInfoQueryModel qu);

	void add(JSONObject json,Map<String,Object> result);

	void delete(JSONObject json,Map<String,Object> result);

	void update(JSONObject json,Map<String,Object> result);

	void search(JSONObject json,Map<String,Object> result);

	void count(JSONObject json,Map<String,Object> result);


	

}
