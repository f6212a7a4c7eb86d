/* stubs/: stands in for the maker's util library cn.net.galbevo.util, which can't be had. */
package cn.net.galbevo.util.json;

import java.util.Map;

import com.google.gson.Gson;

public class JsonUtil {

	public static String mapToJson(Map<String, ?> map) {
		return new Gson().toJson(map);
	}
}
