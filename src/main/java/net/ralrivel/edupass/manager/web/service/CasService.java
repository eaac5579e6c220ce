/*
 * Declares operations on CAS server records: search, add and update, plus linking customers to
 * servers, removing them, checking a server by IP and listing a server's customers. Several of
 * these return maps, while check fills a map the caller supplies.
 */
package net.ralrivel.edupass.manager.web.service;

import java.util.List;
import java.util.Map;

import net.ralrivel.edupass.manager.web.model.entity.TbECas;
import net.ralrivel.edupass.manager.web.model.entity.TbECustomer;

public interface CasService {
	List<TbECas> search();
	List<TbECas> search(TbECas en);

	List<TbECas> searchServingCas();
	Map<String,Object> linkCustomerToCas(TbECas ecas);
	String add(TbECas c);
	String update(TbECas c);
	void check(String ip, Map<String, Object> resultMap);
	Map<String, Object> linkCustomerToCas(List<TbECas> casList,
			List<TbECustomer> customerList);
	Map<? extends String, ? extends Object> casShowCustomer(TbECas cas);
	void linkCustomerToCas(TbECustomer c);

	void removeCustomerFromCas(TbECustomer customer);
}
