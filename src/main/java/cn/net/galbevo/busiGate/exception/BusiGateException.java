package cn.net.galbevo.busiGate.exception;

public class BusiGateException extends Exception {

	private String code;
	private String msg;

	public BusiGateException(String code, String msg) {
		super(msg);
		this.code = code;
		this.msg = msg;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
