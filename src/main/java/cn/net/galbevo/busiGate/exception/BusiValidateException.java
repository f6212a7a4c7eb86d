/*
 * Marks signature-check failures; validateRequest throws it with the MD5 or sign error codes.
 */
package cn.net.galbevo.busiGate.exception;

/**
 * 请求校验（签名）失败
 */
public class BusiValidateException extends BusiGateException {

	public BusiValidateException(String code, String msg) {
		super(code, msg);
	}
}
