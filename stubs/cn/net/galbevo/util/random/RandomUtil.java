/* stubs/: stands in for the maker's util library cn.net.galbevo.util, which can't be had. */
package cn.net.galbevo.util.random;

import java.util.UUID;

public class RandomUtil {

	/**
	 * 32位唯一键（随机UUID，由SecureRandom生成）
	 */
	public static String getUniKey() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
