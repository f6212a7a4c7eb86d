/*
 * Keeps logged-in sessions in a static in-memory map keyed by a random ticket; login stores an
 * entry and returns its ticket. Lookups drop entries whose last access is more than LOGIN_TIME_OUT
 * minutes old and otherwise refresh the access time, so the timeout slides with use.
 * cleanTimeOutLoginInfo sweeps stale entries in bulk.
 */
package cn.net.galbevo.busiGate.loginInfo;

import cn.net.galbevo.busiGate.exception.BusiGateErrorConstant;
import cn.net.galbevo.busiGate.exception.BusiGateException;
import cn.net.galbevo.busiGate.model.BusiGateRequest;
import cn.net.galbevo.busiGate.util.BusiGateConstent;
import cn.net.galbevo.util.random.RandomUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LoginHelper {

	/**
	 * ConcurrentHashMap lets the sweep iterate and remove while other threads log in or look up,
	 * without ConcurrentModificationException.
	 */
	private static ConcurrentHashMap<String, LoginInfo> loginInfoCache = new ConcurrentHashMap<String, LoginInfo>();

	public static String login(LoginInfo loginInfo) {
		loginInfo.setLastDate(new Date());
		String key = RandomUtil.getUniKey();
		loginInfoCache.put(key, loginInfo);
		return key;
	}

	public static void cleanTimeOutLoginInfo() {
		Set<String> keys = loginInfoCache.keySet();
		for (String key : keys) {
			LoginInfo loginInfo = loginInfoCache.get(key);
			if (loginInfo != null) {
				Calendar current = Calendar.getInstance(Locale.CHINA);
				Calendar lastDate = Calendar.getInstance(Locale.CHINA);
				lastDate.setTime(loginInfo.getLastDate());
				lastDate.add(Calendar.MINUTE, BusiGateConstent.LOGIN_TIME_OUT);
				// If the timeout were 30 minutes, an entry last used at 10:00 is removed by any
				// sweep after 10:30.
				if (lastDate.before(current))
					loginInfoCache.remove(key);
			} else {
				loginInfoCache.remove(key);
			}
		}
	}

	public static LoginInfo getLoginInfo(String ticket) {
		// A null ticket makes ConcurrentHashMap.get throw NullPointerException.
		LoginInfo loginInfo = loginInfoCache.get(ticket);
		if (loginInfo != null) {
			Calendar current = Calendar.getInstance(Locale.CHINA);
			Calendar lastDate = Calendar.getInstance(Locale.CHINA);
			lastDate.setTime(loginInfo.getLastDate());
			lastDate.add(Calendar.MINUTE, BusiGateConstent.LOGIN_TIME_OUT);
			if (lastDate.before(current)) {
				loginInfoCache.remove(ticket);
				return null;
			} else {
				// Each successful lookup restarts the timeout window.
				loginInfo.setLastDate(new Date());
				return loginInfo;
			}
		}
		return null;
	}

	public static LoginInfo validataLoginInfo(BusiGateRequest busiGateRequest)
			throws BusiGateException {
		LoginInfo loginInfo = getLoginInfo(busiGateRequest.getTicket());
		// A missing or expired session is rejected only for business codes that isNeedLoginInfo
		// marks; otherwise null is returned.
		if (loginInfo == null)
			if (BusiGateConstent.isNeedLoginInfo(busiGateRequest.getBusiCode()))
				throw new BusiGateException(BusiGateErrorConstant.LOGIN_ERROR,
						"您未登录或者登录超时！");
		return loginInfo;
	}

}
