/*
 * Scheduled task that, for each serving CAS server, opens an SFTP session with credentials
 * decrypted from the server record, downloads the proxy log into a local file, parses the JSON
 * part of each line into log entities and saves them through the log service. doJob first calls
 * init, which loads proxyServer.properties; that file supplies the wanted log types and the remote
 * log directory. For each host, only lines dated after the newest entry already stored for that
 * host are kept, so repeated runs add only new records. Proxy servlet lines carry an
 * epoch-millisecond time and go through extractLogInfo; other lines must contain a configured type
 * and carry a formatted date.
 */
package net.ralrivel.edupass.manager.web.job;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import net.ralrivel.edupass.manager.util.DESUtils;
import net.ralrivel.edupass.manager.util.StrUtils;
import net.ralrivel.edupass.manager.web.model.dataModel.userLog.UserLogQueryModel;
import net.ralrivel.edupass.manager.web.model.entity.TbECas;
import net.ralrivel.edupass.manager.web.model.entity.TbEUserLogiclog;
import net.ralrivel.edupass.manager.web.service.CasService;
import net.ralrivel.edupass.manager.web.service.UserLogService;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LogProxyJob {
	final Logger logger = LoggerFactory.getLogger(this.getClass());
	/**
	 * Loaded by init; it stays null if the first load fails, and doJob then fails at its first
	 * getProperty.
	 */
	private Properties pros = null;
	@Autowired
	private CasService casService;
	@Autowired
	private UserLogService logService;
	private final String USER_AGENT = "user-agent"; // 客户端浏览器信息
	private final String CLIENT_IP = "client-ip"; // 客户端IP地址
	private final String SERVER_IP = "server-ip"; // 用户通过远程访问的IP
	private final String DOMAIN = "domain"; // 域名
	private final String USERNAME = "username"; // 用户名
	private final String URL_INIT = "url-init"; // 操作URL
	private final String URL_TOKEN = "url-token"; // 操作URL
	private final String URL_RETURN = "url-return"; // 操作URL
	private final String URL = "url";
	private final String LOGIC_DATE = "date";
	private final String LOGIC_TIME = "time";
	private final String RESULT = "result";// 处理结果(1:成功,0:失败)
	/**
	 * Marker text that routes a log line to extractLogInfo instead of the configured-type parsing.
	 */
	private final String EDUPASS_LOG = "net.ralrivel.edupass.proxy.servlet.EdupassProxy";
	private final String END = "end";
	private String previousDay;
	/**
	 * Parses the "date" field of configured-type lines, for example "2020-01-02 03:04:05"; any
	 * other layout throws ParseException.
	 */
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * 定时任务执行方法
	 */
	public void doJob() {
		this.logger.info("+++++++++++++++++start LogProxyJob++++++++++++++");
		init(); // 初始化
		Date date = new Date();
		this.logger.info("LogProxyJob\t" + date);
		List<TbECas> casList = casService.searchServingCas();
		this.logger.info("LogProxyJob\tcasList.size=" + casList.size());
		// 用来判断当前日志是否需要抓取
		String logType = pros.getProperty("proxy.logtype");
		Set<String> logTypeSet = new HashSet<String>();
		String[] typeArr = logType.split(",");
		for (int i = 0; i < typeArr.length; i++) {
			logTypeSet.add(typeArr[i]);
		}
		UserLogQueryModel query = new UserLogQueryModel();
		String directory = pros.getProperty("proxy.logarr");
		String downloadFile = "edupass_proxy.log";// 服务器上的日志文件
		for (TbECas cas : casList) {
			ChannelSftp sftp = null;
			Session session = null;
			String host = cas.getIp();
			if (host.indexOf(":") > 0) {
				host = host.substring(0, host.indexOf(":"));
			}
			try {
				DESUtils des = new DESUtils("DES_KEY_PLACEHOLDER");
				// Port, user name and password are kept encrypted on the CAS record and decrypted
				// here before connecting.
				int port = Integer.parseInt(des.decrypt(cas.getPort()));
				String username = des.decrypt(cas.getUserName());
				String password = des.decrypt(cas.getPassword());
				JSch jsch = new JSch();
				session = jsch.getSession(username, host, port);
				logger.info("LogProxyJob\thost=" + host);
				session.setPassword(password);
				Properties config = new Properties();
				// The host key is not checked, so connections to hosts not yet in known_hosts do
				// not fail.
				config.put("StrictHostKeyChecking", "no");
				session.setConfig(config);
				session.connect();
				Channel channel = session.openChannel("sftp");
				channel.connect();
				sftp = (ChannelSftp) channel;
				sftp.cd(directory);
				// A relative path in the working directory; each host overwrites the previous
				// host's download.
				File file = new File(downloadFile);
				FileOutputStream out = new FileOutputStream(file);
				try {
					sftp.get(downloadFile, out);
				} finally {
					out.close();
				}
				// Closed now and set to null, so the finally block does not disconnect it a second
				// time.
				sftp.disconnect();
				sftp = null;
				// 开始分析数据
				BufferedReader in = null;
				// 查询当前代理服务器上最新的登陆时间日志记录
				query.setServerIp(host);
				// The newest stored log date for this host; null means nothing is stored yet and
				// every dated line is kept.
				Date lastestDate = logService.searchLastestLoginDate(query);
				logger.info("LogProxyJob\thost=" + host + "\tlastestDate="
						+ lastestDate);
				List<TbEUserLogiclog> logList = new ArrayList<TbEUserLogiclog>();
				try {
					in = new BufferedReader(new FileReader(file));
					String line = null; // 一次读入一行，直到读入null为文件结束
					while ((line = in.readLine()) != null) {
						
						// Proxy servlet lines are handled in full by extractLogInfo and skip the
						// type loop.
						if (line.contains(EDUPASS_LOG)) {
							extractLogInfo(logList, host, lastestDate, line);
							continue;
						}
						// The loop does not stop at the first match, so a line that contains two
						// configured types yields two records.
						for (int i = 0; i < typeArr.length; i++) {
							if (line.contains(typeArr[i])) {
								// Takes the text from the first "{" to the first "}"; a line
								// without braces throws, and the catch below ends reading this
								// file.
								String logStr = line.substring(
										line.indexOf("{"),
										line.indexOf("}") + 1);
								JSONObject jsonMap = JSONObject
										.fromObject(logStr);
								if (StrUtils.isNotEmpty(jsonMap.get(LOGIC_DATE))) {
									Date logicDate = df.parse(jsonMap.getString(LOGIC_DATE));
									// A line dated at or before the stored maximum is skipped, so
									// equal timestamps are not imported twice.
									if (StrUtils.isNotEmpty(lastestDate)
											&& !lastestDate.before(logicDate)) { // 如果已经拿到的最新日志时间不早于当前日志时间，则跳过
										continue;
									}
									TbEUserLogiclog log = new TbEUserLogiclog();
									log.setProxyServerIp(host); // 服务器的IP
									log.setCreateDate(new Date()); // 创建时间=当前时间
									log.setLogType(typeArr[i]);
									log.setLogicDate(logicDate);
									String userAgent = jsonMap
											.getString(USER_AGENT);
									// User agent is cut to 200 characters, presumably to fit its
									// column; the full line is cut to 500 below.
									if (userAgent.length() > 200) {
										userAgent = userAgent.substring(0, 200);
									}
									log.setUserAgent(userAgent);
									log.setClientIp(jsonMap.getString(CLIENT_IP));
									log.setServerIp(jsonMap.getString(SERVER_IP));
									// The boolean result is stored as "1" for success and "0" for
									// failure.
									boolean result = jsonMap
											.getBoolean(RESULT);
									if (result) {
										log.setResult("1");
									} else {
										log.setResult("0");
									}
									log.setEnd(jsonMap.getString(END));
									if (StrUtils.isNotEmpty(jsonMap.get(URL_INIT))) {
										log.setUrlInit(
												jsonMap.getString(URL_INIT));
									}
									if (StrUtils.isNotEmpty(jsonMap.get(URL_TOKEN))) {
										log.setUrlToken(
												jsonMap.getString(URL_TOKEN));
									}
									if (StrUtils.isNotEmpty(jsonMap.get(URL))) {
										log.setUrl(jsonMap.getString(URL));
									}
									if (StrUtils.isNotEmpty(jsonMap.get(DOMAIN))) {
										log.setDomain(jsonMap
												.getString(DOMAIN));
									}
									if (StrUtils.isNotEmpty(jsonMap.get(USERNAME))) {
										log.setUsername(jsonMap
												.getString(USERNAME));
									}
									if (line.length() > 500) {
										line = line.substring(0, 500);
									}
									log.setLogContent(line);
									logList.add(log);
								} else {
									// A matched line with no date ends the type loop for that
									// line.
									break;
								}
							}
						}
					}
				} catch (Exception ex) {
					this.logger.info("LogProxyJob ERROR \thost=" + host
							+ "\t downloadFile=" + downloadFile + "\t"
							+ ex.getMessage());
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
						}
						in = null;
					}
				}
				// Saved only once the whole file has been read or reading has stopped, so each
				// host costs one save call.
				logService.saveUserLoginLog(logList);
				this.logger.info("success  proxyServer " + host + " newlognum="
						+ logList.size());
			} catch (Exception e) {
				this.logger.info("LogProxyJob ERROR \thost=" + host + "\t"
						+ e.getMessage() + "\t downloadFile=" + downloadFile);
			} finally {
				// Closes any channel and session left open by a failure, so each host's connection
				// is released.
				if (sftp != null) {
					sftp.disconnect();
				}
				if (session != null) {
					session.disconnect();
				}
			}
		}
	}

	/**
	 * Parses a proxy servlet line into at most one record and adds it to logList. Its "time" field
	 * is epoch milliseconds and is compared with lastestDate by getTime(), so a line is skipped
	 * when the stored time is equal or later. Lines without "time" are ignored. Unlike the
	 * configured-type path, "result" is stored as the raw string, the log type becomes the marker
	 * plus "_" and the "method" value when present, and "tgt" is stored as the URL token.
	 */
	private void extractLogInfo(List<TbEUserLogiclog> logList, String host,
			Date lastestDate, String line) {
		// 解析EdupassProxy格式的日志行
		String logStr = line.substring(line.indexOf("{"),
				line.indexOf("}") + 1);
		JSONObject jsonMap = JSONObject
				.fromObject(logStr);
		if(StrUtils.isNotEmpty(jsonMap.get(LOGIC_TIME))){
			Long logicDate = jsonMap.getLong(LOGIC_TIME);
			if (StrUtils.isNotEmpty(lastestDate)
					&& lastestDate.getTime() >= logicDate) { // 如果已经拿到的最新日志时间不早于当前日志时间，则直接跳出
				return;
			}
			TbEUserLogiclog log = new TbEUserLogiclog();
			log.setProxyServerIp(host); // 服务器的IP
			log.setCreateDate(new Date()); // 创建时间=当前时间
			log.setLogicDate(new Date(logicDate));
			log.setClientIp(jsonMap.getString(CLIENT_IP));
			log.setServerIp(jsonMap.getString(SERVER_IP));
			// Kept as given in the JSON, not turned into "1" or "0".
			log.setResult(jsonMap.getString(RESULT));
			log.setEnd(jsonMap.getString(END));
			if(StrUtils.isNotEmpty(jsonMap.get("method"))){
				log.setLogType(EDUPASS_LOG + "_"+ jsonMap.getString("method"));
			}else{
				log.setLogType(EDUPASS_LOG);
			}
			if(StrUtils.isNotEmpty(jsonMap.get(DOMAIN))){
				log.setDomain(jsonMap.getString(DOMAIN));
			}
			if(StrUtils.isNotEmpty(jsonMap.get(USERNAME))){
				log.setUsername(jsonMap.getString(USERNAME));
			}
			if(StrUtils.isNotEmpty(jsonMap.get("tgt"))){
				log.setUrlToken(jsonMap.getString("tgt"));
				
			}
			// The stored content is cut to 500 characters, the same limit as the other path.
			if (line.length() > 500) {
				line = line.substring(0, 500);
			}
			log.setLogContent(line);
			logList.add(log);
		}	
	}

	/**
	 * 初始化方法，加载配置文件
	 */
	public void init() {
		// Reads config/proxyServer.properties beside the classes directory, then records
		// yesterday's date.
		try {
			String separator = File.separator;
			// The class path root, for example "/app/WEB-INF/classes/".
			String path = this.getClass().getClassLoader().getResource("/")
					.getPath();
			// Keeps the path up to and including the "/" before "classes", giving
			// "/app/WEB-INF/config/proxyServer.properties"; if "/classes/" is absent, indexOf
			// returns -1 and the path becomes "config/proxyServer.properties" relative to the
			// working directory.
			InputStream input = new FileInputStream(path.substring(0,
					path.indexOf("/classes/") + 1) + "config" + separator
					+ "proxyServer.properties");
			pros = new Properties();
			pros.load(input);
			input.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		// One day is subtracted, so previousDay holds yesterday as "yyyy-MM-dd".
		calendar.add(Calendar.DATE, -1);
		Date date = calendar.getTime();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		previousDay = df.format(date);
	}
	
	public static void main(String args[]){
		
	}
}
