/*
 * Integration tests that boot the Spring web context from applicationContext.xml on a mock servlet
 * context, then drive BusiGateAction with mock POST requests and inspect the XML it writes.
 * Responses are read with a regex rather than parsed, and database effects are checked through the
 * baseGateJdbcTool bean. All tests share the static context and the database, so rows that secMgr
 * inserts remain after each test.
 */
package cn.net.galbevo.busiGate.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import cn.net.galbevo.busiGate.exception.BusiGateException;
import cn.net.galbevo.busiGate.loginInfo.LoginHelper;
import cn.net.galbevo.busiGate.loginInfo.LoginInfo;
import cn.net.galbevo.busiGate.model.BusiGateRequest;
import cn.net.galbevo.busiGate.service.SecService;
import cn.net.galbevo.busiGate.service.ValidataRequestService;
import cn.net.galbevo.util.dao.JdbcTool;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContextEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;

/**
 * 经由 applicationContext.xml 与 BusiGateAction.request()，使用 scripts/db.sh 启动的 MariaDB
 */
public class BusiGateActionTest {

	private static WebApplicationContext context;
	private static JdbcTool jdbcTool;

	@BeforeClass
	public static void startContext() {
		MockServletContext servletContext = new MockServletContext();
		servletContext.addInitParameter("contextConfigLocation", "classpath:applicationContext.xml");
		// Running the listener by hand registers the context with ContextLoader for the current
		// class loader, so the lookup on the next line finds it; this must come before any
		// getBean.
		new ContextLoaderListener().contextInitialized(new ServletContextEvent(servletContext));
		context = ContextLoader.getCurrentWebApplicationContext();
		jdbcTool = (JdbcTool) context.getBean("baseGateJdbcTool");
	}

	/**
	 * Head is raw XML placed between busiCode and parameters, such as ticket, loginBusiType, UUID
	 * or sign elements.
	 */
	private static String xml(String busiCode, String head, String parameters) {
		return "<request><busiCode>" + busiCode + "</busiCode>" + head + "<parameters>" + parameters + "</parameters></request>";
	}

	/**
	 * Sends the body as UTF-8 through an action bean fetched from the context on each call,
	 * injecting the mock request and response as BaseAction expects, and returns what the action
	 * wrote.
	 */
	private static String post(String body) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/busiGate");
		request.setContent(body.getBytes("UTF-8"));
		MockHttpServletResponse response = new MockHttpServletResponse();
		BusiGateAction action = (BusiGateAction) context.getBean("busiGateAction");
		action.withServletRequest(request);
		action.withServletResponse(response);
		action.request();
		return response.getContentAsString();
	}

	/**
	 * Returns the text of the first non-greedy match, or null; a self-closing <tag/> or a tag with
	 * attributes gives null.
	 */
	private static String value(String xml, String tag) {
		Matcher matcher = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(xml);
		return matcher.find() ? matcher.group(1) : null;
	}

	@Test
	public void issuesKeysToDevice() throws Exception {
		// secMgr with device fields must answer 000000 with non-empty DES and RSA keys, and must
		// store the returned MD5Key and the serial SN001 in T_UUID under the returned UUID.
		String xml = post(xml("secMgr", "", "<phoneModel>Pixel 8</phoneModel><phoneSerial>SN001</phoneSerial><SIM>46000</SIM><phoneType>android</phoneType>"));
		assertEquals("000000", value(xml, "code"));
		assertFalse(value(xml, "DESKey").isEmpty());
		assertFalse(value(xml, "RSAKey").isEmpty());
		Map<String, Object> row = jdbcTool.queryForMap("SELECT MD5Key, phoneSerial FROM T_UUID WHERE UUID=?", value(xml, "UUID"));
		assertEquals(value(xml, "MD5Key"), row.get("MD5Key"));
		assertEquals("SN001", row.get("phoneSerial"));
	}

	@Test
	public void checksAppVersion() throws Exception {
		// Deleting earlier junit rows leaves the three inserted versions as the only ones for that
		// phone type, so reruns see the same data.
		jdbcTool.update("DELETE FROM T_APP_VERSION WHERE phoneType=?", "junit");
		String sql = "INSERT INTO T_APP_VERSION (phoneType, version, versionName, upUrl, upContent, needUpStatus) VALUES (?, ?, ?, ?, ?, ?)";
		jdbcTool.update(sql, "junit", 1, "1.0", "http://localhost/1.apk", "", 2);
		jdbcTool.update(sql, "junit", 2, "2.0", "http://localhost/2.apk", "", 1);
		jdbcTool.update(sql, "junit", 3, "3.0", "http://localhost/3.apk", "新", 2);
		// From version 1 the newer rows have statuses 1 and 2 and the expected answer is 1, with
		// versionInfo describing version 3 as JSON. From version 2 only version 3, with status 2,
		// is newer, and the expected answer is 2.
		String xml = post(xml("versionMgr", "", "<phoneType>junit</phoneType><version>1</version>"));
		assertEquals("1", value(xml, "needUpStatus"));
		assertEquals("{\"version\":3,\"upUrl\":\"http://localhost/3.apk\",\"upContent\":\"新\",\"versionName\":\"3.0\"}", value(xml, "versionInfo"));
		assertEquals("2", value(post(xml("versionMgr", "", "<phoneType>junit</phoneType><version>2</version>")), "needUpStatus"));
	}

	@Test
	public void guardsBusiCodesListedInLoginAuth() throws Exception {
		// userInfo without a ticket is refused with 999998.
		assertEquals("999998", value(post(xml("userInfo", "", "")), "code"));
		String ticket = "<ticket>" + LoginHelper.login(new LoginInfo()) + "</ticket>";
		// userInfo 由应用的其他部分提供：通过登录校验后，本网关答 BG0003
		assertEquals("BG0003", value(post(xml("userInfo", ticket + "<loginBusiType>1</loginBusiType>", "")), "code"));
		// The same valid ticket with loginBusiType 2 is refused again, so the check depends on the
		// login business type as well as the ticket.
		assertEquals("999998", value(post(xml("userInfo", ticket + "<loginBusiType>2</loginBusiType>", "")), "code"));
	}

	@Test
	public void validatesSignWithIssuedKeys() throws Exception {
		String keys = post(xml("secMgr", "", "<phoneType>android</phoneType>"));
		// The sign is computed the way validateRequest does, over
		// versionMgr&phoneType=android&version=1& plus the MD5Key just issued by secMgr.
		String head = "<UUID>" + value(keys, "UUID") + "</UUID><sign>" + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
				.digest(("versionMgr&phoneType=android&version=1&" + value(keys, "MD5Key")).getBytes("UTF-8")))) + "</sign>";
		SecService secService = (SecService) context.getBean("secQueryService");
		ValidataRequestService validataService = (ValidataRequestService) context.getBean("validataRequestService");
		// Parameters are given in reverse order and the sorted map restores the signed order, so
		// validation must not throw. These checks call the services directly instead of going
		// through post.
		BusiGateRequest signed = new BusiGateRequest().parseRequestXml(xml("versionMgr", head, "<version>1</version><phoneType>android</phoneType>"));
		validataService.validataReqest(signed, secService.querySecKey(signed));
		// Reusing the sign with version 2 changes the signed text, which must give BG0009.
		BusiGateRequest forged = new BusiGateRequest().parseRequestXml(xml("versionMgr", head, "<version>2</version><phoneType>android</phoneType>"));
		assertEquals("BG0009", assertThrows(BusiGateException.class, () -> validataService.validataReqest(forged, secService.querySecKey(forged))).getCode());
		// An unknown UUID fails at key lookup with BG0005, before any signature is compared.
		BusiGateRequest unknown = new BusiGateRequest().parseRequestXml(xml("versionMgr", "<UUID>unknown</UUID>", ""));
		assertEquals("BG0005", assertThrows(BusiGateException.class, () -> secService.querySecKey(unknown)).getCode());
	}

	@Test
	public void answersErrorCodes() throws Exception {
		// An unknown busiCode answers BG0003, and a body that is not XML answers BG0001.
		assertEquals("BG0003", value(post(xml("noSuchCode", "", "")), "code"));
		assertEquals("BG0001", value(post("not xml"), "code"));
		// 缺少 version 参数：未知异常
		assertEquals("999999", value(post(xml("versionMgr", "", "<phoneType>android</phoneType>")), "code"));
	}
}
