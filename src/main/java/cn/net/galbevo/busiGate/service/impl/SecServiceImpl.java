/*
 * Loads the DESKey, MD5Key and RSAKey stored for a request's UUID in T_UUID and returns that row
 * as a map. Those rows are the ones written by SecMgrServiceImpl.
 */
package cn.net.galbevo.busiGate.service.impl;

import cn.net.galbevo.busiGate.exception.BusiGateErrorConstant;
import cn.net.galbevo.busiGate.exception.BusiGateException;
import cn.net.galbevo.busiGate.model.BusiGateRequest;
import cn.net.galbevo.busiGate.service.SecService;
import cn.net.galbevo.util.dao.JdbcTool;

import java.util.Map;

public class SecServiceImpl implements SecService {

	private JdbcTool jdbcTool;

	public Map<String, Object> querySecKey(BusiGateRequest busiGateRequest) throws BusiGateException {
		String sql = "SELECT UUID,DESKey,MD5Key,RSAKey FROM T_UUID WHERE UUID=?";
		try{
			Map<String, Object> map = this.jdbcTool.queryForMap(sql, new String[]{busiGateRequest.getUUID()});
			if(map == null){
				throw new BusiGateException(BusiGateErrorConstant.UUID_QUERY_ERROR,"获取加密信息错误");
			}
			return map;
		}catch(Exception e){
			throw new BusiGateException(BusiGateErrorConstant.UUID_QUERY_ERROR,"获取加密信息错误");
		}
	}

	public void setJdbcTool(JdbcTool baseGateJdbcTool) {
		this.jdbcTool = baseGateJdbcTool;
	}


}
