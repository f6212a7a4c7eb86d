/*
 * Checks a parsed request against the keys from SecService, signalling a failed check by throwing
 * BusiGateException so the request is not dispatched.
 */
package cn.net.galbevo.busiGate.service;

import cn.net.galbevo.busiGate.exception.BusiGateException;
import cn.net.galbevo.busiGate.model.BusiGateRequest;

import java.util.Map;

public interface ValidataRequestService {

	public void validataReqest(BusiGateRequest request, Map<String,Object> secKeyMap)
			throws BusiGateException;
}
