/*
 * Parses a request XML into header fields and a sorted parameter map, then checks its MD5
 * signature against a per-device key. Call parseRequestXml before validateRequest, because
 * validateRequest reads the busiCode, parameters and sign that parsing fills in; a null busiCode
 * makes the StringBuilder constructor throw. Each parse adds to the same map, so use one instance
 * per message.
 */
package cn.net.galbevo.busiGate.model;

import cn.net.galbevo.busiGate.exception.BusiGateErrorConstant;
import cn.net.galbevo.busiGate.exception.BusiGateException;
import cn.net.galbevo.busiGate.exception.BusiValidateException;

import java.io.StringReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 请求报文：
 * &lt;request&gt;&lt;busiCode/&gt;&lt;UUID/&gt;&lt;ticket/&gt;&lt;loginBusiType/&gt;&lt;sign/&gt;&lt;parameters&gt;&lt;参数名&gt;值&lt;/参数名&gt;...&lt;/parameters&gt;&lt;/request&gt;
 */
public class BusiGateRequest {

	private String busiCode;
	private String UUID;
	private String ticket;
	private String loginBusiType;
	private String sign;
	/**
	 * TreeMap keeps parameter names in natural String order, which is the order they are signed
	 * in; a duplicate element name keeps the last value. For example, uppercase "SIM" sorts before
	 * "phoneModel".
	 */
	private Map<String, String> parameters = new TreeMap<String, String>();

	public BusiGateRequest parseRequestXml(String requestXml) throws BusiGateException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(requestXml)));
			XPath xpath = XPathFactory.newInstance().newXPath();
			// A string-valued XPath returns "" when the element is absent, so missing header
			// fields become empty strings, never null.
			busiCode = xpath.evaluate("/request/busiCode", doc).trim();
			UUID = xpath.evaluate("/request/UUID", doc).trim();
			ticket = xpath.evaluate("/request/ticket", doc).trim();
			loginBusiType = xpath.evaluate("/request/loginBusiType", doc).trim();
			sign = xpath.evaluate("/request/sign", doc).trim();
			// Only direct children of parameters are read; each maps its element name to its
			// trimmed text content, and nested elements contribute only their text.
			NodeList list = (NodeList) xpath.evaluate("/request/parameters/*", doc, XPathConstants.NODESET);
			for (int i = 0; i < list.getLength(); i++) {
				parameters.put(list.item(i).getNodeName(), list.item(i).getTextContent().trim());
			}
		} catch (Exception e) {
			// Any failure, whether malformed XML or parser setup, becomes PARSE_REQUEST_XML_ERROR;
			// the action test expects BG0001 for the body "not xml".
			throw new BusiGateException(BusiGateErrorConstant.PARSE_REQUEST_XML_ERROR, "请求报文解析错误");
		}
		// Returning this allows new BusiGateRequest().parseRequestXml(xml) in one expression.
		return this;
	}

	/**
	 * 签名为 MD5(busiCode&amp;参数名=值&amp;...(按参数名排序)&amp;MD5Key) 的小写十六进制串
	 */
	public void validateRequest(Map<String, Object> keyMap) throws BusiGateException {
		// The key map must hold "MD5Key"; without it the MD5 error is thrown before any hashing.
		Object md5Key = keyMap.get("MD5Key");
		if (md5Key == null) {
			throw new BusiValidateException(BusiGateErrorConstant.REQ_VALIDATA_MD5_ERROR, "MD5校验错误");
		}
		// With busiCode versionMgr and parameters version=1 and phoneType=android, the text
		// becomes "versionMgr&phoneType=android&version=1&" followed by the key, because the
		// sorted map puts phoneType first.
		StringBuilder text = new StringBuilder(busiCode);
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			text.append('&').append(parameter.getKey()).append('=').append(parameter.getValue());
		}
		text.append('&').append(md5Key);
		String digest;
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
			// Signum 1 reads the 16 digest bytes as unsigned, and %032x pads with leading zeros,
			// so a digest whose first byte is 0x0f still gives 32 characters starting with "0f".
			digest = String.format("%032x", new BigInteger(1, bytes));
		} catch (Exception e) {
			throw new BusiValidateException(BusiGateErrorConstant.REQ_VALIDATA_MD5_ERROR, "MD5校验错误");
		}
		// Case is ignored, so an uppercase hex sign also passes; an empty sign from a missing
		// element never matches the 32-character digest.
		if (!digest.equalsIgnoreCase(sign)) {
			throw new BusiValidateException(BusiGateErrorConstant.REQ_VALIDATA_SIGN_ERROR, "签名校验错误");
		}
	}

	public String getBusiCode() {
		return busiCode;
	}

	public String getUUID() {
		return UUID;
	}

	public String getTicket() {
		return ticket;
	}

	public String getLoginBusiType() {
		return loginBusiType;
	}

	public Map<String, String> getParameters() {
		return parameters;
	}
}
