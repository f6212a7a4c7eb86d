/* stubs/: stands in for the maker's util library cn.net.galbevo.util, which can't be had. */
package cn.net.galbevo.util.exception;

public class AppException extends Exception {

	private String code;

	public AppException(String code, String message) {
		super(message);
		this.code = code;
	}

	public AppException(String code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
