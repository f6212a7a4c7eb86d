/*
 * Checks DateUtil's Monday-first weekday numbering and its parsing of XML dateTime strings.
 */
package cn.net.galbevo.busiGate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

	@Test
	public void weekStartsOnMondayAndSundayIsSeven() throws Exception {
		// 20 December 2026 is a Sunday and must give 7; Monday the 14th must give 1.
		assertEquals(7, DateUtil.getWeekDay(DateUtil.parseDate("20261220", DateUtil.REGEX_yyyyMMdd)));
		assertEquals(1, DateUtil.getWeekDay(DateUtil.parseDate("20261214", DateUtil.REGEX_yyyyMMdd)));
		Date first = DateUtil.getWeekFirstDay();
		assertEquals(1, DateUtil.getWeekDay(first));
		// The whole days since the week's first day must be 0 to 6, which places getWeekFirstDay
		// in the current week.
		long days = (System.currentTimeMillis() - first.getTime()) / 86400000L;
		assertTrue(days >= 0 && days < 7);
	}

	@Test
	public void parsesXmlDate() throws Exception {
		assertEquals(DateUtil.parseDate("20070904 083000", "yyyyMMdd HHmmss"), DateUtil.parseXMLDate("2007-09-04T08:30:00.000+08:00"));
		// A date with no time part gives null instead of throwing.
		assertNull(DateUtil.parseXMLDate("2007-09-04"));
	}
}
