/* stubs/: stands in for the maker's util library cn.net.galbevo.util, which can't be had. */
package cn.net.galbevo.util.sec.rsa;

import cn.net.galbevo.util.exception.AppException;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Generates a 2048-bit RSA key pair, returned Base64-encoded in a map; generation failures become
 * an AppException.
 */
public class RSACoderMain {

	/**
	 * 新的RSA密钥对：publicKey（X.509，Base64）与 privateKey（PKCS#8，Base64）
	 */
	public static Map<String, String> getKey() throws AppException {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(2048);
			KeyPair pair = generator.generateKeyPair();
			Map<String, String> keys = new HashMap<String, String>();
			keys.put("publicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
			keys.put("privateKey", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
			return keys;
		} catch (GeneralSecurityException e) {
			throw new AppException("rsa_key_error", "生成RSA密钥错误", e);
		}
	}
}
