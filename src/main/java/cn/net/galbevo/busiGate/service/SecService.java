/*
 * Looks up the security keys for a request, which the action hands to the request validator; a
 * failure throws BusiGateException.
 */
package cn.net.galbevo.busiGate.service;

import cn.net.galbevo.busiGate.exception.BusiGateException;
import cn.net.galbevo.busiGate.model.BusiGateRequest;

import java.util.Map;

public interface SecService {
	public Map<String,Object> querySecKey(BusiGateRequest request)
			throws BusiGateException;
}
