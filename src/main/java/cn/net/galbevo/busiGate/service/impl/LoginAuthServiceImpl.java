/*
 * Checks whether a login-authorization row exists in T_LOGIN_AUTH, either for a business type plus
 * busiCode or for a busiCode alone. Both overloads query through the injected JdbcTool and return
 * true when at least one row matches.
 */
package cn.net.galbevo.busiGate.service.impl;

import cn.net.galbevo.busiGate.service.LoginAuthService;
import cn.net.galbevo.util.dao.JdbcTool;

import java.util.List;

public class LoginAuthServiceImpl implements LoginAuthService {

	private JdbcTool jdbcTool;

	public boolean findLoginAuth(Integer busiType, String busiCode) {
		String sql = "SELECT * FROM T_LOGIN_AUTH WHERE loginBusiType=? AND busiCode=?";
		List list = this.jdbcTool.queryForList(sql, new Object[] { busiType,
				busiCode });
		// A null or empty result means no authorization row exists, so the answer is false.
		if (list == null || list.size() <= 0) {
			return false;
		}
		return true;
	}

	@Override
	public boolean findLoginAuth(String busiCode) {
		String sql = "SELECT * FROM T_LOGIN_AUTH WHERE  busiCode=?";
		List list = this.jdbcTool.queryForList(sql, new Object[] {busiCode });
		if (list == null || list.size() <= 0) {
			return false;
		}
		return true;
	}

	public void setJdbcTool(JdbcTool baseGateJdbcTool) {
		this.jdbcTool = baseGateJdbcTool;
	}

}
