/*
 * Manages user accounts (TbEUser) through DBDao: native-SQL listing and paged search mapped into
 * Person objects, lookups, single saves, batch saves and imports, and one login-log write. When
 * this code sets a password on a save or import, it stores it through StrUtils.strPasswordEncoder,
 * and imports also keep a DES-encrypted copy. Each save method handles failures in its own way:
 * some wrap the error in RuntimeException, some return a Constants message, some only print the
 * error.
 */
package net.ralrivel.edupass.manager.web.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.ralrivel.edupass.manager.util.Constants;
import net.ralrivel.edupass.manager.util.DESUtils;
import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.dao.DBDao;
import net.ralrivel.edupass.manager.web.face.UpdateInterface;
import net.ralrivel.edupass.manager.web.model.dataModel.user.UserQueryModel;
import net.ralrivel.edupass.manager.web.model.entity.Person;
import net.ralrivel.edupass.manager.web.model.entity.TbECustomer;
import net.ralrivel.edupass.manager.web.model.entity.TbEUser;
import net.ralrivel.edupass.manager.web.model.entity.TbEUserLogiclog;
import net.ralrivel.edupass.manager.web.service.PersonService;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PersonServiceImpl implements PersonService{
 	@Autowired
	private DBDao dao;
 
	@Override
	public void deleteById(Long id){
		dao.deleteById(TbEUser.class, id);
	}
	@Override
	public String updateBatch(List<UpdateInterface> list){
		try {
			// Returns whatever DBDao.updateBatch returns. On failure it returns the exception
			// message instead.
			return dao.updateBatch(list);
		} catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
		} 
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Person> find(){ 
		StringBuilder hqlSB = new StringBuilder("select new ");
		hqlSB.append(Person.class.getName()).append(" (u.id,i.id,u.userName,u.password,u.customer,u.status) ");
		hqlSB.append("from TbEUser u left join fetch u.info i  order by u.id desc");
		List<Person> list = new ArrayList<Person>();
		// The column order here is the order the mapping loop below reads by index: 0 id, 1 user
		// name, 2 password, 3 customer, 4 status.
		String sql = "select u.id as userId,u.user_name,u.password,u.customer,u.status  from tb_e_user u order by u.id desc"; 
		// Paging arguments 1 and 10 are passed to the DAO.
		List dataList = dao.findBySql(sql, 1, 10);
		for(int i=0;i<dataList.size();i++){
			Object[] o = (Object[])dataList.get(i);
			Person p = new Person();
			// The id, name and password columns are read without null checks. Customer and status
			// are set only when non-empty.
			p.setId(new Long(o[0].toString()));
			p.setUserName(o[1].toString());
			p.setPassword(o[2].toString());
			if(StrUtils.isNotEmpty(o[3]))
				p.setCustomer(o[3].toString());
			if(StrUtils.isNotEmpty(o[4]))
				p.setStatus(new Long(o[4].toString()));		
			list.add(p);
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Person findById(Long id) { 
		Person p = new Person();
		TbEUser u = (TbEUser) dao.findById(TbEUser.class, id);
 		// Copies the properties that have the same name on TbEUser and Person into the new Person.
 		BeanUtils.copyProperties(u, p); 
		return p;
	}

	@SuppressWarnings("unchecked")
	@Override
	public TbEUser searchUser(String customer, String username) {
 		Map<String, Object> params = new HashMap<String, Object>();
 		params.put("customer", customer);
 		params.put("userName", username);
 		List<TbEUser> list = dao.findByHql("from TbEUser where customer=:customer and userName=:userName", params, 1, 0);
 		// When no account is found, the caller gets a new, unsaved user whose id is left unset.
 		if (list.isEmpty()) {// 没有这个帐号：返回只有客户和用户名的新帐号
 			TbEUser user = new TbEUser();
 			user.setCustomer(customer);
 			user.setUserName(username);
 			return user;
 		}
 		// If several rows match, the first one returned by the query is used.
 		return list.get(0);
	}

	@Override
	public Person save(Person p) {
		// 已有的帐号在原记录上修改，其余字段保留
		TbEUser user = p.getId()!=null&&p.getId()>0 ? (TbEUser) dao.findById(TbEUser.class, p.getId()) : new TbEUser();
		user.setUserName(p.getUserName());
		// The password from p is always re-encoded, so p must carry the plain password even when
		// updating.
		user.setPassword(StrUtils.strPasswordEncoder(p.getPassword()));
		if(p.getId()!=null&&p.getId()>0) {
			user.setId(p.getId()); 
			try {
				dao.update(user);
			} catch (Exception e) {
				throw new RuntimeException(e);
			} 
		}
		else {
			Long id=null;
			try {
				id = (Long) dao.save(user);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// The generated id is copied back so the caller gets a Person that points at the new
			// row.
			p.setId(id);
		}
		return p;
	}

	@Override
	public String save(TbEUser e) {
 		// 重名检查不算帐号自己
 		Map<String, Object> params = new HashMap<String, Object>();
 		params.put("userName", e.getUserName());
 		// A new user is given id 0 here, so the "id<>:id" condition excludes no stored row when
 		// checking for duplicates.
 		params.put("id", e.getId() == null ? Long.valueOf(0) : e.getId());
 	 	// Accounts with status 2 are ignored, so a name used only by a status-2 account is treated
 	 	// as free.
 	 	List list= dao.findByHql("from TbEUser where status<>2 and userName=:userName and id<>:id", params, 1, 0);
 		if(list.isEmpty()){
 			//将这组数据存入用户表
 			if(e.getId()!=null&&e.getId()>0) {
				try {
					dao.update(e);
				} catch (Exception e1) {
					e1.printStackTrace();
					return Constants.ERROR;
				}
 			}
 			else {
 				try {
 	 			dao.save(e);
 			} catch (Exception e1) {
				e1.printStackTrace();
				return Constants.ERROR;
			}
 			}
 			
 			
 			// ADD_OK is returned for both an insert and an update.
 			return Constants.ADD_OK;
 		}else{
 			return Constants.ERROR_EXISTS;
 		}
		
	}

	@Override
	public void importUser(String names, String pws) {
		// Names and passwords are paired by position. If there are fewer passwords than names, the
		// index error is wrapped in RuntimeException, and nothing is saved because batchSave runs
		// only after the loop.
		String[] userNames=names.split(",");
		String[] passwords=pws.split(",");
		List<TbEUser> list=new ArrayList<TbEUser>();
		if (userNames!= null) { 
 			try {
				DESUtils des=new DESUtils("DES_KEY_PLACEHOLDER");
 				for(int i=0;i<userNames.length;i++){
 					TbEUser u=new TbEUser();
 					u.setUserName(userNames[i]);
 					// Each password is stored twice: in the form StrUtils produces and as a
 					// DES-encrypted copy.
 					u.setPassword(StrUtils.strPasswordEncoder(passwords[i]));
 					u.setPasswordAes(des.encrypt(passwords[i]));
 					
 					list.add(u);
				}
 				dao.batchSave(list);
 			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}		
		
	}
	
	@Override
	public void saveLogInfo(HttpServletRequest request) { 
		System.out.println(request.getHeaderNames());
		System.out.println("Accept: "+request.getHeader("Accept")); 
		System.out.println("Host: "+request.getHeader("Host")); 
		System.out.println("Referer : "+request.getHeader("Referer")); 
		System.out.println("Accept-Language : "+request.getHeader("Accept-Language")); 
		System.out.println("Accept-Encoding : "+request.getHeader("Accept-Encoding")); 
		System.out.println("User-Agent : "+request.getHeader("User-Agent")); 
		System.out.println("Connection : "+request.getHeader("Connection"));
		
		// A customer with code 'edupass' must exist, because get(0) throws on an empty list. Its
		// domain name fills both the domain and the log type.
		List<TbECustomer> customerList= dao.findByHql("from TbECustomer where customer='edupass'");
		TbECustomer customer=customerList.get(0);
		
		String client=request.getRemoteAddr();
		String server=request.getLocalAddr();
		String username= request.getParameter("username");
		TbEUserLogiclog log=new TbEUserLogiclog();
		log.setUsername(username);
		log.setClientIp(client);
		log.setServerIp(server);
		log.setDomain(customer.getDomainName());
		log.setLogicDate(new Date());
		log.setLogType(customer.getDomainName());
		log.setResult("1");//登陆成功
		String agent=request.getHeader("User-Agent"); 
		// Agents longer than 200 characters are cut to their first 200 characters.
		if(agent!=null&&agent.length()>200){
			agent=agent.substring(0, 200);
		}
		log.setUserAgent(agent);
		Long id=null;
		try {
			// If the save fails, the error is only printed, and id stays null in the output below.
			id = (Long) dao.save(log);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("LogInfo id="+id);
		 
	}
	@Override
	public void batchSave() {
		StringBuilder hqlSB = new StringBuilder("select new ");
		hqlSB.append(Person.class.getName()).append("(u.id,u.userName,u.password) ");
		hqlSB.append("from TbEUser u order by u.id desc");
		// Fetches the newest user by id, passing 1 and 1 as paging arguments. The numbering starts
		// after that user's id, or at 0 when there are no users.
		List<Person> list1 = dao.findByHql(hqlSB.toString(),1,1);
		int index=0;
		if(!list1.isEmpty()){
			Person p =list1.get(0);
			index=(p.getId()).intValue()+1;
		}
		Date date1 = new Date();
		List<TbEUser> list=new ArrayList<TbEUser>();
		// The upper bound is inclusive, so 1,000,001 users are created. If the highest id is 41,
		// the names run from test42 to test1000042, all held in one list before batchSave is
		// called.
		for(int i=index;i<=index+1000000;i++){
			TbEUser u = new TbEUser();
			u.setUserName("test"+i);
			u.setPassword(StrUtils.strPasswordEncoder("123456"));
			list.add(u);
		}
		try {
			dao.batchSave(list);
		} catch (Exception e) {
 			e.printStackTrace();
		}
		Date date2 = new Date();
		// Prints the start and end times so the run time can be read off.
		System.out.println(date1+"\n"+date2);
	}
	@Override
	public String batchSave(List<TbEUser> l) {
		try {
			dao.batchSave(l);
		} catch (Exception e) {
 			e.printStackTrace();
 			// Any failure gives ERROR. The DAO call decides whether part of the list was already
 			// written.
 			return Constants.ERROR;
		}
		return Constants.ADD_OK;
	}
	@Override
	public List search(UserQueryModel queryModel) {
		List<Person> list = new ArrayList<Person>();
		StringBuffer sb = new StringBuffer();
		// "where 1=1" lets each optional filter be appended with "and".
		sb.append("select u.id as userId,u.user_name,u.password,u.customer,u.status  from tb_e_user u where 1=1");
		Map<String, Object> params = new HashMap<String, Object>();
		if(StrUtils.isNotEmpty(queryModel.getCustomer())) {
			sb.append(" and u.customer=:customer");
			params.put("customer", queryModel.getCustomer());
		}
		if(StrUtils.isNotEmpty(queryModel.getUserName())) {
			sb.append(" and user_name like :userName");
			// The user name is a prefix match: "li" becomes "li%".
			params.put("userName", queryModel.getUserName()+"%");
		}
		if(StrUtils.isNotEmpty(queryModel.getStatus())) {
			sb.append(" and status=:status");
			params.put("status", queryModel.getStatus());
		}
		sb.append(" order by u.id desc"); 
		System.out.println(sb.toString());
		// The page number and page size come from the query model, and the rows are mapped the
		// same way as in find.
		List dataList = dao.findBySql(sb.toString(), params, queryModel.getPageNo(), queryModel.getPageSize());
		for(int i=0;i<dataList.size();i++){
			Object[] o = (Object[])dataList.get(i);
			Person p = new Person();
			p.setId(new Long(o[0].toString()));
			p.setUserName(o[1].toString());
			p.setPassword(o[2].toString());
			if(StrUtils.isNotEmpty(o[3]))
				p.setCustomer(o[3].toString());
			if(StrUtils.isNotEmpty(o[4]))
				p.setStatus(new Long(o[4].toString()));
			list.add(p);
		}
		return list;
	}

}
