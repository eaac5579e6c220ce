/*
 * Declares listing and saving system users, plus a login by name and password that yields a
 * SessionUser.
 */
package net.ralrivel.edupass.manager.web.service;

import java.util.List;

import net.ralrivel.edupass.manager.web.model.entity.TbEUserSystem;
import net.ralrivel.edupass.manager.web.model.per.SessionUser;

public interface UserSystemService {
	List search();
	void save(TbEUserSystem user);
	SessionUser login(String name,String pwd);

}
