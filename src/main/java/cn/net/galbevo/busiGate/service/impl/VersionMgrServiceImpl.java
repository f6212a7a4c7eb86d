/*
 * Answers a client's version check for its phoneType. It reports whether any newer version carries
 * needUpStatus = 1, and it attaches the newest version row as JSON.
 */
package cn.net.galbevo.busiGate.service.impl;

import cn.net.galbevo.busiGate.loginInfo.LoginInfo;
import cn.net.galbevo.busiGate.service.BusiGateService;
import cn.net.galbevo.util.dao.JdbcTool;
import cn.net.galbevo.util.exception.AppException;
import cn.net.galbevo.util.json.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VersionMgrServiceImpl implements BusiGateService{

	private JdbcTool jdbcTool;

	@Override
	public Map<String, String> busi(Map<String, String> parameters,
			LoginInfo loginInfo) throws AppException {
		String sql = "SELECT version,upUrl,upContent,versionName FROM T_APP_VERSION WHERE phoneType=? ORDER BY version DESC LIMIT 1";
		String sqlOfNeedUp = "SELECT count(1) FROM T_APP_VERSION WHERE phoneType=? AND version >? AND needUpStatus = 1";
		// The version parameter must be numeric, or NumberFormatException is thrown before any
		// result is built. Example: client version 3, with rows 4 (flag 0) and 5 (flag 1), gives
		// count 1, so needUpStatus is "1".
		int count = this.jdbcTool.queryForInt(sqlOfNeedUp, new Object[] {parameters.get("phoneType"),Integer.valueOf(parameters.get("version"))});
		List<Map<String,Object>> list = this.jdbcTool.queryForList(sql, new Object[] {parameters.get("phoneType")});
		Map<String,String> result = new HashMap<String,String>();	
		if(count>0){
			result.put("needUpStatus", "1");
		}else{
			result.put("needUpStatus", "2");
		}
		// When the phoneType has no rows, versionInfo is left out instead of being set empty.
		if(!list.isEmpty()){
			result.put("versionInfo", JsonUtil.mapToJson(list.get(0)));
		}
		return result;
	}


	public void setJdbcTool(JdbcTool jdbcTool) {
		this.jdbcTool = jdbcTool;
	}

}
