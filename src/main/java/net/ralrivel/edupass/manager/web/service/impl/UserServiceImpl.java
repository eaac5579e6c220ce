/*
 * Runs account operations on TbEUser rows and writes each outcome into the map passed in. add,
 * update and delete take a JSON array under data, while search, count and searchPassword take one
 * JSON object. The batch methods qualify every username with fullName and reject entries with
 * missing fields into dataList, as well as repeated names in add and update. They keep accepted
 * entries in an insertion-ordered map keyed by full name, then check the database with one IN
 * query before saving or updating the survivors. result then reports okNum, errorNum, the overall
 * returnMsg and one item per entry.
 */
package net.ralrivel.edupass.manager.web.service.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ralrivel.edupass.manager.util.Constants;
import net.ralrivel.edupass.manager.util.DESUtils;
import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.dao.DBDao;
import net.ralrivel.edupass.manager.web.face.UpdateInterface;
import net.ralrivel.edupass.manager.web.model.dataModel.user.UserQueryModel;
import net.ralrivel.edupass.manager.web.model.dataModel.user.UserUpdateModel;
import net.ralrivel.edupass.manager.web.model.entity.TbEUser;
import net.ralrivel.edupass.manager.web.service.UserService;
import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 教育通帐号的接口服务：请求 {method, customer, key, domain, data}，结果写入 result（returnMsg, okNum, errorNum, data）。
 * 帐号名存为 username@domain，密码存 StrUtils.strPasswordEncoder 的结果，passwordAes 存 DES 加密的密码，状态 2 表示已删除。
 */
@Service
public class UserServiceImpl implements UserService {
	@Autowired
	private DBDao dao;

	@Override
	public List<TbEUser> search(UserQueryModel queryModel) {
		// where 1=1 lets the fragment from createQueryHQL be appended as is. An empty fragment
		// matches every row, highest id first, with pageNo and pageSize handed to the DAO.
		return dao.findByHql("from TbEUser where 1=1" + queryModel.createQueryHQL() + " order by id desc",
				queryModel.getPageNo(), queryModel.getPageSize());
	}

	@Override
	public void add(JSONObject jsonMap, Map map) {
		// customer and domain are read before the try block. When either key is missing, the
		// JSONException from getString reaches the caller instead of becoming ERROR_FORMAT_DATA.
		String customer = jsonMap.getString("customer");
		String domain = jsonMap.getString("domain");
		try {
			JSONArray jarr = JSONArray.fromObject(jsonMap.getString("data"));
			// Encryption uses the fixed key in Constants.DEFAULT_RANDOM, and searchPassword
			// decrypts with the same key, so changing it leaves stored passwordAes values
			// unreadable.
			DESUtils des = new DESUtils(Constants.DEFAULT_RANDOM);
			Map<String, TbEUser> okDataMap = new LinkedHashMap<String, TbEUser>();
			// twice remembers names already found duplicated, so every copy is rejected, the first
			// included. For a, a, a the second copy reports itself and pulls the first out of
			// okDataMap, then the third hits twice, giving okNum 0 and errorNum 3.
			Set<String> twice = new HashSet<String>();
			List<Object> dataList = new ArrayList<Object>();
			for (int i = 0; i < jarr.size(); i++) {
				JSONObject data = jarr.getJSONObject(i);
				if (StrUtils.isEmpty(data.get("username")) || StrUtils.isEmpty(data.get("password"))
						|| StrUtils.isEmpty(data.get("status"))) {
					dataList.add(item(Constants.ERROR_EMPTY, data));
					continue;
				}
				String userName = fullName(data.getString("username"), domain);
				if (okDataMap.containsKey(userName) || twice.contains(userName)) {
					dataList.add(item(Constants.ERROR_EXISTS_PART3, data));
					if (okDataMap.containsKey(userName)) {
						dataList.add(item(Constants.ERROR_EXISTS_PART3, okDataMap.remove(userName).getUserName()));
						twice.add(userName);
					}
					continue;
				}
				// getLong throws JSONException for a non-numeric status. That aborts the whole
				// batch with ERROR_FORMAT_DATA before anything is saved, since batchSave runs only
				// after the loop.
				okDataMap.put(userName, new TbEUser(userName, StrUtils.strPasswordEncoder(data.getString("password")),
						des.encrypt(data.getString("password")), customer, data.getLong("status")));
			}
			if (!okDataMap.isEmpty()) {
				// This existence check ignores customer, so a non-deleted account of any customer
				// with the same full name blocks the add. updateExisting, by contrast, matches
				// only within the request's customer.
				List<TbEUser> existList = dao.findByHql("from TbEUser where status<>2 and userName in (:names)",
						params("names", okDataMap.keySet()), 1, 0);
				for (TbEUser u : existList) {
					// remove returns null for a name already dropped, so each clash is reported
					// once.
					if (okDataMap.remove(u.getUserName()) != null) {
						dataList.add(item(Constants.ERROR_EXISTS, u.getUserName()));
					}
				}
				dao.batchSave(new ArrayList<TbEUser>(okDataMap.values()));
			}
			result(map, Constants.ADD_OK, Constants.ERROR_EXISTS_PART1, okDataMap.keySet(), dataList);
		} catch (JSONException e) {
			e.printStackTrace();
			// When the failure comes before result runs, only returnMsg is set.
			map.put("returnMsg", Constants.ERROR_FORMAT_DATA);
		} catch (Exception e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR);
		}
	}

	@Override
	public void update(JSONObject jsonMap, Map map) {
		String customer = jsonMap.getString("customer");
		String domain = jsonMap.getString("domain");
		try {
			JSONArray jarr = JSONArray.fromObject(jsonMap.getString("data"));
			DESUtils des = new DESUtils(Constants.DEFAULT_RANDOM);
			Map<String, UserUpdateModel> okDataMap = new LinkedHashMap<String, UserUpdateModel>();
			List<Object> dataList = new ArrayList<Object>();
			for (int i = 0; i < jarr.size(); i++) {
				JSONObject data = jarr.getJSONObject(i);
				// An update needs the username plus at least one of password or status; a field
				// left empty is not set on the model.
				if (StrUtils.isEmpty(data.get("username"))
						|| (StrUtils.isEmpty(data.get("password")) && StrUtils.isEmpty(data.get("status")))) {
					dataList.add(item(Constants.ERROR_EMPTY, data));
					continue;
				}
				UserUpdateModel m = new UserUpdateModel();
				m.setCustomer(customer);
				m.setUserName(fullName(data.getString("username"), domain));
				if (StrUtils.isNotEmpty(data.get("password"))) {
					m.setPassword(StrUtils.strPasswordEncoder(data.getString("password")));
					m.setPasswordAes(des.encrypt(data.getString("password")));
				}
				if (StrUtils.isNotEmpty(data.get("status"))) {
					m.setStatus(data.getLong("status"));
				}
				// Unlike add, the first copy of a repeated name is kept and only later copies
				// fail: b, b updates b once, with okNum 1 and errorNum 1.
				if (okDataMap.containsKey(m.getUserName())) {
					dataList.add(item(Constants.ERROR_EXISTS_PART3, data));
					continue;
				}
				okDataMap.put(m.getUserName(), m);
			}
			updateExisting(customer, okDataMap, dataList);
			result(map, Constants.UPDATE_OK, Constants.ERROR_UPDATE_EXISTS_PART1, okDataMap.keySet(), dataList);
		} catch (JSONException e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR_FORMAT_DATA);
		} catch (Exception e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR);
		}
	}

	@Override
	public void delete(JSONObject jsonMap, Map map) {
		String customer = jsonMap.getString("customer");
		String domain = jsonMap.getString("domain");
		try {
			JSONArray jarr = JSONArray.fromObject(jsonMap.getString("data"));
			Map<String, UserUpdateModel> okDataMap = new LinkedHashMap<String, UserUpdateModel>();
			List<Object> dataList = new ArrayList<Object>();
			for (int i = 0; i < jarr.size(); i++) {
				JSONObject data = jarr.getJSONObject(i);
				if (StrUtils.isEmpty(data.get("username"))) {
					dataList.add(item(Constants.ERROR_EMPTY, data));
					continue;
				}
				UserUpdateModel m = new UserUpdateModel();
				m.setCustomer(customer);
				m.setUserName(fullName(data.getString("username"), domain));
				// Deletion is a status change written through updateBatch; no row is removed here.
				m.setStatus(Long.valueOf(Constants.ACTION_DEL));
				// put replaces an earlier entry for the same name without an error, so c, c
				// deletes c once, with okNum 1 and errorNum 0.
				okDataMap.put(m.getUserName(), m);
			}
			updateExisting(customer, okDataMap, dataList);
			result(map, Constants.DELETE_OK, Constants.ERROR_DELETE_EXISTS_PART1, okDataMap.keySet(), dataList);
		} catch (JSONException e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR_FORMAT_DATA);
		} catch (Exception e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR);
		}
	}

	@Override
	public void search(JSONObject jsonMap, Map map) {
		UserQueryModel queryModel = queryModel(jsonMap);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (TbEUser u : search(queryModel)) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("username", u.getUserName());
			m.put("customer", u.getCustomer());
			m.put("status", u.getStatus());
			list.add(m);
		}
		// An empty result is reported as ERROR_NOT_EXISTS, and no data key is written.
		if (list.isEmpty()) {
			map.put("returnMsg", Constants.ERROR_NOT_EXISTS);
		} else {
			map.put("returnMsg", Constants.SEARCH_OK);
			map.put("data", list);
		}
	}

	@Override
	public void count(JSONObject jsonMap, Map map) {
		List list = dao.findByHql("select count(*) from TbEUser where 1=1" + queryModel(jsonMap).createQueryHQL());
		// The count query returns one row, so element 0 holds the total; no page arguments are
		// passed.
		map.put("userCount", list.get(0));
	}

	@Override
	public void searchPassword(JSONObject jsonMap, Map<String, Object> map) {
		JSONObject data = JSONObject.fromObject(jsonMap.getString("data"));
		Map<String, Object> params = params("customer", jsonMap.getString("customer"));
		// String.valueOf turns a missing username into the text null, which fullName then
		// qualifies to null@ plus the domain instead of failing.
		params.put("userName", fullName(String.valueOf(data.get("username")), jsonMap.getString("domain")));
		List<TbEUser> list = dao.findByHql("from TbEUser where status<>2 and customer=:customer and userName=:userName",
				params, 1, 1);
		// Accounts without a passwordAes value are reported the same way as missing ones.
		if (list.isEmpty() || StrUtils.isEmpty(list.get(0).getPasswordAes())) {
			map.put("returnMsg", Constants.ERROR_NOT_EXISTS);
			return;
		}
		try {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("username", list.get(0).getUserName());
			m.put("password", new DESUtils(Constants.DEFAULT_RANDOM).decrypt(list.get(0).getPasswordAes()));
			map.put("returnMsg", Constants.SEARCH_OK);
			map.put("data", m);
		} catch (Exception e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR);
		}
	}

	/**
	 * 未删除的帐号才更新，其余记为 104。
	 */
	private void updateExisting(String customer, Map<String, UserUpdateModel> okDataMap, List<Object> dataList) throws Exception {
		if (okDataMap.isEmpty()) {
			return;
		}
		Map<String, Object> params = params("customer", customer);
		params.put("names", okDataMap.keySet());
		List<String> exist = dao.findByHql("select userName from TbEUser where status<>2 and customer=:customer and userName in (:names)",
				params, 1, 0);
		// The loop iterates over a copy of the keys because okDataMap is modified inside it.
		for (String userName : new ArrayList<String>(okDataMap.keySet())) {
			if (!exist.contains(userName)) {
				okDataMap.remove(userName);
				dataList.add(item(Constants.ERROR_NOT_EXISTS, userName));
			}
		}
		if (!okDataMap.isEmpty()) {
			dao.updateBatch(new ArrayList<UpdateInterface>(okDataMap.values()));
		}
	}

	private UserQueryModel queryModel(JSONObject jsonMap) {
		JSONObject data = JSONObject.fromObject(jsonMap.getString("data"));
		UserQueryModel queryModel = new UserQueryModel();
		queryModel.setCustomer(jsonMap.getString("customer").trim());
		if (StrUtils.isNotEmpty(data.get("username"))) {
			queryModel.setUserName(fullName(data.getString("username"), jsonMap.getString("domain")));
		}
		if (StrUtils.isNotEmpty(data.get("status"))) {
			queryModel.setStatus(data.getLong("status"));
		}
		if (StrUtils.isNotEmpty(data.get("pageSize"))) {
			queryModel.setPageSize(data.getInt("pageSize"));
		}
		if (StrUtils.isNotEmpty(data.get("pageNo"))) {
			queryModel.setPageNo(data.getInt("pageNo"));
		}
		return queryModel;
	}

	private static String fullName(String username, String domain) {
		String un = username.trim();
		return un.contains("@") ? un : un + "@" + domain;
	}

	private static Map<String, Object> params(String name, Object value) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(name, value);
		return params;
	}

	private static JSONObject item(String returnMsg, Object data) {
		JSONObject o = new JSONObject();
		o.put("returnMsg", returnMsg);
		o.put("data", data);
		return o;
	}

	/**
	 * 全部成功时 returnMsg 为 okMsg，有失败的条目时为 partMsg；每个条目的结果在 data 中。
	 */
	private static void result(Map map, String okMsg, String partMsg, Set<String> okNames, List<Object> dataList) throws Exception {
		// okNum and errorNum are taken before the success items are appended, so data lists
		// failures first and then successes in request order. For example, 3 entries with 1
		// failure give okNum 2, errorNum 1, partMsg, and 3 items in data.
		map.put("okNum", Integer.valueOf(okNames.size()));
		map.put("errorNum", Integer.valueOf(dataList.size()));
		map.put("returnMsg", dataList.isEmpty() ? okMsg : partMsg);
		for (String userName : okNames) {
			dataList.add(item(okMsg, userName));
		}
		map.put("data", JSONArray.fromObject(dataList));
	}
}
