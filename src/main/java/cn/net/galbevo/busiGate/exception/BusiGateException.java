/*
 * Checked exception that carries a gateway error code next to the message; getMsg simply returns
 * the message.
 */
package cn.net.galbevo.busiGate.exception;

public class BusiGateException extends Exception {

	private String code;

	public BusiGateException(String code, String msg) {
		super(msg);
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return getMessage();
	}
}
