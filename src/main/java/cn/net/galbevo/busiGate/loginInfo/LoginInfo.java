/*
 * Holds a login's last activity time, which LoginHelperTest backdates to cross the idle timeout.
 */
package cn.net.galbevo.busiGate.loginInfo;

import java.util.Date;

public class LoginInfo {

	private Date lastDate;

	public Date getLastDate() {
		return lastDate;
	}

	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}
}
