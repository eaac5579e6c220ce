/*
 * Handles mailbox requests for one mail domain: add, search, delete and count. Each call reads
 * "domain" and "data" from the request JSON and reports back by putting entries into the caller's
 * map, such as "returnMsg", "emptyData", "data" or "userCount". Usernames without "@" get
 * "@domain" appended, so stored and queried names are always full addresses. When adding, each
 * password is first sent to a remote email service over HTTP GET, and the encoded text it returns
 * is what gets saved.
 */
package net.ralrivel.edupass.manager.web.service.impl;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.edupass.manager.util.Constants;
import net.ralrivel.edupass.manager.util.PropertyUtil;
import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.dao.EmailDao;
import net.ralrivel.edupass.manager.web.model.entity.email.Mailbox;
import net.ralrivel.edupass.manager.web.service.EmailService;
import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EmailServiceImpl implements EmailService{
	@Autowired
	private EmailDao dao;
	
	@Autowired
 	private PropertyUtil property;
	/**
	 * 添加
	 *
	 */
	@Override
	public void add(JSONObject jsonMap, Map map) {
		String domain = jsonMap.getString("domain");
		JSONArray jarr;
		try {
			// "data" must be a JSON array string. Text that cannot be parsed ends in the
			// JSONException branch with ERROR_FORMAT_DATA.
			jarr = JSONArray.fromObject(jsonMap.getString("data"));
			StringBuffer sbEmpty = new StringBuffer();
 			for (int i = 0; i < jarr.size(); i++) {
				String arrStr = jarr.get(i).toString();
				// Each array element must be a JSON object, otherwise the cast fails and the
				// generic catch reports ERROR.
				JSONObject data = (JSONObject) jarr.get(i);
 					if(StrUtils.isEmpty(data.get("username")) 
 						|| StrUtils.isEmpty(data.get("password"))
 						|| StrUtils.isEmpty(data.get("status"))){
 						//数据里必要数据的有空项，记录
 						if(sbEmpty.length()>0){
 							sbEmpty.append(",");
 						}
 						sbEmpty.append(arrStr);
 						continue;
 					}
 					Mailbox u = new Mailbox();
 					String un=data.getString("username").trim();
 
					u.setDomain(domain);
 					
					if (un.contains("@")) {
						u.setUsername(un);
					}else{
						u.setUsername(un+"@"+domain);
					}
 					// If the remote encoder fails, it throws IllegalStateException. The generic
 					// catch turns that into ERROR, and mailboxes already passed to dao.save
 					// earlier in the loop are not undone here.
 					u.setPassword(getEncodedEmailPassword(data.getString("password")));
 					u.setName(un);
 					u.setLanguage("zh_CN");
 					u.setStoragebasedirectory("/home/vmail");
 					u.setStoragenode("vmail1");
 					Date date =  new Date();
 					// The mail directory is built from the trimmed input name, not from the full
 					// address.
 					u.setMaildir(emailAddress(un,domain,date));
 					u.setQuota(1024L);
 					u.setDomain(domain);
 					u.setTransport("");
 					u.setDepartment("");
 					u.setRank("normal"); 
 					u.setEmployeeid("");
 					dao.save(u);
			}
			if(sbEmpty.length()>0){// 必要数据有空项的记录没有保存，告知调用方
				// The skipped records are joined with commas and wrapped in brackets, which
				// rebuilds them as one JSON array.
				map.put("emptyData", JSONArray.fromObject("[" + sbEmpty + "]"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR_FORMAT_DATA);//无法解析JSON数据
		} catch (Exception e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR);
		}  
	}
	/**
	 * Builds a mail directory path as domain/first char/second char/third char/name-timestamp/,
	 * with the timestamp in the yyyy.MM.dd.HH.mm.ss pattern. For example, "bob" in "x.org" gives
	 * "x.org/b/o/b/bob-<timestamp>/". The name must be non-empty, because substring(0,1) throws on
	 * an empty string.
	 */
	private String emailAddress(String u, String domain,Date date){
		// A new formatter is created on each call, so no SimpleDateFormat instance is shared
		// between threads.
		SimpleDateFormat ft1  = new SimpleDateFormat ("yyyy.MM.dd.HH.mm.ss");
		StringBuffer sb = new StringBuffer();
		sb.append(domain).append("/");
		sb.append(u.substring(0,1)).append("/");
		// 不足三个字符的用户名，缺的层级重复前一个字符
		sb.append(u.length() > 1 ? u.substring(1,2) : u.substring(0,1)).append("/");
		sb.append(u.length() > 2 ? u.substring(2,3) : u.substring(u.length()-1)).append("/");
		sb.append(u).append("-").append(ft1.format(date)).append("/");
		return sb.toString();
	}

	/**
	 * 检验
	 */
	@Override
	public void search(JSONObject jsonMap, Map map) {
		String domain = jsonMap.getString("domain");
		JSONObject data = JSONObject.fromObject(jsonMap.getString("data"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("domain", domain);
		StringBuffer hql = new StringBuffer("from Mailbox where domain=:domain");
		if (StrUtils.isNotEmpty(data.get("username"))) {
			String un = data.getString("username").trim();
			// The username is an exact match on the full address, not a pattern.
			params.put("username", un.contains("@") ? un : un + "@" + domain);
			hql.append(" and username=:username");
		}
		hql.append(" order by username");
		// If no paging is given, the query uses page 1 with 20 rows per page.
		int pageNo = StrUtils.isNotEmpty(data.get("pageNo")) ? data.getInt("pageNo") : 1;
		int pageSize = StrUtils.isNotEmpty(data.get("pageSize")) ? data.getInt("pageSize") : 20;
		List list = dao.findByHql(hql.toString(), params, pageNo, pageSize);
		// An empty page reports ERROR_NOT_EXISTS and leaves "data" unset.
		if (list.isEmpty()) {
			map.put("returnMsg", Constants.ERROR_NOT_EXISTS);
		} else {
			map.put("returnMsg", Constants.SEARCH_OK);
			map.put("data", list);
		}
	}

	/**
	 * 修改
	 */
	@Override
	public void updatePassword(JSONObject jsonMap, Map map) {
		
	}

	/**
	 * 删除
	 */
	@Override
	public void delete(JSONObject jsonMap, Map map) {
		String domain = jsonMap.getString("domain");
		try {
			JSONArray jarr = JSONArray.fromObject(jsonMap.getString("data"));
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < jarr.size(); i++) {
				JSONObject data = jarr.getJSONObject(i);
				// Entries without a username are skipped without any report.
				if (StrUtils.isNotEmpty(data.get("username"))) {
					String un = data.getString("username").trim();
					names.add(un.contains("@") ? un : un + "@" + domain);
				}
			}
			// If no names remain, no query runs, but DELETE_OK is still reported.
			if (!names.isEmpty()) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("domain", domain);
				params.put("names", names);
				// A single bulk delete runs for all names. The domain condition means an address
				// outside the request's domain is never removed.
				dao.executeHql("delete from Mailbox where domain=:domain and username in (:names)", params);
			}
			map.put("returnMsg", Constants.DELETE_OK);
		} catch (JSONException e) {
			e.printStackTrace();
			map.put("returnMsg", Constants.ERROR_FORMAT_DATA);//无法解析JSON数据
		}
	}

	/**
	 * 数量
	 */
	@Override
	public void count(JSONObject jsonMap, Map map) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("domain", jsonMap.getString("domain"));
		// A count query returns one row, and its first element is the number of mailboxes in the
		// domain.
		map.put("userCount", dao.findByHql("select count(*) from Mailbox where domain=:domain", params, 1, 0).get(0));
	}

	@Override
	public void searchPassword(JSONObject jsonMap, Map<String, Object> map) {
		
	}
	//通过email服务取得编码后的密码
	private static String getEncodedEmailPassword(String password){
        HttpClient httpclient = new DefaultHttpClient(); 
        String returnStr="";
        try {
				// The base URL comes from the email.host.password property. The password is
				// URL-encoded as UTF-8 and sent as the pwd query parameter.
				String url = PropertyUtil.getEdupassPro().getProperty("email.host.password")+"?pwd="+URLEncoder.encode(password, "UTF-8");
				HttpGet http = new HttpGet(url);
				HttpResponse response = httpclient.execute(http);  
				// A status other than 200 is turned into HttpResponseException so that the catch
				// below can wrap it.
				if (response.getStatusLine().getStatusCode() != 200) {
					throw new HttpResponseException(response.getStatusLine().getStatusCode(), "email服务返回错误");
				}
				InputStream is = response.getEntity().getContent();
				BufferedInputStream bis= new BufferedInputStream(is);
				ByteArrayBuffer baf = new ByteArrayBuffer(20);
	
				 int current = 0;
				 // Reads the body one byte at a time until end of stream. The buffer starts at 20
				 // bytes and grows as needed.
				 while ((current = bis.read()) != -1){
				    baf.append((byte)current);
				 }
				 // The whole body, decoded as UTF-8 and not trimmed, is used as the encoded
				 // password.
				 String text = new String(baf.toByteArray(), "UTF-8");
				 returnStr=text;
 		} catch (UnknownHostException e) {
 			System.out.println("UnknownHostException");
			e.printStackTrace();
			throw new IllegalStateException("email服务host地址错误", e);
        } catch (HttpHostConnectException e){
        	e.printStackTrace();
        	throw new IllegalStateException("email服务拒绝访问", e);
        }catch (HttpResponseException e) {
        	System.out.println("HttpResponseException");
			e.printStackTrace();
			throw new IllegalStateException("email服务不可用HttpResponseException", e);
        }catch (ClientProtocolException e1) {
        	System.out.println("ClientProtocolException");
			e1.printStackTrace();
			throw new IllegalStateException("email服务不可用ClientProtocolException", e1);
        }
        catch (Exception e) {
        	System.out.println("Exception");
			e.printStackTrace();
			throw new IllegalStateException("email服务不可用", e);
        }finally{
        	// Shutting down the connection manager in finally releases its connections on both
        	// success and failure.
        	httpclient.getConnectionManager().shutdown();
        }
        return returnStr;
	 }
	public static void main(String[] arg){
		System.out.println(EmailServiceImpl.getEncodedEmailPassword("123456"));
	}
}
