/*
 * Static date helpers for formatting, parsing and shifting Date values, plus an HTML select
 * builder. Each call creates its own formatter, so no mutable format object is shared between
 * threads. Parse failures are wrapped in AppException, except in parseXMLDate, which throws
 * ParseException. The week helpers number days from Monday = 1 to Sunday = 7.
 */
package cn.net.galbevo.busiGate.util;

import cn.net.galbevo.util.exception.AppException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具类
 */

public class DateUtil {

	public static final String REGEX_yyyyMMdd = "yyyyMMdd";

	/**
	 * 将日期转换为字符串的方法
	 * 
	 * @param sourceDate
	 *            欲转换的日期
	 * @param regx
	 *            规定的转换格式
	 * @return String 转换后的字符串
	 */

	public static String parseDateToString(Date sourceDate, String regx) {
		// There is no null check here, unlike formatDateTime, which returns an empty string for a
		// null date.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(regx);
		return simpleDateFormat.format(sourceDate);
	}

	/**
	 * 将字符串转换为日期。
	 * 
	 * @param date
	 *            待转换日期
	 * @return Date 日期
	 */
	public static Date parseDate(String date) throws AppException {
		Date ret = null;
		if (date == null) {
			return null;
		}

		DateFormat df = null;
		// A space after the first character marks a date-time string. Anything else is parsed as a
		// date only, in the MEDIUM Locale.CHINA style.
		if (date.indexOf(" ") > 0) {
			// Equal first and last colon positions mean one colon or none. In that case ":00" is
			// appended, so "HH:mm" becomes "HH:mm:00".
			if (date.lastIndexOf(":") == date.indexOf(":")) {
				date += ":00";
			}

			df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
					DateFormat.MEDIUM, Locale.CHINA);
		} else {
			df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.CHINA);
		}
		try {
			ret = df.parse(date);
		} catch (ParseException pe) {
			throw new AppException("v001", "录入的日期格式错误，入参：" + date, pe);
		}
		return ret;
	}

	/**
	 * 将日期转换为字符串。
	 * 
	 * @param date
	 *            日期
	 * @return String 字符串
	 */
	public static String toString(Date date) {
		// The null results differ between the overloads: this one returns an empty string, while
		// the two-argument form returns null.
		if (date == null) {
			return "";
		}

		return toString(date, true);
	}

	/**
	 * 将日期转换为字符串。
	 * 
	 * @param date
	 *            日期
	 * @param hasTime
	 *            是否带时间
	 * @return String 字符串
	 */
	public static String toString(Date date, boolean hasTime) {
		if (date == null) {
			return null;
		}
		DateFormat df = null;
		if (hasTime) {
			df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
					DateFormat.MEDIUM, Locale.CHINA);
		} else {
			df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.CHINA);
		}
		return df.format(date);
	}

	/**
	 * 将select创建成字符串
	 * 
	 * @param collection
	 *            选项值列表
	 * @param name
	 *            select的name
	 * @param onchange
	 *            select对于的onchange方法名，可以为null
	 * @param selected
	 *            选中的值
	 * @param attach
	 *            select后附加的内容可以为null
	 * @return String ,返回创建的string类型。
	 */
	public static String generateSelect(List collection, String name,
			String onchange, String selected, String attach) {
		StringBuffer ret = new StringBuffer();
		// A null or empty list yields an empty string with no select tag.
		if (collection == null || collection.size() == 0) {
			return ret.toString();
		}
		ret.append("     <select name=\"" + name + "\"");
		if (onchange != null) {
			ret.append(" onchange=\"" + onchange + "\"");
		}
		ret.append(">\n");
		String tmp = "";
		for (int i = 0; i < collection.size(); i++) {
			tmp = (String) collection.get(i);
			ret.append("       <option value=\"");
			ret.append(tmp);
			ret.append("\"");
			// Only an option equal to selected gets the attribute, so a null selected marks none.
			if (tmp.equals(selected)) {
				ret.append(" selected ");
			}
			ret.append(">");
			ret.append(tmp);
			ret.append("</option>\n");
		}
		ret.append("     </select>");
		if (attach != null) {
			ret.append(attach);
		}
		ret.append("\n");
		return ret.toString();
	}

	/**
	 * 格式化日期
	 * 
	 * @param date
	 * @param format
	 * @return 格式化后的字符串
	 */
	public static String formatDateTime(Date date, String format) {
		if (date == null) {
			return "";
		}

		return new SimpleDateFormat(format).format(date);
	}

	/**
	 * 将日期加上iDays天后格式化
	 * 
	 * @param date
	 * @param iDays
	 * @param format
	 * @return 格式化后的字符串
	 */
	public static String formatDateTime(Date date, int iDays, String format) {
		if (date == null) {
			return "";
		}

		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		// Calendar.add carries into month and year. Adding 5 days to December 29 gives January 3,
		// and a negative iDays subtracts.
		ca.add(Calendar.DAY_OF_YEAR, iDays);
		return formatDateTime(ca.getTime(), format);
	}

	/**
	 * 获取今天是星期几（星期日为7）
	 * 
	 * @return 星期
	 */
	public static int getWeekDay() {
		return getWeekDay(new Date());
	}

	/**
	 * 获取星期（星期日为7）
	 * 
	 * @param date
	 * @return 星期
	 */
	public static int getWeekDay(Date date) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		// Calendar numbers Sunday 1 through Saturday 7. Decrementing gives Monday 1 through
		// Saturday 6 and Sunday 0, which is remapped to 7.
		int day = ca.get(Calendar.DAY_OF_WEEK);
		if (--day == 0) {
			day = 7;
		}

		return day;
	}

	/**
	 * 本周第一天
	 * 
	 * @return
	 */
	public static Date getWeekFirstDay() {
		Calendar ca = Calendar.getInstance();
		int day = ca.get(Calendar.DAY_OF_WEEK);
		if (--day == 0) {
			day = 7;
		}

		// This steps back day-1 days to Monday: Wednesday (3) moves -2 and Sunday (7) moves -6.
		// The current time of day is kept.
		day = -1 * (day - 1);
		ca.add(Calendar.DAY_OF_MONTH, day);
		return ca.getTime();
	}

	/**
	 * 获取XML的日期格式
	 * 2007-09-04T00:00:00.000+08:00
	 * @param xsdate
	 * @return
	 * @throws ParseException
	 */
	public static Date parseXMLDate(String xsdate)
			throws ParseException {
		// A string of 12 characters or fewer returns null. Lengths 13 to 18 pass this check, but
		// the substring call then throws StringIndexOutOfBoundsException.
		if(xsdate==null || xsdate.length() <= 12) {
			return null;
		}
		//2007-09-04T00:00:00.000+08:00
		xsdate = xsdate.replace("T", " ");
		// Keeping 19 characters drops the milliseconds and the offset, so the text is read in the
		// JVM default time zone.
		xsdate = xsdate.substring(0, 19);
		//yyyy-MM-dd HH:mm:ss
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.parse(xsdate);
	}

	/**
	 * 解析日期格式，输入的日期必须与格式一致。
	 * 
	 * @param source
	 *            待解析的日期对象
	 * @param regex
	 *            日期格式
	 * @return 解析后的java.util.Date
	 * @throws AppException
	 */
	public static Date parseDate(String source, String regex)
			throws AppException {
		SimpleDateFormat dateFormat = new SimpleDateFormat(regex);
		try {
			// DateFormat.parse(String) may stop before the end of the text, so trailing characters
			// after a match are ignored.
			return dateFormat.parse(source);
		} catch (ParseException e) {
			throw new AppException("date_parse_error", "解析日期错误，解析日期的格式为："
					+ regex + "被解析的字符：" + source);
		}
	}
	
	/**
	 * 将时间追加n小时
	 * @param date
	 * @return
	 */
	public static Date apendHour(Date date,int hour) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.HOUR, hour);
		return c.getTime();
	}
	
	/**
	 * Prints the current time shifted by 12 hours, as a manual check.
	 */
	public static void main(String[] args) throws ParseException, AppException {
		
		System.out.println(apendHour(new Date(),12));
		
	}
}
