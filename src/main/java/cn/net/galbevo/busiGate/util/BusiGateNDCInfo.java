/*
 * Supplies the caller's remote address as the per-request logging context string.
 */
package cn.net.galbevo.busiGate.util;

import javax.servlet.http.HttpServletRequest;

/**
 * 日志NDC信息：请求方地址
 */
public class BusiGateNDCInfo {

	public static String getInfo(HttpServletRequest request) {
		return request.getRemoteAddr();
	}
}
