package net.ralrivel.edupass.manager.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.jasig.cas.authentication.handler.DefaultPasswordEncoder;

public class StrUtils {

	public static String strPasswordEncoder(String str) {
		DefaultPasswordEncoder dpe = new DefaultPasswordEncoder("MD5");
		return dpe.encode(str);
	}

	/**
	 * 隐藏 json 中 password、passwordAes、key 的值，用于打印日志
	 */
	public static String hideSecrets(String json) {
		return json == null ? null : json.replaceAll(
				"([\"']?\\b(?:password|passwordAes|key)[\"']?\\s*:\\s*)(\"(?:[^\"\\\\]|\\\\.)*\"|'(?:[^'\\\\]|\\\\.)*'|[^,}\\]\\s]*)",
				"$1\"******\"");
	}

	/**
	 * True if s is null or the empty.
	 * 
	 * @param str
	 *            The string to check.
	 * @return True if str is null or the empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || "".equals(str);
	}

	/**
	 * True if obj is null or the object.toStirng is empty.
	 * 
	 * @param obj
	 *            The object to check.
	 * @return True if obj is null or the object.toStirng is empty.
	 */
	public static boolean isEmpty(final Object obj) {
		return obj == null || obj.toString().length() == 0;
	}

	/**
	 * True if obj not is null or the object.toStirng is not empty.
	 * 
	 * @param obj
	 *            The object to check.
	 * @return True if obj not is null or the object.toStirng is not empty.
	 */
	public static boolean isNotEmpty(final Object obj) {
		return obj != null && obj.toString().length() > 0;
	}

	/**
	 * True if s not is null or the empty.
	 * 
	 * @param str
	 *            The string to check.
	 * @return True if s not is null or the empty.
	 */
	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}

	/**
	 * 创建in字符串，每1000个值拆分为一个 or 条件
	 * 
	 * @param Collection
	 *            c
	 * @param String
	 *            col
	 * @param int type 1数字，其他值为字符串
	 * @return String
	 */
	public static String createInStr(Collection c, String col, int type) {

		if (c.isEmpty()) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(" ");
		sb.append(col).append(" in (");
		Iterator it = c.iterator();
		int i = 0;
		while (it.hasNext()) {
			if (i > 0 && i % 1000 == 0) {
				sb.append(") or ").append(col).append(" in (");
			} else if (i > 0) {
				sb.append(",");
			}
			if (type == 1) {
				sb.append(it.next());
			} else {
				sb.append("'").append(String.valueOf(it.next()).replace("'", "''")).append("'");
			}
			i++;
		}
		sb.append(") ");
		return sb.toString();
	}

	public static void main(String[] args) {
		Set s = new HashSet();
		for (int i = 0; i < 999; i++) {
			s.add(i + "");
		}
		System.out.println(createInStr(s, "id", 0));
	}
}
