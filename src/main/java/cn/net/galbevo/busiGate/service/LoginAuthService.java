/*
 * Tells the dispatcher whether a business code requires login and whether a login type may call
 * it.
 */
package cn.net.galbevo.busiGate.service;

public interface LoginAuthService {

	boolean findLoginAuth(Integer loginBusiType, String busiCode);

	boolean findLoginAuth(String busiCode);

}
