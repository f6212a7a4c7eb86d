/*
 * Turns an exception raised while serving a gateway request into a response carrying only a code
 * and message, which the action then serializes.
 */
package cn.net.galbevo.busiGate.exception;

import cn.net.galbevo.busiGate.model.BusiGateRequest;
import cn.net.galbevo.busiGate.model.BusiGateResponse;
import cn.net.galbevo.busiGate.util.BusiGateConstent;
import cn.net.galbevo.util.exception.AppException;

import org.apache.log4j.Logger;

public class ErrorHandle {
	private static Logger log = Logger.getLogger(BusiGateConstent.LOG_LOGGER_BUSIGATE);

	/**
	 * Types are tested in order; gateway and validation exceptions supply code and msg,
	 * AppException supplies its code and getMessage text, and any other exception gets 999999 with
	 * a generic message.
	 */
	public static BusiGateResponse handleError(Exception e,BusiGateRequest request) {
		BusiGateResponse busiGateResponse = new BusiGateResponse();
		if (e instanceof BusiGateException) {
			BusiGateException be = (BusiGateException) e;
			busiGateResponse.setCode(be.getCode());
			busiGateResponse.setMsg(be.getMsg());
		} else if (e instanceof BusiValidateException) {
			BusiValidateException be = (BusiValidateException) e;
			busiGateResponse.setCode(be.getCode());
			busiGateResponse.setMsg(be.getMsg());
		} else if (e instanceof AppException) {
			AppException be = (AppException) e;
			busiGateResponse.setCode(be.getCode());
			busiGateResponse.setMsg(be.getMessage());
		} else {
			busiGateResponse.setCode(BusiGateErrorConstant.ERROR);
			busiGateResponse.setMsg("未知异常");
		}
		return busiGateResponse;
	}
}
