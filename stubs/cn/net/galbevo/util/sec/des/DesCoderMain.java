/* stubs/: stands in for the maker's util library cn.net.galbevo.util, which can't be had. */
package cn.net.galbevo.util.sec.des;

import cn.net.galbevo.util.exception.AppException;

import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.KeyGenerator;

public class DesCoderMain {

	/**
	 * 新的DES密钥（Base64）
	 */
	public static String getKey() throws AppException {
		try {
			return Base64.getEncoder().encodeToString(KeyGenerator.getInstance("DES").generateKey().getEncoded());
		} catch (GeneralSecurityException e) {
			throw new AppException("des_key_error", "生成DES密钥错误", e);
		}
	}
}
