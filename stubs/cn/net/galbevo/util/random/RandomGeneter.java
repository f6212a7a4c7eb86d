/* stubs/: stands in for the maker's util library cn.net.galbevo.util, which can't be had. */
package cn.net.galbevo.util.random;

import java.security.SecureRandom;

public class RandomGeneter {

	private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String generateString(int length) {
		StringBuilder buf = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			buf.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return buf.toString();
	}
}
