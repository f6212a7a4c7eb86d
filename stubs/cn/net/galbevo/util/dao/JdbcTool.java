/* stubs/: stands in for the maker's util library cn.net.galbevo.util, which can't be had. */
package cn.net.galbevo.util.dao;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * queryForList、queryForMap、update 由 JdbcTemplate 提供
 */
public class JdbcTool extends JdbcTemplate {

	public int queryForInt(String sql, Object[] args) {
		return queryForObject(sql, Integer.class, args);
	}
}
