/*
 * Reads and writes user login-log records through DBDao. Queries are HQL strings that start from
 * 'where 1=1' and append the filter fragment and named parameters from the query model. They use
 * 'select new' constructor expressions, so results come back as model objects instead of entities.
 */
package net.ralrivel.edupass.manager.web.service.impl;

import java.util.Date;
import java.util.List;

import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.dao.DBDao;
import net.ralrivel.edupass.manager.web.model.dataModel.userLog.BrowerStatModel;
import net.ralrivel.edupass.manager.web.model.dataModel.userLog.UserLogModel;
import net.ralrivel.edupass.manager.web.model.dataModel.userLog.UserLogQueryModel;
import net.ralrivel.edupass.manager.web.model.entity.TbEUserLogiclog;
import net.ralrivel.edupass.manager.web.service.UserLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userLogService")
public class UserLogServiceImpl implements UserLogService{
	@Autowired
	private DBDao dao;

	/**
	 * Pages through matching logs newest first, ordering by id rather than by date. The seven
	 * selected columns must match a UserLogModel constructor with that order.
	 */
	@Override
	public List<UserLogModel> searchUserLog(UserLogQueryModel query) {
		StringBuffer sb=new StringBuffer();
		sb.append("select new ").append(UserLogModel.class.getName());
		sb.append("(username,domain,proxyServerIp,logType,logicDate,userAgent,result) from TbEUserLogiclog l");
		sb.append(" where 1=1");
		sb.append(query.createQuery());
		sb.append(" order by id desc");
		List<UserLogModel> list=dao.findByHql(sb.toString(),query.getParams(),query.getPageNo(),query.getPageSize());
		return list;
	}

	/**
	 * Returns the identifier from dao.save as a string, or null if saving throws; the exception is
	 * only printed.
	 */
	@Override
	public String saveUserLoginLog(TbEUserLogiclog log)  {
		try {
			return String.valueOf(dao.save(log));
		} catch (Exception e) {
		e.printStackTrace();
		}
		return null;
	}

	/**
	 * Requests page 1 with size 1 of the same id-descending query, so it reads the newest matching
	 * login. With no match it returns the date of a freshly built UserLogModel.
	 */
	@Override
	public Date searchLastestLoginDate(UserLogQueryModel query) {
		StringBuffer sb=new StringBuffer();
		sb.append("select new ").append(UserLogModel.class.getName());
		sb.append("(logicDate) from TbEUserLogiclog l");
		sb.append(" where 1=1");
		sb.append(query.createQuery());
		sb.append(" order by id desc");
		List<UserLogModel> list=dao.findByHql(sb.toString(),query.getParams(),1,1);
		UserLogModel log=new UserLogModel();
		if(list.isEmpty()==false){
			log=list.get(0);
		}
		return log.getLogicDate();
	}

	/**
	 * Unlike the single-record overload, this one lets failures reach the caller.
	 */
	@Override
	public void saveUserLoginLog(List<TbEUserLogiclog> logList) throws Exception {
		this.dao.batchSave(logList);
	}

	/**
	 * Counts logs per user agent, and per domain as well when the query names one. The select list
	 * and the group by clause test the same condition, so they stay aligned with the chosen
	 * BrowerStatModel constructor.
	 */
	@Override
	public List<BrowerStatModel> statBrowerInfo(BrowerStatModel query) {
		StringBuffer sb=new StringBuffer();
		sb.append("select new ").append(BrowerStatModel.class.getName());
		if(StrUtils.isNotEmpty(query.getDomain())){
			sb.append(" (userAgent,domain,count(*) as statNum)");
		}else{
			sb.append(" (userAgent,count(*) as statNum)");
		}		
		sb.append(" from TbEUserLogiclog l");
		sb.append(" where 1=1");
		sb.append(query.createQuery());
		if(StrUtils.isNotEmpty(query.getDomain())){
			sb.append(" group by userAgent,domain");
		}else{
			sb.append(" group by userAgent");
		}
		List<BrowerStatModel> list=dao.findByHql(sb.toString());
		return list;
	}

}
