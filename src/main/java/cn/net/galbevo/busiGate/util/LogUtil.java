/*
 * Prefixes log messages with a per-thread flow tag, a bracketed millisecond timestamp set by
 * createFlow. This lets the lines from one flow be grouped.
 */
package cn.net.galbevo.busiGate.util;

import org.apache.log4j.Logger;

/**
 * 日志打印工具
 */

public class LogUtil {
	
	/**
	 * Until createFlow runs on a thread, getFlow returns null and messages begin with "null". Two
	 * flows started in the same millisecond share a tag.
	 */
	private static ThreadLocal<String> flow = new ThreadLocal<String>();
	
	public static String getFlow(){
		return flow.get();
	}
	
	public static void createFlow(){
		flow.set("[" + System.currentTimeMillis() + "]");
	}
	public static void error(String message){
		getLog().error(getFlow()+message);
	}
	public static void debug(String message){
		getLog().debug(getFlow()+message);
	}
	public static void info(String message){
		getLog().info(getFlow()+message);
	}
	
	public static void error(Logger log,String message){
		log.error(getFlow()+message);
	}
	public void debug(Logger log,String message){
		log.debug(getFlow()+message);
	}
	public void info(Logger log,String message){
		log.info(getFlow()+message);
	}
	
	public static Logger getLog(){
		return log;
	}
	
	static Logger log = Logger.getLogger(LogUtil.class); 
}
