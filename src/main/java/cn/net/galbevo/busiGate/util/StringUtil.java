/*
 * Normalizes optional strings: null becomes an empty string, and any other value is trimmed.
 */
package cn.net.galbevo.busiGate.util;

public class StringUtil {


	/**
	 * 如果字符串为null返回空串，否则返回其本身（经过trim）
	 * 
	 * @param s
	 * @return
	 */
	public static String nullToEmpty(String s) {
		if (s == null) {
			return "";
		} else {
			return s.trim();
		}
	}
}
