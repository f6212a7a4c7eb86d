/*
 * Contract for a business handler: it takes request parameters and the caller's login info, which
 * may be null, and returns result parameters.
 */
package cn.net.galbevo.busiGate.service;

import cn.net.galbevo.busiGate.loginInfo.LoginInfo;
import cn.net.galbevo.util.exception.AppException;

import java.util.Map;

public interface BusiGateService {

	public Map<String,String> busi(Map<String,String> parameterMap,LoginInfo loginInfo) throws AppException;
	
}
