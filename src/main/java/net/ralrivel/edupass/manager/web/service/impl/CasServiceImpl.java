/*
 * Stores CAS server records through DBDao and pushes customer domain settings to each server with
 * plain HTTP GET requests to /edupass_proxy/manage_domain.jsp. A method parameter picks the
 * action: clearCustomer, add, check, findCustomer or moveCustomer. Servers with status 1 and the
 * customers from CustomerService.searchServingCustomers form the serving sets that the linking,
 * checking and removal paths use. Every request builds its own DefaultHttpClient and shuts its
 * connection manager down in finally. Most outcomes come back as maps keyed by returnMsg, plus
 * lists such as casRefused, errorCustomer and dataList.
 */
package net.ralrivel.edupass.manager.web.service.impl;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.edupass.manager.util.Constants;
import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.dao.DBDao;
import net.ralrivel.edupass.manager.web.model.entity.TbECas;
import net.ralrivel.edupass.manager.web.model.entity.TbECustomer;
import net.ralrivel.edupass.manager.web.service.CasService;
import net.ralrivel.edupass.manager.web.service.CustomerService;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CasServiceImpl implements CasService {
	/**
	 * Runs every HQL query here and saves or updates TbECas rows.
	 */
	@Autowired
	private DBDao dao;
	/**
	 * Supplies the serving customers used when relinking a server and when checking one.
	 */
	@Autowired
	private CustomerService customerService;

	// Doubles single quotes so a value can sit safely inside a quoted HQL literal
	private static String escapeHqlLiteral(String value) {
		// Example: "a'b" becomes "a''b", so the quote stays inside the literal. A null comes back
		// unchanged and shows up as the text null once concatenated.
		return value == null ? null : value.replace("'", "''");
	}

	// Renders a value as a numeric HQL literal
	private static String hqlNumber(Object value) {
		// Parses the trimmed text as a long and prints it back, so " 1 " becomes "1". Non-numeric
		// input, including null (rendered as "null"), throws NumberFormatException out of the
		// calling search.
		return String.valueOf(Long.parseLong(String.valueOf(value).trim()));
	}
	@Override
	public List<TbECas> search() {
		return dao.findByHql("from TbECas");
	}
	@Override
	public List<TbECas> search(TbECas en) {
		StringBuffer sb = new StringBuffer();
		// The fixed 1=1 lets each optional filter start with " and"; with both ip and status
		// empty, every row is returned. Example: ip "h1" and status "1" give "from TbECas where
		// 1=1 and ip='h1' and status=1".
		sb.append("from TbECas where 1=1");
		if(StrUtils.isNotEmpty(en.getIp())){
			sb.append(" and ip='").append(escapeHqlLiteral(en.getIp())).append("'");
		}
		if(StrUtils.isNotEmpty(en.getStatus())){
			sb.append(" and status=").append(hqlNumber(en.getStatus()));
		}
		return dao.findByHql(sb.toString());
	}
	@Override
	public List<TbECas> searchServingCas() {
		// Status 1 marks a serving server; this set is the target when linking or removing a
		// single customer.
		return dao.findByHql("from TbECas where status=1");
	}

	@Override
	public String add(TbECas c) {
		// Only rows whose status is not 2 count as duplicates, so an ip whose existing rows all
		// have status 2 can be added again.
		List<TbECas> list = dao.findByHql("from TbECas where status<>2 and ip='"+escapeHqlLiteral(c.getIp())+"'");
		if(list.isEmpty()){
			try {
				dao.save(c);
				return Constants.ADD_OK;
			} catch (Exception e) {
				e.printStackTrace();
				return Constants.ERROR;
			}
		}else{
			return Constants.ERROR_EXISTS;
		}	
	}

	@Override
	public String update(TbECas c) {
		// Unlike add, this runs no duplicate ip check; any failure from dao.update becomes ERROR.
		try {
			dao.update(c);
			return Constants.UPDATE_OK;
		} catch (Exception e) {
			e.printStackTrace();
			return Constants.ERROR;
		}
	}
	@Override
	public Map<String,Object> linkCustomerToCas(TbECas en){
		// Clears this one server, then pushes all serving customers to it. The clear pass's map is
		// not kept, so the result reflects only the add pass, and the adds run even if the clear
		// was refused. With no serving customers, the server is still cleared and
		// ERROR_NOT_CUSTOMER is returned.
		List<TbECas> casList = new ArrayList();
		casList.add(en);
		clearCustomerFromCas(casList);
		List<TbECustomer> customerList = customerService.searchServingCustomers();
		return linkCustomerToCas(casList,customerList);
	}
	/**
	 * Sends clearCustomer to each server in turn, and any exception marks that server refused
	 * before moving on. The returnMsg values put inside the catches are overwritten by the final
	 * check, which sets ADD_OK only when nothing was refused.
	 */
	private Map clearCustomerFromCas(List<TbECas> casList) {
		Map<String,Object> m = new HashMap();
		List<TbECas> casRefusedList = new ArrayList();
		for (TbECas cas : casList) {

            HttpClient httpclient = new DefaultHttpClient();
            try {
            	HttpGet httpget=new HttpGet("http://"+cas.getIp()+"/edupass_proxy/manage_domain.jsp?method=clearCustomer");
                System.out.println("executing request " + httpget.getURI());
                // BasicResponseHandler returns the body only for a status below 300 and otherwise
                // throws HttpResponseException. That exception is caught ahead of its superclass
                // ClientProtocolException, so an error page also counts as a refusal.
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                String responseBody = httpclient.execute(httpget, responseHandler);
                System.out.println("----------------------------------------");
                System.out.println(responseBody);
                System.out.println("----------------------------------------");
            } catch (HttpResponseException e) {
            	System.out.println("HttpResponseException");
            	 e.printStackTrace();
            	 m.put("returnMsg", Constants.CAS_REFUSED);
            	 casRefusedList.add(cas);
			} catch (ClientProtocolException e) {
				System.out.println("ClientProtocolException");
				e.printStackTrace();
				m.put("returnMsg", Constants.CAS_REFUSED);
				casRefusedList.add(cas);
			} catch (HttpHostConnectException e) {
				System.out.println("HttpHostConnectException");
				e.printStackTrace();
				m.put("returnMsg", Constants.CAS_REFUSED);
				casRefusedList.add(cas);
			} catch (Exception e) {
				System.out.println("Exception");
				 e.printStackTrace();
				 m.put("returnMsg", Constants.CAS_REFUSED);
            	 casRefusedList.add(cas);
            } finally {
                // Runs after success or failure, so each single-use client is released before the
                // next server is tried.
                httpclient.getConnectionManager().shutdown();
            }
		}
		m.put("casRefused",casRefusedList);
		if(casRefusedList.isEmpty()){
			m.put("returnMsg",Constants.ADD_OK);
		}else{
			m.put("returnMsg",Constants.CAS_REFUSED);
		}
		return m;
	}
	@Override
	public Map<String,Object> linkCustomerToCas(List<TbECas> casList, List<TbECustomer> customerList) {
		Map<String,Object> m = new HashMap();
		
		// Returns early with only returnMsg: no casRefused key is set and no request is sent.
		if(customerList.isEmpty()){
			
			m.put("returnMsg", Constants.ERROR_NOT_CUSTOMER);
			return m;
		}
		List<TbECas> casRefusedList = new ArrayList();
		// Sends one add request per server and customer pair. Example: 2 servers and 3 customers
		// make 6 requests, and a server that is down lands in casRefused three times, once per
		// failed pair.
		for (TbECas cas : casList) {

			for (TbECustomer cu : customerList) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
            	// Domain, key and home page are URL-encoded as UTF-8. String.valueOf turns a null
            	// key or home page into the text null. A null domain makes URLEncoder throw
            	// NullPointerException, which the generic catch records as a refusal.
            	HttpGet httpget=new HttpGet("http://"+cas.getIp()+"/edupass_proxy/manage_domain.jsp"+
            			"?method=add&domain="
            	+URLEncoder.encode(cu.getDomainName(), "UTF-8")
            	+"&key="
            	+URLEncoder.encode(String.valueOf(cu.getKeyword()), "UTF-8")
            	+"&url="
            	+URLEncoder.encode(String.valueOf(cu.getHomePage()), "UTF-8"));
                System.out.println("executing request " + httpget.getURI());
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                String responseBody = httpclient.execute(httpget, responseHandler);
                System.out.println("----------------------------------------");
                System.out.println(responseBody);
                System.out.println("----------------------------------------");
            } catch (HttpResponseException e) {
            	System.out.println("HttpResponseException");
            	 e.printStackTrace();
            	 m.put("returnMsg", Constants.CAS_REFUSED);
            	 casRefusedList.add(cas);
			} catch (ClientProtocolException e) {
				System.out.println("ClientProtocolException");
				e.printStackTrace();
				m.put("returnMsg", Constants.CAS_REFUSED);
				casRefusedList.add(cas);
			} catch (HttpHostConnectException e) {
				System.out.println("HttpHostConnectException");
				e.printStackTrace();
				m.put("returnMsg", Constants.CAS_REFUSED);
				casRefusedList.add(cas);
			} catch (Exception e) {
				System.out.println("Exception");
				 e.printStackTrace();
				 m.put("returnMsg", Constants.CAS_REFUSED);
            	 casRefusedList.add(cas);
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
		}
		}
		m.put("casRefused",casRefusedList);
		if(casRefusedList.isEmpty()){
			m.put("returnMsg",Constants.ADD_OK);
		}else{
			m.put("returnMsg",Constants.CAS_REFUSED);
		}
		return m;
	}
	
	
	@Override
	public void check(String ip, Map<String, Object> map) {
		// Only a serving server with exactly this ip is checked. An unknown ip gives an empty
		// list, which checkCustomerInCas reports as CAS_CUSTOMER_OK with an empty dataList.
		List<TbECas> casList = dao.findByHql("from TbECas where status=1 and ip='"+escapeHqlLiteral(ip)+"'");
		List<TbECustomer> customerList = customerService.searchServingCustomers();
		map.putAll(checkCustomerInCas(casList ,customerList));
	}
	/**
	 * Works in two stages per server. First it sends a bare GET as a reachability probe; then it
	 * sends one check request per customer, comparing the server's stored domain, url and key with
	 * the customer's own fields.
	 */
	public Map<String, Object> checkCustomerInCas(List<TbECas> casList ,List<TbECustomer> customerList ){
		Map<String, Object> m = new HashMap();
		// errorCasList gets one message per unreachable server, errorList one per customer that
		// failed or differed, and okList one per customer that matched.
		List<String> errorCasList =new ArrayList();
		List<String> errorList =new ArrayList();
		List okList =new ArrayList();
		
		for (TbECas cas : casList) {
			System.out.println(cas.getIp());
			HttpClient client = new DefaultHttpClient();
			try {
				HttpGet http=new HttpGet("http://"+cas.getIp()+"/edupass_proxy/manage_domain.jsp");
				 ResponseHandler<String> response = new BasicResponseHandler();
				 client.execute(http, response);
			} catch (HttpHostConnectException e) {
				System.out.println("HttpHostConnectException");
				e.printStackTrace();
				errorCasList.add("IP="+cas.getIp()+"服务器不能访问");
				// Skips this server's customer checks; the finally block still shuts the probe
				// client down first.
				continue;
			}catch (HttpResponseException e) {
				System.out.println("HttpResponseException");
				e.printStackTrace();
				errorCasList.add("IP="+cas.getIp()+"服务器不能访问");
				continue;
			} catch (ClientProtocolException e) {
				System.out.println("ClientProtocolException");
				e.printStackTrace();
				errorCasList.add("IP="+cas.getIp()+"服务器不能访问");
				continue;
			} catch (Exception e) {
				System.out.println("Exception");
				e.printStackTrace();
				errorCasList.add("IP="+cas.getIp()+"服务器不能访问");
				continue;
			} finally {
				System.out.println("shutdown");
				client.getConnectionManager().shutdown();
			}
			for (TbECustomer cu : customerList) {
				HttpClient httpclient = new DefaultHttpClient();
	            try {
	            	HttpGet httpget=new HttpGet("http://"+cas.getIp()+"/edupass_proxy/manage_domain.jsp"+
	            			"?method=check&domain="
	            			+URLEncoder.encode(cu.getDomainName(), "UTF-8"));
	            
	                System.out.println("executing request " + httpget.getURI());
	                ResponseHandler<String> responseHandler = new BasicResponseHandler();
	                String responseBody = httpclient.execute(httpget, responseHandler);
	                System.out.println(responseBody);
	                // The body must be a JSON object whose result is "success" and whose data
	                // holds domain, url and key. A missing field makes getString throw, and the
	                // generic catch counts that as a mismatch.
	                JSONObject jsonMap = JSONObject.fromObject(responseBody);
					if("success".equals(jsonMap.get("result"))){
						String  data =jsonMap.getString("data");
						System.out.println(data);
						JSONObject dataMap =JSONObject.fromObject(data);
						// All three values must be equal; a customer with a null home page or
						// keyword never matches, because equals(null) is false.
						if(!(dataMap.getString("domain").equals(cu.getDomainName())
								&& dataMap.getString("url").equals(cu.getHomePage()) && 
								dataMap.getString("key").equals(cu.getKeyword())
								)){
							errorList.add("IP="+cas.getIp()+"服务器上客户domain="+cu.getDomainName()+"信息不一致");
						}else{
							okList.add("IP="+cas.getIp()+"服务器上客户domain="+cu.getDomainName()+"信息一致");
						}
					}else{
						errorList.add("IP="+cas.getIp()+"服务器上客户domain="+cu.getDomainName()+"信息不一致");
					}
	                
	            } catch (ClientProtocolException e) {
					e.printStackTrace();
					errorList.add("IP="+cas.getIp()+"服务器上客户domain="+cu.getDomainName()+"信息不一致");
				} catch (Exception e) {
					 e.printStackTrace();
					 errorList.add("IP="+cas.getIp()+"服务器上客户domain="+cu.getDomainName()+"信息不一致");
	            } finally {
	                httpclient.getConnectionManager().shutdown();
	            }
			}
		}
		System.out.println(String.valueOf(errorCasList.size())+"	"+String.valueOf(errorList.size()));
		// Without errors, returnMsg is CAS_CUSTOMER_OK. Mismatches set CAS_CUSTOMER_ERROR, and
		// unreachable servers then overwrite it with CAS_REFUSED. Example: one reachable server
		// with two customers, one matching, gives CAS_CUSTOMER_ERROR, one errorCustomer entry and
		// one dataList entry.
		if(errorCasList.isEmpty() && errorList.isEmpty()){
			m.put("returnMsg", Constants.CAS_CUSTOMER_OK);
			m.put("dataList", okList);
		}else{
			if(!errorList.isEmpty()){
				m.put("returnMsg", Constants.CAS_CUSTOMER_ERROR);
				m.put("errorCustomer", errorList);
			}
			if(!errorCasList.isEmpty()){
				m.put("returnMsg", Constants.CAS_REFUSED);
				m.put("errorCasList", errorCasList);
			}
			if(!okList.isEmpty()){
				m.put("dataList", okList);
			}
		}
		return m;
	}
	/**
	 * Asks one server for its stored customers with findCustomer and returns one "url=...,
	 * key=..." line per entry. Any exception returns a map holding only CAS_REFUSED, and finally
	 * still shuts the client down.
	 */
	@Override
	public Map<? extends String, ? extends Object> casShowCustomer(TbECas cas) {
		Map<String, Object> m = new HashMap();
		List okList =new ArrayList();

		System.out.println(cas.getIp());
		HttpClient httpclient = new DefaultHttpClient();
        try {
        	HttpGet httpget=new HttpGet("http://"+cas.getIp()+"/edupass_proxy/manage_domain.jsp?method=findCustomer");
            System.out.println("executing request " + httpget.getURI());
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String responseBody = httpclient.execute(httpget, responseHandler);
           		
            System.out.println(responseBody);
            JSONObject jsonMap = JSONObject.fromObject(responseBody);
			// A result other than "success" still ends in CAS_CUSTOMER_OK, with an empty dataList.
			if("success".equals(jsonMap.get("result"))){
				String  data =jsonMap.getString("data");
				JSONArray arr = JSONArray.fromObject(data);
				for(int i=0;i<arr.size();i++){
					JSONObject dataMap =JSONObject.fromObject(arr.get(i));
					// An empty url leaves a blank: {url:"", key:"k1"} gives "url=  ,<tab>key=k1",
					// while url "u" gives "url=u,<tab>key=k1".
					if(StrUtils.isEmpty(dataMap.get("url"))){
						okList.add("url= "+" ,	"+"key="+dataMap.getString("key"));
					}else{
						okList.add("url="+dataMap.getString("url")+",	"+"key="+dataMap.getString("key"));
					}
				}
			}
        }catch (HttpResponseException e) {
        	System.out.println("HttpResponseException");
       	 	e.printStackTrace();
       	 	m.put("returnMsg", Constants.CAS_REFUSED);
       	 	return m;
		} catch (ClientProtocolException e) {
			System.out.println("ClientProtocolException");
			e.printStackTrace();
			m.put("returnMsg", Constants.CAS_REFUSED);
			return m;
		} catch (HttpHostConnectException e) {
			System.out.println("HttpHostConnectException");
			e.printStackTrace();
			m.put("returnMsg", Constants.CAS_REFUSED);
			return m;
		} catch (Exception e) {
			System.out.println("Exception");
			 e.printStackTrace();
			 m.put("returnMsg", Constants.CAS_REFUSED);
			 return m;
       } finally {
           httpclient.getConnectionManager().shutdown();
       }
		m.put("returnMsg", Constants.CAS_CUSTOMER_OK);
		m.put("dataList", okList);
		return m;
	}

	/**
	 * Pushes one customer to every serving server using the same add requests as the list version;
	 * this method returns nothing.
	 */
	@Override
	public void linkCustomerToCas(TbECustomer c) {
		List<TbECas> casList = searchServingCas();
		List<TbECustomer> customerList = new ArrayList();
		customerList.add(c);
		linkCustomerToCas(casList,customerList);
	}

	@Override
	public void removeCustomerFromCas(TbECustomer c) {
		List<TbECas> casList = searchServingCas();
		List<TbECustomer> customerList = new ArrayList();
		customerList.add(c);
		removeCustomerFromCas(casList,customerList);
	}
	/**
	 * Sends moveCustomer with only the encoded domain for each server and customer pair. A success
	 * response just has its data printed, and each failed pair adds a message naming the server IP
	 * to errorCasList.
	 */
	public void removeCustomerFromCas(List<TbECas> casList ,List<TbECustomer> customerList ){
		Map<String, Object> m = new HashMap();
		List<String> errorCasList =new ArrayList();
		
		for (TbECas cas : casList) {
			System.out.println(cas.getIp());
			for (TbECustomer cu : customerList) {
				 HttpClient httpclient = new DefaultHttpClient();
		            try {
	            	HttpGet httpget=new HttpGet("http://"+cas.getIp()+"/edupass_proxy/manage_domain.jsp"+
	            			"?method=moveCustomer&domain="
	            			+URLEncoder.encode(cu.getDomainName(), "UTF-8"));
	            
	                System.out.println("executing request " + httpget.getURI());
	                ResponseHandler<String> responseHandler = new BasicResponseHandler();
	                String responseBody = httpclient.execute(httpget, responseHandler);
	                System.out.println(responseBody);
	                JSONObject jsonMap = JSONObject.fromObject(responseBody);
					if("success".equals(jsonMap.get("result"))){
						String  data =jsonMap.getString("data");
						System.out.println(data);
					}
	                
		            }catch (HttpHostConnectException e) {
						System.out.println("HttpHostConnectException");
						e.printStackTrace();
						errorCasList.add("IP="+cas.getIp()+"服务器不能访问");
					}catch (HttpResponseException e) {
						System.out.println("HttpResponseException");
						e.printStackTrace();
						errorCasList.add("IP="+cas.getIp()+"服务器不能访问");
					} catch (ClientProtocolException e) {
						System.out.println("ClientProtocolException");
						e.printStackTrace();
						errorCasList.add("IP="+cas.getIp()+"服务器不能访问");
					} catch (Exception e) {
						System.out.println("Exception");
						 e.printStackTrace();
						 errorCasList.add("IP="+cas.getIp()+"服务器不能访问");
		            } finally {
		                httpclient.getConnectionManager().shutdown();
		            }
			}
		}
		m.put("returnMsg", Constants.DELETE_OK);
		if(!errorCasList.isEmpty()){
			m.put("returnMsg", Constants.CAS_REFUSED);
			m.put("errorCasList", errorCasList);
		}
	}
}
