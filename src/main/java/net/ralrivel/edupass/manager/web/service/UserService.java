/*
 * Declares user operations: a typed search by query model, plus JSON add, search, update, delete,
 * count and password search that write into a map the caller supplies.
 */
package net.ralrivel.edupass.manager.web.service;

import java.util.List;
import java.util.Map;

import net.ralrivel.edupass.manager.web.model.dataModel.user.UserQueryModel;
import net.ralrivel.edupass.manager.web.model.entity.TbEUser;
import net.sf.json.JSONObject;

public interface UserService {
	List<TbEUser> search(UserQueryModel user);

	void add(JSONObject json, Map result);

	void search(JSONObject json, Map result);

	void update(JSONObject json, Map result);

	void delete(JSONObject json, Map result);

	void count(JSONObject json, Map result);

	void searchPassword(JSONObject json, Map<String, Object> result);

}
