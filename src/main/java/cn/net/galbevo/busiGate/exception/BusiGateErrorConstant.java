/*
 * Holds the response codes the gateway returns on failure: BG-prefixed codes for parsing,
 * business-code, UUID and request-check errors, and 999998 when login is required.
 */
package cn.net.galbevo.busiGate.exception;

public class BusiGateErrorConstant {
	public static final String PARSE_REQUEST_XML_ERROR="BG0001";
	public static final String LOGIN_ERROR="999998";//未登录
	public static final String HANDLE_REQUEST_REQUESTID_ERROR="BG0003";//业务编号错误	
	public static final String UUID_ERROR="BG0004";
	public static final String UUID_QUERY_ERROR="BG0005";	
	public static final String REQ_VALIDATA_MD5_ERROR="BG0006";	
	public static final String REQ_VALIDATA_DES_ERROR="BG0007";	
	public static final String REQ_VALIDATA_RSA_ERROR="BG0008";	
	public static final String REQ_VALIDATA_SIGN_ERROR="BG0009";	
	
	/**
	 * ErrorHandle uses this for exceptions of no recognised type.
	 */
	public static final String ERROR="999999";
}
