/*
 * Declares login-log operations: searching logs by query model, saving one record or a list,
 * finding the latest login date and gathering browser statistics. The list save declares
 * Exception, so callers must catch or rethrow it.
 */
package net.ralrivel.edupass.manager.web.service;

import java.util.Date;
import java.util.List;

import net.ralrivel.edupass.manager.web.model.dataModel.userLog.BrowerStatModel;
import net.ralrivel.edupass.manager.web.model.dataModel.userLog.UserLogModel;
import net.ralrivel.edupass.manager.web.model.dataModel.userLog.UserLogQueryModel;
import net.ralrivel.edupass.manager.web.model.entity.TbEUserLogiclog;

public interface UserLogService {
	public List<UserLogModel> searchUserLog(UserLogQueryModel user);
	
	public String saveUserLoginLog(TbEUserLogiclog log);
	public Date searchLastestLoginDate(UserLogQueryModel qu);
	public void saveUserLoginLog(List<TbEUserLogiclog> list) throws Exception;
	
	public List<BrowerStatModel> statBrowerInfo(BrowerStatModel qu);
}
