/*
 * Declares lookups and saves for customers and customer groups. It covers listing all customers or
 * serving customers (optionally by keyword), finding a customer by id, adding and updating groups,
 * and raw Map results for groups, customers and domains.
 */
package net.ralrivel.edupass.manager.web.service;

import java.util.List;
import java.util.Map;

import net.ralrivel.edupass.manager.web.model.entity.TbECustomer;
import net.ralrivel.edupass.manager.web.model.entity.TbEGroup;

public interface CustomerService {
	List<TbECustomer> searchCustomers();
	Long saveCustomer(TbECustomer customer);
	
	TbECustomer findById(Long customerId);
	List<TbEGroup> searchGroup(TbEGroup g);
	String addGroup(TbEGroup egroup);
	String updateGroup(TbEGroup egroup);
	Map searchGroupMap();
	List<TbECustomer> searchServingCustomers();
	
	Map searchCustomerMap();
	
	Map searchDomainMap();
	List<TbECustomer> searchServingCustomers(String keyword);
}
