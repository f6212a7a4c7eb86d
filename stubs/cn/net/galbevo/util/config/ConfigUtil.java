/* stubs/: stands in for the maker's util library cn.net.galbevo.util, which can't be had. */
package cn.net.galbevo.util.config;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * 读取 classpath 下的 systemInfo.properties
 */
public class ConfigUtil {

	private static Properties systemInfo = new Properties();

	static {
		try (Reader reader = new InputStreamReader(ConfigUtil.class.getResourceAsStream("/systemInfo.properties"), "UTF-8")) {
			systemInfo.load(reader);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static String getSystemInfo(String key) {
		return systemInfo.getProperty(key);
	}

	public static int getSystemInfoToInt(String key) {
		return Integer.parseInt(getSystemInfo(key).trim());
	}
}
