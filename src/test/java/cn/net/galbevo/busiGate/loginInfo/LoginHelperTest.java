/*
 * Unit tests of LoginHelper's ticket store and login check, run without a Spring context. They
 * move a login across the thirty-minute idle limit by backdating lastDate on the LoginInfo passed
 * to login.
 */
package cn.net.galbevo.busiGate.loginInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import cn.net.galbevo.busiGate.exception.BusiGateException;
import cn.net.galbevo.busiGate.model.BusiGateRequest;
import cn.net.galbevo.busiGate.service.LoginService;

import java.util.Date;

import org.junit.Test;

public class LoginHelperTest {

	private static Date minutesAgo(int minutes) {
		// The 60000L literal makes the product long; 31 minutes gives 1,860,000 ms.
		return new Date(System.currentTimeMillis() - minutes * 60000L);
	}

	@Test
	public void loginTimesOutAfterThirtyIdleMinutes() {
		LoginInfo loginInfo = new LoginInfo();
		String ticket = LoginHelper.login(loginInfo);
		loginInfo.setLastDate(minutesAgo(29));
		// assertSame shows that the store returns the very object that was passed to login.
		assertSame(loginInfo, LoginHelper.getLoginInfo(ticket));
		loginInfo.setLastDate(minutesAgo(31));
		assertNull(LoginHelper.getLoginInfo(ticket));

		loginInfo = new LoginInfo();
		ticket = LoginHelper.login(loginInfo);
		loginInfo.setLastDate(minutesAgo(31));
		// The cleanup removes the expired entry, so refreshing lastDate afterwards cannot revive
		// the ticket.
		new LoginService().cleanTimeOutLoginInfo();
		loginInfo.setLastDate(new Date());
		assertNull(LoginHelper.getLoginInfo(ticket));
	}

	@Test
	public void validataLoginInfoFollowsShippedLoginBusiCodes() throws Exception {
		BusiGateRequest userInfo = new BusiGateRequest().parseRequestXml("<request><busiCode>userInfo</busiCode></request>");
		// Without a ticket element the parsed ticket is empty, and userInfo requires login, so
		// 999998 is expected; versionMgr needs no login and gives null.
		assertEquals("999998", assertThrows(BusiGateException.class, () -> LoginHelper.validataLoginInfo(userInfo)).getCode());
		assertNull(LoginHelper.validataLoginInfo(new BusiGateRequest().parseRequestXml("<request><busiCode>versionMgr</busiCode></request>")));
		LoginInfo loginInfo = new LoginInfo();
		String xml = "<request><busiCode>userInfo</busiCode><ticket>" + LoginHelper.login(loginInfo) + "</ticket></request>";
		assertSame(loginInfo, LoginHelper.validataLoginInfo(new BusiGateRequest().parseRequestXml(xml)));
	}
}
