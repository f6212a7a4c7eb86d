/*
 * Dispatches a parsed request: checks the session and login rules, looks up a Spring bean named
 * from the business code, calls it, and wraps its result with code 000000. An unknown business
 * code gives BG0003 and a rejected login 999998; exceptions from the business handler propagate to
 * the caller.
 */
package cn.net.galbevo.busiGate.service;

import cn.net.galbevo.busiGate.exception.BusiGateErrorConstant;
import cn.net.galbevo.busiGate.exception.BusiGateException;
import cn.net.galbevo.busiGate.loginInfo.LoginHelper;
import cn.net.galbevo.busiGate.loginInfo.LoginInfo;
import cn.net.galbevo.busiGate.model.BusiGateRequest;
import cn.net.galbevo.busiGate.model.BusiGateResponse;
import cn.net.galbevo.util.config.ConfigUtil;
import cn.net.galbevo.util.exception.AppException;

import java.util.Map;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;

public class BusiGateServiceHandle {

	private LoginAuthService loginAuthService;

	/**
	 * Resolved lazily on the first getBean call and then shared by all instances.
	 */
	private static WebApplicationContext webApplicationContext;

	public static Object getBean(String bean) {
		if (webApplicationContext == null)
			webApplicationContext = ContextLoader.getCurrentWebApplicationContext();
		return webApplicationContext.getBean(bean);
	}

	/**
	 * No session: reject only if the business code requires login. Session present and the switch
	 * set to 1: reject if the login type is not authorised for the code and the code requires
	 * login. Otherwise return the session, possibly null.
	 */
	private LoginInfo validataLoginInfo(BusiGateRequest busiGateRequest)
			throws BusiGateException {
		LoginInfo loginInfo = LoginHelper.getLoginInfo(busiGateRequest
				.getTicket());
		if (loginInfo == null) {
			if (loginAuthService.findLoginAuth(busiGateRequest.getBusiCode())) {
				throw new BusiGateException(BusiGateErrorConstant.LOGIN_ERROR,
						"您未登录或者登录超时！");
			}
		} else {
			if (1 == ConfigUtil.getSystemInfoToInt("BASE_BUSI_GATE_LOGIN_AUTH_ON_OFF")) {
				// A non-numeric login type makes Integer.valueOf throw NumberFormatException,
				// which is not caught here and ends as 999999 in ErrorHandle.
				if (!loginAuthService.findLoginAuth(Integer
						.valueOf(busiGateRequest.getLoginBusiType()),
						busiGateRequest.getBusiCode())) {
					if (loginAuthService.findLoginAuth(busiGateRequest
							.getBusiCode())) {
						throw new BusiGateException(BusiGateErrorConstant.LOGIN_ERROR,
								"您未登录或者登录超时！");
					}
				}
			}
		}
		return loginInfo;
	}

	public BusiGateResponse serviceReq(BusiGateRequest busiGateRequest)
			throws BusiGateException, AppException {
		LoginInfo loginInfo = validataLoginInfo(busiGateRequest);
		String requestId = busiGateRequest.getBusiCode();
		BusiGateService busiService=null;
		try{
			// For business code 1001 the bean looked up is req_1001_service; a bean of another
			// type throws ClassCastException.
			busiService= (BusiGateService) getBean("req_" + requestId
					+ "_service");			
		}catch(NoSuchBeanDefinitionException e){
			throw new BusiGateException(BusiGateErrorConstant.HANDLE_REQUEST_REQUESTID_ERROR, "请求业务编号错误");
		}
		if (busiService == null)
			throw new BusiGateException(BusiGateErrorConstant.HANDLE_REQUEST_REQUESTID_ERROR, "请求业务编号错误");
		BusiGateResponse busiGateResponse = new BusiGateResponse();
		Map<String,String> result = busiService.busi(busiGateRequest.getParameters(), loginInfo);

		busiGateResponse.setCode("000000");
		busiGateResponse.setMsg("请求成功");
		busiGateResponse.setParameters(result);
		return busiGateResponse;
	}

	public void setLoginAuthService(LoginAuthService loginAuthService) {
		this.loginAuthService = loginAuthService;
	}

}
