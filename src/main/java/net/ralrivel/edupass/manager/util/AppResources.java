/*
 * Loads a properties file into a static cache and serves lookups from it, loading lazily on the
 * first lookup if init was never called. A missing key throws rather than returning null. The main
 * method only prints the current time and a fixed instant.
 */
package net.ralrivel.edupass.manager.util;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class AppResources {
	private static Properties properties;
	public static String resourcesPath = "/WEB-INF/config/applicationResources_zh_CN.properties";

	public static void init() {
		try {
			// 应用资源文件
			properties = loadPropertiesFile(resourcesPath);

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static String getProperty(String aName) {
		// A failed load leaves properties null, so each later lookup tries init again.
		if (properties == null) {
			init();
		}
		System.out.println(aName);
		String value = properties.getProperty(aName);
		if (value == null) {
			throw new IllegalArgumentException("Unknown property: " + aName);
		}
		return value;
	}

	public static Properties loadPropertiesFile(String aFilePath) {
		try {
			Properties properties = new Properties();
			System.out.println(aFilePath);
			FileInputStream in = new FileInputStream(aFilePath);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
			return properties;
		} catch (Throwable t) {
			t.printStackTrace();
			// Any failure prints its trace and yields null. The stream is closed in finally
			// whether load succeeds or throws.
			return null;
		}
	}
	public static void main(String[] args) {

		SimpleDateFormat dateformat1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String nowTime = dateformat1.format(new Date());
		System.out.println(nowTime);
		long currentTime = 1366249837610L;
		System.out.println(new Date(currentTime));
	}
}
