/*
 * Hands validation to the request object itself and passes the key map through; any
 * BusiGateException from validateRequest reaches the caller unchanged.
 */
package cn.net.galbevo.busiGate.service.impl;

import cn.net.galbevo.busiGate.exception.BusiGateException;
import cn.net.galbevo.busiGate.model.BusiGateRequest;
import cn.net.galbevo.busiGate.service.ValidataRequestService;

import java.util.Map;

public class NormalValidataRequestService implements ValidataRequestService{

	public void validataReqest(BusiGateRequest busiGateRequest,Map<String,Object> keyMap) throws BusiGateException {
		busiGateRequest.validateRequest(keyMap);
	}


}
