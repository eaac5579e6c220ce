/*
 * Loads two property files from class-path resources once, in a static initializer, and hands out
 * the shared Properties objects. Any exception is only printed, so a getter can then return null
 * or a half-filled object.
 */
package net.ralrivel.edupass.manager.util;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 edupassServer 和 proxyServer 属性文件
 */
public class PropertyUtil {
	private static Properties edupassPro;// 属性文件
	private static Properties proxyPro;

	// 静态块读取属性文件
	static {
		try {
			InputStream is = PropertyUtil.class.getClassLoader()
					.getResourceAsStream("../config/edupassServer.properties");
			InputStream is2 = PropertyUtil.class.getClassLoader()
					.getResourceAsStream("../config/proxyServer.properties");

			edupassPro = new Properties();
			edupassPro.load(is);
			// Logs a mask if the mail password is set and null otherwise, never the value itself.
			System.out.println("PropertyUtil"
					+ (edupassPro.getProperty("email.host.password") != null ? "******" : null));
			proxyPro = new Properties();
			proxyPro.load(is2);
			is.close();
			is2.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static Properties getEdupassPro() {
		return edupassPro;
	}

	public static Properties getProxyPro() {
		return proxyPro;
	}

}
