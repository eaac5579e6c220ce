/*
 * Declares email operations that each take a JSON request and report through a result map the
 * caller supplies, returning nothing.
 */
package net.ralrivel.edupass.manager.web.service;

import java.util.Map;

import net.sf.json.JSONObject;

public interface EmailService {

	void add(JSONObject json, Map result);

	void search(JSONObject json, Map result);

	void updatePassword(JSONObject json, Map result);

	void delete(JSONObject json, Map result);

	void count(JSONObject json, Map result);

	void searchPassword(JSONObject json, Map<String, Object> result);

}
