/*
 * Holds gateway constants. At class load it builds a lookup of the busiCodes that need login info,
 * read from the comma-separated system setting BASE_BUSI_GATE_LOGIN_BUSI_CODE.
 */
package cn.net.galbevo.busiGate.util;

import cn.net.galbevo.util.config.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class BusiGateConstent {

	private static Map<String, String> validataServiceMap = new HashMap<String, String>();
	private static Map<String, String> loginValidataMap;
	
	
	//读取需要登录信息的busiCode列表
	static{
		
		validataServiceMap.put("", "");
		
		loginValidataMap = new HashMap<String, String>();
		String loginBusiCodes = ConfigUtil.getSystemInfo("BASE_BUSI_GATE_LOGIN_BUSI_CODE");
		if(!cn.net.galbevo.util.string.StringUtil.isNullOrEmpty(loginBusiCodes)){
			// SEC_SPLIT is a compile-time constant, so it is usable here even though it is
			// declared further down.
			String[] busiCodes = loginBusiCodes.split(BusiGateConstent.SEC_SPLIT);
			for (String code : busiCodes) {
				// Trimming lets "A01, B02" register the keys "A01" and "B02".
				loginValidataMap.put(code.trim(), "1");
			}
		}
	}

	/**
	 * This returns the live static map, so changes made by a caller are seen everywhere.
	 */
	public static Map<String, String> getValidataServiceMap() {
		return validataServiceMap;
	}
	
	public static boolean isNeedLoginInfo(String busiCode){
		// A busiCode that is null or unlisted gives false.
		if(loginValidataMap.get(busiCode)!=null){
			return true;
		}
		return false;
	}
	
	public static boolean isValidata(String busiCode){
		return true;
	}
	
	
	
	
	public static final String LOG_LOGGER_BUSIGATE = "busiGateLog";
	public static final String TIME_BUSIGATE_REGEX = "yyyyMMddHHmms";
	public static final int RANDOM_BUSIGATE_LENGTH = 6;
	public static final String ENCODINT_BUSIGATE_RESPONSE_XML = "UTF-8";
	
	//登录超时时间
	public static final int LOGIN_TIME_OUT = 30;
	
	//数据分隔符
	public static final String SEC_SPLIT = ",";
	
	
}
