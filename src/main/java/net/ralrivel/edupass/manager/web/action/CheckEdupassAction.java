/*
 * Lets a browser exercise the userService endpoint. The GET handler builds a sample add, update or
 * search request for the given username and POSTs it as JSON to the configured manager URL,
 * passing along the caller's cookies. It returns the response text unchanged, and any failure
 * returns an empty string. The second handler reads opr but always returns an empty string.
 */
package net.ralrivel.edupass.manager.web.action;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.ralrivel.edupass.manager.util.PropertyUtil;
import net.sf.json.util.JSONUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class CheckEdupassAction {

	@RequestMapping(value = "checkEdupass.html", method = RequestMethod.GET)
	@ResponseBody
	public String checkEdupass(HttpServletRequest request,
			HttpServletResponse resp) {

		String opr = request.getParameter("opr");
		String username = request.getParameter("username");
		HttpClient httpclient = new DefaultHttpClient();
		String returnStr = "";
		try {
			// 创建httppost
			HttpPost http = new HttpPost(PropertyUtil.getEdupassPro()
					.getProperty("edupass.manager.url") + "/userService.html");
			// 带上当前登录的会话，userService.html 在 LoginFilter 之后
			http.setHeader("Cookie", request.getHeader("Cookie"));
			// 构造请求JSON
			String json = "";
			// String.valueOf turns a missing username into the text null. quote adds the double
			// quotes and escaping, so a name containing a quote stays a single JSON string instead
			// of ending the value early.
			String quotedUsername = JSONUtils.quote(String.valueOf(username));
			// An opr other than add, update or search leaves json empty, and that empty body is
			// still posted.
			if ("add".equals(opr)) {
				json = "{method:'add',customer:'edupass',domain:'demo-domain.example',data:[{username:"
						+ quotedUsername + ",password:'123456',status:1}]}";
			} else if ("update".equals(opr)) {
				json = "{method:'update',customer:'edupass',domain:'demo-domain.example',data:[{username:"
						+ quotedUsername + ",password:'123456',status:1}]}";
			} else if ("search".equals(opr)) {
				json = "{method:'search',customer:'edupass',data:{username:"
						+ quotedUsername + ",status:1}}";
			}
			// 由客户端执行(发送)Post请求
			StringEntity s = new StringEntity(json, "UTF-8");
			s.setContentEncoding("UTF-8");
			s.setContentType("application/json");
			http.setEntity(s);

			HttpResponse response = httpclient.execute(http);
			// 获取返回的数据
			InputStream is = response.getEntity().getContent();
			BufferedInputStream bis = new BufferedInputStream(is);
			// 20 is only the starting capacity; the buffer grows as bytes are appended one at a
			// time until read returns -1 at end of stream.
			ByteArrayBuffer baf = new ByteArrayBuffer(20);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			// Decoded as UTF-8 regardless of any charset the response declares.
			String text = new String(baf.toByteArray(), "utf-8");
			System.out.println("checkEdupass.html\t" + text);
			returnStr = text;
		} catch (HttpResponseException e) {
			System.out.println("HttpResponseException");
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			System.out.println("ClientProtocolException");
			e.printStackTrace();
		} catch (HttpHostConnectException e) {
			System.out.println("HttpHostConnectException");
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("Exception");
			e.printStackTrace();
		} finally {
			// Each call creates its own client, so shutting its connection manager here releases
			// its connections both on success and after every caught exception.
			httpclient.getConnectionManager().shutdown();
		}
		request.setAttribute("returnStr", returnStr);
		resp.setContentType("application/json;charset=UTF-8");
		return returnStr;
	}

	@RequestMapping(value = "checkEdupassServer.html", method = RequestMethod.GET)
	@ResponseBody
	public String checkEdupassServer(HttpServletRequest request,
			HttpServletResponse resp) {

		String returnStr = "";
		String opr = request.getParameter("opr");
		Map map = new HashMap();

		if ("add".equals(opr)) {
			map.put("method", "search");
			map.put("data",
					"{[{username:'sampleuser13',password:'123456',status:1}]}");
		} else if ("update".equals(opr)) {
			map.put("method", "search");
			map.put("data",
					"{[{username:'sampleuser12',password:'123456',status:1}]}");
		} else if ("search".equals(opr)) {
			map.put("method", "search");
			map.put("data", "{username:'sampleuser12',status:1}");
		}

		// returnStr is never reassigned, so this handler returns an empty string whatever opr is.
		return returnStr;
	}

}
