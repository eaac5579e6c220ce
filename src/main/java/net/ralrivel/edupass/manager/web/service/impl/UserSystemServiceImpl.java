/*
 * Serves back-office accounts through DBDao. It lists them newest id first, inserts or updates one
 * by its id, and checks a sign-in by encoding the given password and comparing it with the stored
 * one.
 */
package net.ralrivel.edupass.manager.web.service.impl;

import java.util.Collections;
import java.util.List;

import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.dao.DBDao;
import net.ralrivel.edupass.manager.web.model.entity.TbEUserSystem;
import net.ralrivel.edupass.manager.web.model.per.SessionUser;
import net.ralrivel.edupass.manager.web.service.UserSystemService;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 后台帐号：查询、保存、登录。登录成功时返回的 SessionUser 状态为 4，用户名不存在或密码错误时为 0。
 */
@Service
public class UserSystemServiceImpl implements UserSystemService {
	@Autowired
	private DBDao dao;

	@Override
	public List search() {
		return dao.findByHql("from TbEUserSystem order by id desc");
	}

	@Override
	public void save(TbEUserSystem user) {
		try {
			// A null or non-positive id, such as 0, inserts a new row, while a positive id updates
			// that row.
			if (user.getId() != null && user.getId() > 0) {
				dao.update(user);
			} else {
				dao.save(user);
			}
		} catch (Exception e) {
			// Exceptions from the DAO are printed here and are not rethrown to the caller.
			e.printStackTrace();
		}
	}

	@Override
	public SessionUser login(String name, String pwd) {
		SessionUser user = new SessionUser();
		user.setStatus(0);
		if (StrUtils.isEmpty(name) || StrUtils.isEmpty(pwd)) {
			return user;
		}
		List<TbEUserSystem> list = dao.findByHql("from TbEUserSystem where userName=:userName",
				Collections.<String, Object>singletonMap("userName", name), 1, 1);
		if (!list.isEmpty() && StrUtils.strPasswordEncoder(pwd).equals(list.get(0).getPassword())) {
			BeanUtils.copyProperties(list.get(0), user);
			// copyProperties also copied the stored password, so it is cleared before the user is
			// returned.
			user.setPassword(null);
			user.setStatus(4);
		}
		return user;
	}
}
