/*
 * Exposes the login cache sweep as an instance method delegating to LoginHelper.
 */
package cn.net.galbevo.busiGate.service;

import cn.net.galbevo.busiGate.loginInfo.LoginHelper;

public class LoginService {

	public void cleanTimeOutLoginInfo() {
		LoginHelper.cleanTimeOutLoginInfo();
	}

}
