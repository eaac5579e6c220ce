/*
 * Manages user-info records through DBDao with HQL: lookups by id or by customer and user name, an
 * upsert, and JSON-driven batch add, update, delete, search and count that fill a map supplied by
 * the caller. The batch methods share one pipeline. They parse the 'data' array, report rows
 * missing required fields with code '412', and pair off duplicate user names with '103'. They then
 * check the remaining names against stored rows whose status is not 2 and write the survivors in
 * one DAO call. Each row's outcome becomes a JSON string in the map's 'data' array, failures first
 * and successes after, with totals in 'okNum' and 'errorNum'.
 */
package net.ralrivel.edupass.manager.web.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ralrivel.edupass.manager.util.Constants;
import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.dao.DBDao;
import net.ralrivel.edupass.manager.web.model.dataModel.user.UserInfoQueryModel;
import net.ralrivel.edupass.manager.web.model.dataModel.user.UserQueryModel;
import net.ralrivel.edupass.manager.web.model.dataModel.user.UserinfoUpdateModel;
import net.ralrivel.edupass.manager.web.model.entity.TbEUserinfo;
import net.ralrivel.edupass.manager.web.service.UserInfoService;
import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserInfoServiceImpl implements UserInfoService {
	/**
	 * Injected by Spring; every query and write in this class goes through it.
	 */
	@Autowired
	private DBDao dao;

	
	/**
	 * Never returns null: when no row has this id, a new empty entity comes back instead.
	 */
	@Override
	public TbEUserinfo search(Long userId) {
		List list = dao.findByHql("from TbEUserinfo where id="+userId);
		if(list.isEmpty()){
			return new TbEUserinfo();
		}else{
			return (TbEUserinfo) list.get(0);
		}
	}

	/**
	 * Looks up a single row for the customer and user name pair; when none exists it returns a
	 * new, unsaved entity with only those two fields set.
	 */
	@Override
	public TbEUserinfo search(String customer, String username) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("customer", customer);
		params.put("userName", username);
		List list = dao.findByHql("from TbEUserinfo where customer=:customer and userName=:userName", params, 1, 0);
		if (list.isEmpty()) {
			TbEUserinfo info = new TbEUserinfo();
			info.setCustomer(customer);
			info.setUserName(username);
			return info;
		} else {
			return (TbEUserinfo) list.get(0);
		}
	}

	/**
	 * Upserts by customer plus user name. A new pair is inserted as given and yields ADD_OK, and
	 * an existing one is overwritten and yields UPDATE_OK. Any exception is printed and turned
	 * into ERROR rather than thrown.
	 */
	@Override
	public String save(TbEUserinfo e) {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("customer", e.getCustomer());
			params.put("userName", e.getUserName());
			List<TbEUserinfo> list = dao.findByHql("from TbEUserinfo where customer=:customer and userName=:userName", params, 1, 0);
			if (list.isEmpty()) {
				dao.save(e);
				return Constants.ADD_OK;
			} else {
				TbEUserinfo info = list.get(0);
				Long id = info.getId();
				// Spring's copyProperties copies every matching property from e, nulls included,
				// so fields left null in e clear the stored values. The stored id is kept aside
				// and restored next, so the update targets the existing row rather than whatever
				// id e carries.
				BeanUtils.copyProperties(e, info);
				info.setId(id);
				dao.update(info);
				return Constants.UPDATE_OK;
			}

		} catch (Exception e1) {
			e1.printStackTrace();
			return Constants.ERROR;
		}

	}

	/**
	 * The result map holds only 'returnMsg'. The whole list goes to the DAO in one call, so a
	 * failure reports ERROR for the batch, not per record.
	 */
	@Override
	public Map<? extends String, ? extends Object> batchSave(List<TbEUserinfo> list) {
		Map map = new HashMap();
		try {
			dao.batchSave(list);
			map.put("returnMsg", Constants.ADD_OK);
		} catch (Exception e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR);
		}
		return map;
	}

	@Override
	public List search(UserInfoQueryModel queryModel) {
		// The fixed '1=1' lets the fragment from createQueryHQL be appended as is, whether it adds
		// conditions or is empty; paging comes from the same model.
		String hql = "from TbEUserinfo where 1=1" + queryModel.createQueryHQL();
		System.out.println(hql);
		List list = dao.findByHql(hql,queryModel.getPageNo(),queryModel.getPageSize());
		return list;
	}

	/**
	 * Expects jsonMap to carry 'customer', 'domain' and a 'data' string holding a JSON array of
	 * user objects; all results go into map rather than a return value.
	 */
	@Override
	public void add(JSONObject jsonMap, Map map) {
		String customer = jsonMap.getString("customer");
		String domain = jsonMap.getString("domain");
		Map<String,TbEUserinfo> okDataMap = new HashMap<String,TbEUserinfo>();
		try {
			JSONArray jarr = JSONArray.fromObject(jsonMap.getString("data"));
			List<TbEUserinfo> saveList = new ArrayList<TbEUserinfo>();
			List<Object> dataList = new ArrayList<Object>();
			// One timestamp is shared by every record created in this call.
			Date date = new Date();
			for (int i = 0; i < jarr.size(); i++) {
				String arrStr = jarr.get(i).toString();
				JSONObject data = (JSONObject) jarr.get(i);
				// Rows missing username, operator or status are reported with code '412' and
				// skipped before any entity is built.
				if (StrUtils.isEmpty(data.get("username")) || StrUtils.isEmpty(data.get("operator")) || StrUtils.isEmpty(data.get("status"))) {
					String str1 = "{'returnMsg':'412','data':" + arrStr + "}";
					dataList.add(str1);
					continue;
				}
				TbEUserinfo u = new TbEUserinfo();
				extractUserinfo(customer, domain, date, data, u);
				// Duplicates are keyed on the domain-qualified name. On the second row named x,
				// both that row and the first stored x are reported as '103' and neither is saved.
				if (okDataMap.containsKey(u.getUserName())) {
					String str = "{'returnMsg':'103','data':" + arrStr + "}";
					dataList.add(str);
					TbEUserinfo e = okDataMap.remove(u.getUserName());
					String dataStr = JSONObject.fromObject(e).toString();
					str = "{'returnMsg':'103','data':" + dataStr + "}";
					dataList.add(str);
				} else {
					okDataMap.put(u.getUserName(), u);
					continue;
				}
			}
			// The remaining names are checked in one IN query against stored rows whose status is
			// not 2, and each match moves from okDataMap to the error list with code '100'.
			if (!okDataMap.isEmpty()) {
				Set<String> okUsernameSet = okDataMap.keySet();
				String usStr = StrUtils.createInStr(okUsernameSet, "userName", 0);
				List<TbEUserinfo> existUserList = this.dao
						.findByHql("from TbEUserinfo where 1=1 and status<>2 and "	+ usStr);
				for (TbEUserinfo u : existUserList) {
					TbEUserinfo e = okDataMap.remove(u.getUserName());
					String dataStr = JSONObject.fromObject(e).toString();
					String str = "{'returnMsg':'100','data':" + dataStr + "}";
					dataList.add(str);
				}
				if (!okDataMap.isEmpty()) {
					saveList.addAll(okDataMap.values());
					// A single survivor goes through save and larger sets through batchSave; both
					// paths set ADD_OK.
					if (saveList.size() == 1) {
						this.dao.save(saveList.get(0));
						map.put("returnMsg", Constants.ADD_OK);
					} else {
						this.dao.batchSave(saveList);
						map.put("returnMsg", Constants.ADD_OK);
					}
				}
			}
			
			// errorNum is taken before the success rows are appended below, so it counts only
			// rejected rows. When errors exist, ERROR_EXISTS_PART1 replaces the ADD_OK set above.
			// For an empty array no returnMsg is set here at all.
			map.put("okNum", Integer.valueOf(saveList.size()));
			map.put("errorNum", Integer.valueOf(dataList.size()));
			if (!dataList.isEmpty()) {
				map.put("returnMsg", Constants.ERROR_EXISTS_PART1);
			}
			// Successful rows follow the failures in the output, each with code '1'.
			for (TbEUserinfo e:saveList) {
				String dataStr = JSONObject.fromObject(e).toString();
				String str = "{'returnMsg':'1','data':" + dataStr + "}";
				dataList.add(str);
			}
			map.put("data", JSONArray.fromObject(dataList));
		} catch (JSONException e1) {
			e1.printStackTrace();
			map.put("returnMsg", Constants.ERROR_FORMAT_DATA);
		} catch (Exception e2) {
			e2.printStackTrace();
			map.put("returnMsg", Constants.ERROR);
		}
	}
	/**
	 * Builds the entity from one JSON row. The user name becomes '<username>@<domain>' and the
	 * creator comes from 'operator'. Each optional field is copied only when non-empty, so absent
	 * keys leave the entity's defaults untouched. The caller must already have checked the
	 * required keys, since getString is used on them directly.
	 */
	private void extractUserinfo(String customer, String domain, Date date, JSONObject data, TbEUserinfo u) {
		u.setUserName(data.getString("username") + "@" + domain);
		u.setCreateDate(date);
		u.setCreater(data.getString("operator"));
		u.setCustomer(customer);
		u.setStatus(data.getString("status"));
		if (StrUtils.isNotEmpty(data.get("trueName"))) {
			u.setTrueName(data.getString("trueName"));
		}
		if (StrUtils.isNotEmpty(data.get("cardType"))) {
			u.setCardType(data.getString("cardType"));
		}
		if (StrUtils.isNotEmpty(data.get("cardName"))) {
			u.setCardName(data.getString("cardName"));
		}
		if (StrUtils.isNotEmpty(data.get("cardNo"))) {
			u.setCardNo(data.getString("cardNo"));
		}
		if (StrUtils.isNotEmpty(data.get("sex"))) {
			u.setSex(data.getString("sex"));
		}
		if (StrUtils.isNotEmpty(data.get("nationCode"))) {
			u.setNationCode(data.getString("nationCode"));
		}
		if (StrUtils.isNotEmpty(data.get("nation"))) {
			u.setNation(data.getString("nation"));
		}
		if (StrUtils.isNotEmpty(data.get("email"))) {
			u.setEmail(data.getString("email"));
		}
		if (StrUtils.isNotEmpty(data.get("birthday"))) {
			u.setBirthday(data.getString("birthday"));
		}
		if (StrUtils.isNotEmpty(data.get("telephone"))) {
			u.setTelephone(data.getString("telephone"));
		}
		if (StrUtils.isNotEmpty(data.get("mobile"))) {
			u.setMobile(data.getString("mobile"));
		}
		if (StrUtils.isNotEmpty(data.get("fax"))) {
			u.setFax(data.getString("fax"));
		}
		if (StrUtils.isNotEmpty(data.get("qq"))) {
			u.setQq(data.getString("qq"));
		}
		if (StrUtils.isNotEmpty(data.get("imNo"))) {
			u.setImNo(data.getString("imNo"));
		}
		if (StrUtils.isNotEmpty(data.get("educationCode"))) {
			u.setEducationCode(data.getString("educationCode"));
		}
		if (StrUtils.isNotEmpty(data.get("education"))) {
			u.setEducation(data.getString("education"));
		}
		if (StrUtils.isNotEmpty(data.get("school"))) {
			u.setSchool(data.getString("school"));
		}
		if (StrUtils.isNotEmpty(data.get("profession"))) {
			u.setProfession(data.getString("profession"));
		}
		if (StrUtils.isNotEmpty(data.get("technicalCode"))) {
			u.setTechnicalCode(data.getString("technicalCode"));
		}
		if (StrUtils.isNotEmpty(data.get("technical"))) {
			u.setTechnical(data.getString("technical"));
		}
		if (StrUtils.isNotEmpty(data.get("unit"))) {
			u.setUnit(data.getString("unit"));
		}
		if (StrUtils.isNotEmpty(data.get("provinceCode"))) {
			u.setProvinceCode(data.getString("provinceCode"));
		}
		if (StrUtils.isNotEmpty(data.get("province"))) {
			u.setProvince(data.getString("province"));
		}
		if (StrUtils.isNotEmpty(data.get("cityCode"))) {
			u.setCityCode(data.getString("cityCode"));
		}
		if (StrUtils.isNotEmpty(data.get("city"))) {
			u.setCity(data.getString("city"));
		}
		
		if (StrUtils.isNotEmpty(data.get("countyCode"))) {
			u.setCountyCode(data.getString("countyCode"));
		}
		if (StrUtils.isNotEmpty(data.get("county"))) {
			u.setCounty(data.getString("county"));
		}
		if (StrUtils.isNotEmpty(data.get("postCode"))) {
			u.setPostCode(data.getString("postCode"));
		}
		if (StrUtils.isNotEmpty(data.get("postAddress"))) {
			u.setPostAddress(data.getString("postAddress"));
		}
		if (StrUtils.isNotEmpty(data.get("introduction"))) {
			u.setIntroduction(data.getString("introduction"));
		}
		if (StrUtils.isNotEmpty(data.get("businessInfoCode"))) {
			u.setBusinessInfoCode(data.getString("businessInfoCode"));
		}
		if(StrUtils.isNotEmpty(data.get("universityId")))
		{
			u.setUniversityId(data.getString("universityId"));
		}
		if(StrUtils.isNotEmpty(data.get("university")))
		{
			u.setUniversity(data.getString("university"));
		}
		if(StrUtils.isNotEmpty(data.get("solutionId")))
		{
			u.setSolutionId(data.getString("solutionId"));
		}
		if(StrUtils.isNotEmpty(data.get("solution")))
		{
			u.setSolution(data.getString("solution"));
		}
	}

	/**
	 * Reads the filter object from 'data' and trims customer and domain. It then writes either
	 * ERROR_NOT_EXISTS, or SEARCH_OK plus the rows, into map. Parse errors are not caught here and
	 * reach the caller.
	 */
	@Override
	public void search(JSONObject jsonMap, Map map) {
		String dataStr = jsonMap.getString("data");
		String customer = jsonMap.getString("customer").trim();
		JSONObject data = JSONObject.fromObject(dataStr);
		UserInfoQueryModel queryModel = new UserInfoQueryModel(customer, jsonMap.getString("domain").trim(), data);
		int pageNo = 1;
		int pageSize = 20;
		// Page size is read only when present, and page number only when page size is present too;
		// for example {"pageNo":3} alone leaves the query model's own paging values in place.
		if (StrUtils.isNotEmpty(data.get("pageSize"))) {
			pageSize = data.getInt("pageSize");
			queryModel.setPageSize(pageSize);
			if (StrUtils.isNotEmpty(data.get("pageNo"))) {
				pageNo = data.getInt("pageNo");
				queryModel.setPageNo(pageNo);
			}
		}
		List list = this.search(queryModel);
		if (list.isEmpty()) {
			map.put("returnMsg", Constants.ERROR_NOT_EXISTS);
		} else {
			map.put("returnMsg", Constants.SEARCH_OK);
			map.put("data", list);
		}
	}

	public List<TbEUserinfo> search(UserQueryModel queryModel) {
		List list = this.dao.findByHql("from TbEUserinfo where 1=1" + queryModel.createQueryHQL(), queryModel.getPageNo(), queryModel.getPageSize());
		return list;
	}

	/**
	 * Follows the same row pipeline as add, but rows become UserinfoUpdateModel instances and only
	 * 'username' is required. Names matching no stored row with status other than 2 are reported
	 * as '104', and the survivors go to updateBatch in one call.
	 */
	@Override
	public void update(JSONObject jsonMap, Map map) {
		String customer = jsonMap.getString("customer");
		String domain = jsonMap.getString("domain");
		try {
			JSONArray jarr = JSONArray.fromObject(jsonMap.getString("data"));
			List<UserinfoUpdateModel> saveList = new ArrayList<UserinfoUpdateModel>();
			Map<String, UserinfoUpdateModel> okDataMap = new HashMap<String,UserinfoUpdateModel>();
			List<Object> dataList = new ArrayList<Object>();
			for (int i = 0; i < jarr.size(); i++) {
				String arrStr = jarr.get(i).toString();
				JSONObject data = (JSONObject) jarr.get(i);
				if (StrUtils.isEmpty(data.get("username"))) {
					String str1 = "{'returnMsg':'412','data':" + arrStr + "}";
					dataList.add(str1);
					continue;
				}
				UserinfoUpdateModel u = new UserinfoUpdateModel(customer, domain, data);
				u.setUserName(data.getString("username") + "@" + domain);
				// Rows for which createUpdateHql returns anything non-null are reported with code
				// '411' and skipped.
				if (u.createUpdateHql() != null) {
					String str = "{'returnMsg':'411','data':" + arrStr + "}";
					dataList.add(str);
					continue;
				}
				if (okDataMap.containsKey(u.getUserName())) {
					String str = "{'returnMsg':'103','data':" + arrStr + "}";
					dataList.add(str);
					UserinfoUpdateModel e = okDataMap.remove(u.getUserName());
					str = "{'returnMsg':'103','data':" + JSONObject.fromObject(e) + "}";
					dataList.add(str);
				} else {
					okDataMap.put(u.getUserName(), u);
					continue;
				}
			}
			if (!okDataMap.isEmpty()) {
				final Set<String> okUsernameSet = okDataMap.keySet();
				String usStr = StrUtils.createInStr(okUsernameSet, "userName", 0);
				List<TbEUserinfo> existUserList = this.dao.findByHql("from TbEUserinfo where 1=1 and status<>2 and " + usStr);
				// When every name was found the sizes match and this reconciliation is skipped.
				if (existUserList.size() != okDataMap.size()) {
					Set<String> existUser = new HashSet<String>();
					for (TbEUserinfo u : existUserList) {
						existUser.add(u.getUserName());
					}
					// Names are copied into a separate set first, because removing entries from
					// okDataMap while iterating its own key set would throw
					// ConcurrentModificationException.
					Iterator it = okDataMap.keySet().iterator();
					Set<String> newUser = new HashSet<String>();
					while (it.hasNext()) {
						newUser.add(it.next().toString());
					}
					Iterator<String> newit = newUser.iterator();
					while (newit.hasNext()) {
						String user = newit.next();
						if (!existUser.contains(user)) {
							UserinfoUpdateModel e = okDataMap.remove(user);
							String dataStr = JSONObject.fromObject(e).toString();
							String str = "{'returnMsg':'104','data':" + dataStr + "}";
							dataList.add(str);
						}
					}
				}
				if (!okDataMap.isEmpty()) {
					// All survivors go in a single updateBatch call, so if it throws, control
					// lands in the ERROR catch and no per-row results reach map.
					saveList.addAll(okDataMap.values());
					this.dao.updateBatch(saveList);
					map.put("returnMsg", Constants.UPDATE_OK);
				}
			}

			// As in add, errorNum is counted before the '2' success rows are appended, and any
			// error replaces UPDATE_OK with ERROR_UPDATE_EXISTS_PART1.
			map.put("okNum", Integer.valueOf(saveList.size()));
			map.put("errorNum", Integer.valueOf(dataList.size()));
			if (!dataList.isEmpty()) {
				map.put("returnMsg", Constants.ERROR_UPDATE_EXISTS_PART1);
			}
			for (UserinfoUpdateModel e:saveList) {
				String dataStr = JSONObject.fromObject(e).toString();
				String str = "{'returnMsg':'2','data':" + dataStr + "}";
				dataList.add(str);
			}
			map.put("data", JSONArray.fromObject(dataList));
		} catch (JSONException e1) {
			e1.printStackTrace();
			map.put("returnMsg", Constants.ERROR_FORMAT_DATA);
		} catch (Exception e2) {
			e2.printStackTrace();
			map.put("returnMsg", Constants.ERROR);
		}
	}

	/**
	 * Mirrors update step for step, with three differences. Rows are checked with createDeleteHql,
	 * and accepted rows are still written through updateBatch. The outcome codes are DELETE_OK,
	 * '210' when any row failed, and '3' for each success.
	 */
	@Override
	public void delete(JSONObject jsonMap, Map map) {
		String customer = jsonMap.getString("customer");
		String domain = jsonMap.getString("domain");
		try {
			JSONArray jarr = JSONArray.fromObject(jsonMap.getString("data"));
			List<UserinfoUpdateModel> saveList = new ArrayList<UserinfoUpdateModel>();
			Map<String, UserinfoUpdateModel> okDataMap = new HashMap<String,UserinfoUpdateModel>();
			List<Object> dataList = new ArrayList<Object>();
			for (int i = 0; i < jarr.size(); i++) {
				String arrStr = jarr.get(i).toString();
				JSONObject data = (JSONObject) jarr.get(i);
				if (StrUtils.isEmpty(data.get("username"))) {
					String str1 = "{'returnMsg':'412','data':" + arrStr + "}";
					dataList.add(str1);
					continue;
				}
				UserinfoUpdateModel u = new UserinfoUpdateModel(customer, domain, data);
				u.setUserName(data.getString("username") + "@" + domain);
				if (u.createDeleteHql() != null) {
					String str = "{'returnMsg':'411','data':" + arrStr + "}";
					dataList.add(str);
					continue;
				}
				if (okDataMap.containsKey(u.getUserName())) {
					String str = "{'returnMsg':'103','data':" + arrStr + "}";
					dataList.add(str);
					UserinfoUpdateModel e = okDataMap.remove(u.getUserName());
					str = "{'returnMsg':'103','data':" + JSONObject.fromObject(e) + "}";
					dataList.add(str);
				} else {
					okDataMap.put(u.getUserName(), u);
					continue;
				}
			}
			if (!okDataMap.isEmpty()) {
				final Set<String> okUsernameSet = okDataMap.keySet();
				String usStr = StrUtils.createInStr(okUsernameSet, "userName", 0);
				List<TbEUserinfo> existUserList = this.dao.findByHql("from TbEUserinfo where 1=1 and status<>2 and " + usStr);
				if (existUserList.size() != okDataMap.size()) {
					Set<String> existUser = new HashSet<String>();
					for (TbEUserinfo u : existUserList) {
						existUser.add(u.getUserName());
					}
					Iterator it = okDataMap.keySet().iterator();
					Set<String> newUser = new HashSet<String>();
					while (it.hasNext()) {
						newUser.add(it.next().toString());
					}
					Iterator<String> newit = newUser.iterator();
					while (newit.hasNext()) {
						String user = newit.next();
						if (!existUser.contains(user)) {
							UserinfoUpdateModel e = okDataMap.remove(user);
							String dataStr = JSONObject.fromObject(e).toString();
							String str = "{'returnMsg':'104','data':" + dataStr + "}";
							dataList.add(str);
						}
					}
				}
				if (!okDataMap.isEmpty()) {
					saveList.addAll(okDataMap.values());
					this.dao.updateBatch(saveList);
					map.put("returnMsg", Constants.DELETE_OK);
				}
			}

			map.put("okNum", Integer.valueOf(saveList.size()));
			map.put("errorNum", Integer.valueOf(dataList.size()));
			if (!dataList.isEmpty()) {
				map.put("returnMsg", "210");
			}
			for (UserinfoUpdateModel e:saveList) {
				String dataStr = JSONObject.fromObject(e).toString();
				String str = "{'returnMsg':'3','data':" + dataStr + "}";
				dataList.add(str);
			}
			map.put("data", JSONArray.fromObject(dataList));
		} catch (JSONException e1) {
			e1.printStackTrace();
			map.put("returnMsg", Constants.ERROR_FORMAT_DATA);
		} catch (Exception e2) {
			e2.printStackTrace();
			map.put("returnMsg", Constants.ERROR);
		}
	}

	/**
	 * Builds a count(*) query from the same filter fragment; its single result row is cast to
	 * Long.
	 */
	public Long count(UserInfoQueryModel queryModel) {
		List list = this.dao.findByHql("select count(*) from TbEUserinfo where 1=1 " + queryModel.createQueryHQL());
		return (Long) list.get(0);
	}

	/**
	 * Parses the filters the same way search does, but without paging, and puts the total under
	 * 'userCount'; no returnMsg is set.
	 */
	@Override
	public void count(JSONObject jsonMap, Map map) {
		String dataStr = jsonMap.getString("data");
		String customer = jsonMap.getString("customer").trim();
		JSONObject data = JSONObject.fromObject(dataStr);
		UserInfoQueryModel queryModel = new UserInfoQueryModel(customer, jsonMap.getString("domain").trim(), data);
		map.put("userCount", count(queryModel));
	}
}
