/*
 * Reads and writes customer and group records through DBDao with HQL, and turns them into lists or
 * key-to-name maps for selection lists. Saving a customer also keeps its CAS registration in step
 * with its status: the customer is linked or removed after the database write succeeds.
 */
package net.ralrivel.edupass.manager.web.service.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.edupass.manager.util.Constants;
import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.dao.DBDao;
import net.ralrivel.edupass.manager.web.model.entity.TbECustomer;
import net.ralrivel.edupass.manager.web.model.entity.TbEGroup;
import net.ralrivel.edupass.manager.web.service.CasService;
import net.ralrivel.edupass.manager.web.service.CustomerService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomerServiceImpl implements CustomerService {

	@Autowired
	private DBDao dao;
	
	@Autowired
	private CasService casService;
	
	@Override
	public List<TbEGroup> searchGroup(TbEGroup g) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TbEGroup ");
		Map<String, Object> params = new HashMap<String, Object>();
		// The name filter is added only when a name is given. Otherwise every group is returned.
		if(StrUtils.isNotEmpty(g.getGroupName())) {
			sb.append(" where groupName like :groupName");
			// Wrapping the name in % gives a substring match, so "math" matches "Grade math A".
			params.put("groupName", "%" + g.getGroupName() + "%");
		}
		List<TbEGroup> list = dao.findByHql(sb.toString(), params, 1, 0);
		return list;
	}
	
	@Override
	public String addGroup(TbEGroup g) {
		try {
			dao.save(g);
			return Constants.ADD_OK;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public String updateGroup(TbEGroup g) {
		try {
			dao.update(g);
			return Constants.UPDATE_OK;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Constants.ERROR;
	}
	
	@Override
	public Map searchGroupMap() {
		List<TbEGroup> list = dao.findByHql("from TbEGroup");
		Map m = new HashMap();
		// Keys come from groupKey. If two groups share a key, the later row overwrites the earlier
		// one, and a HashMap does not keep query order.
		for(TbEGroup g:list)
			m.put(g.getGroupKey(), g.getGroupName());
		return m;
	}
	@Override
	public Map searchCustomerMap() {
		List<TbECustomer> list = dao.findByHql("from TbECustomer where status=1");
		Map m = new HashMap();
		// The empty-key entry is the "please select a customer system" prompt shown before the
		// real customers.
		m.put("", "请选择客户系统");
		for(TbECustomer data:list)
			m.put(data.getCustomer(), data.getName());
		return m;
	}

	@Override
	public TbECustomer findById(Long id) {
		return (TbECustomer) dao.findById(TbECustomer.class, id);
	}

	@Override
	public List<TbECustomer> searchCustomers() {
		StringBuffer sb = new StringBuffer();
		// The constructor projection fills groupName from the joined group. Because this is an
		// inner join, customers whose groupKey matches no group are left out.
		sb.append(" select new TbECustomer(c.id, g.groupName, c.customer, c.name, c.domainName, c.homePage, c.ip, c.status)");
		sb.append(" from TbECustomer c,TbEGroup g where c.groupKey=g.groupKey order by c.id desc");
		List<TbECustomer> list = dao.findByHql(sb.toString());
		return list;
	}

	@Override
	public List<TbECustomer> searchServingCustomers() {
		List<TbECustomer> list = dao.findByHql("from TbECustomer where status=1");
		return list;
	}
	
	@Override
	public Long saveCustomer(TbECustomer c) {
		System.out.println(c.getName());
		Long id=null;
		// A positive id means an existing row to update. A null or non-positive id means an
		// insert, and the id comes back from save.
		if(c.getId()!=null&&c.getId()>0) {
			try {
				dao.update(c);
			}
			catch(Exception e) {e.printStackTrace(); return null;}
			id=c.getId();
		}
		else {
			try {
				id = (Long) dao.save(c);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		// CAS is only touched after a successful write, because both failure branches return null
		// first. Only a status equal to the string "1" links the customer; any other value,
		// including null, removes it.
		if("1".equals(c.getStatus()))
			casService.linkCustomerToCas(c);
		else
			casService.removeCustomerFromCas(c);
		return id;
	}

	@Override
	public Map searchDomainMap() {
		List<TbECustomer> list = dao.findByHql("from TbECustomer where status=1");
		Map m = new HashMap();
		// This map is keyed by domainName, so two customers with the same domain keep only the
		// later name.
		m.put("", "请选择业务域");
		for(TbECustomer data:list) {
			m.put(data.getDomainName(), data.getName());
		}
		return m;
	}

	@Override
	public List<TbECustomer> searchServingCustomers(String customer) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("customer", customer);
		// Matches the customer code exactly and only among customers with status 1.
		List<TbECustomer> list = dao.findByHql("from TbECustomer where status=1 and customer=:customer", params, 1, 0);
		return list;
	}

}
