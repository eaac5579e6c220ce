/*
 * Declares person and user operations: lookup, save and delete by id, and single or batch saves of
 * TbEUser records. It also covers batch updates through UpdateInterface, importing users from an
 * input path with a log path, saving request log info, querying by UserQueryModel and looking up a
 * user by username and password.
 */
package net.ralrivel.edupass.manager.web.service;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import net.ralrivel.edupass.manager.web.face.UpdateInterface;
import net.ralrivel.edupass.manager.web.model.dataModel.user.UserQueryModel;
import net.ralrivel.edupass.manager.web.model.entity.Person;
import net.ralrivel.edupass.manager.web.model.entity.TbEUser;

public interface PersonService {
	public void deleteById(Long id);

	public Person findById(Long id);

	public List<Person> find();

	public String save(TbEUser record);

	public Person save(Person p);

	public void importUser(String inPath,String logPath);

	void saveLogInfo(HttpServletRequest request);

	void batchSave();

	String batchSave(List<TbEUser> list);

	String updateBatch(List<UpdateInterface> list);

	public List search(UserQueryModel user);
	
	public TbEUser searchUser(String username,String password);
	
	

}
