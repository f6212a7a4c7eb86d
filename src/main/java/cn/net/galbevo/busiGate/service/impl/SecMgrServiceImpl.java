/*
 * Registers a client device. It generates a DES key, a 12-character random MD5 key, an RSA key
 * pair and two unique ids, and writes one row to t_uuid. It then returns the UUID and keys to the
 * caller. The returned UUID is the value SecServiceImpl.querySecKey later matches against the UUID
 * column.
 */
package cn.net.galbevo.busiGate.service.impl;

import cn.net.galbevo.busiGate.loginInfo.LoginInfo;
import cn.net.galbevo.busiGate.service.BusiGateService;
import cn.net.galbevo.util.dao.JdbcTool;
import cn.net.galbevo.util.exception.AppException;
import cn.net.galbevo.util.random.RandomGeneter;
import cn.net.galbevo.util.random.RandomUtil;
import cn.net.galbevo.util.sec.des.DesCoderMain;
import cn.net.galbevo.util.sec.rsa.RSACoderMain;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SecMgrServiceImpl implements BusiGateService{

	private JdbcTool jdbcTool;
	
	public Map<String, String> busi(Map<String, String> parameters,LoginInfo loginInfo) throws AppException {
		String desKey = DesCoderMain.getKey();
		String md5Key = RandomGeneter.generateString(12);
		Map<String,String> rsaKeys = RSACoderMain.getKey();
		String uuid = RandomUtil.getUniKey();
		// The row id and the UUID are drawn separately; only the UUID is handed back to the
		// client.
		String id = RandomUtil.getUniKey();
		String sql = "INSERT INTO t_uuid (id,UUID,MD5Key,DESKey,phoneModel,phoneSerial,SIM,lastDate,phoneType,RSAKey) VALUES(?,?,?,?,?,?,?,?,?,?)";
		// The stored row keeps the RSA public key, while the returned map carries the private key.
		// Phone fields missing from parameters are stored as null.
		this.jdbcTool.update(sql, new Object[] {id,uuid,md5Key,desKey,parameters.get("phoneModel"),parameters.get("phoneSerial"),parameters.get("SIM"),new Date(),parameters.get("phoneType"),rsaKeys.get("publicKey")});
		Map<String,String> map = new HashMap<String,String>();
		map.put("UUID", uuid);
		map.put("DESKey", desKey);
		map.put("MD5Key", md5Key);
		map.put("RSAKey", rsaKeys.get("privateKey"));
		return map;
	}

	public void setJdbcTool(JdbcTool jdbcTool) {
		this.jdbcTool = jdbcTool;
	}

}
