/*
 * Builds the response XML as a DOM tree and serializes it with a default Transformer, declaring
 * the encoding from the constant. Set code, msg and parameters before calling parseToResponseXml;
 * the request argument only supplies busiCode. Elements come in a fixed order: busiCode when
 * request is non-null, then code, msg and parameters, which is written empty when no map is set.
 */
package cn.net.galbevo.busiGate.model;

import cn.net.galbevo.busiGate.util.BusiGateConstent;

import java.io.StringWriter;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 返回报文：
 * &lt;response&gt;&lt;busiCode/&gt;&lt;code/&gt;&lt;msg/&gt;&lt;parameters&gt;&lt;参数名&gt;值&lt;/参数名&gt;...&lt;/parameters&gt;&lt;/response&gt;
 */
public class BusiGateResponse {

	private String code;
	private String msg;
	private Map<String, String> parameters;

	/**
	 * @param request 读取请求报文失败时为null，此时不返回busiCode
	 */
	public String parseToResponseXml(BusiGateRequest request) {
		// Any DOM or transformer failure is wrapped in the unchecked IllegalStateException, so
		// callers declare nothing.
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = append(doc, doc, "response", null);
			if (request != null) {
				append(doc, root, "busiCode", request.getBusiCode());
			}
			// A null code or msg still yields the element, left empty because append skips null
			// text.
			append(doc, root, "code", code);
			append(doc, root, "msg", msg);
			Element params = append(doc, root, "parameters", null);
			if (parameters != null) {
				for (Map.Entry<String, String> parameter : parameters.entrySet()) {
					// Parameter names become element names as they are, so a name that is not a
					// valid XML name makes createElement throw, ending in IllegalStateException;
					// element order follows the supplied map's iteration order.
					append(doc, params, parameter.getKey(), parameter.getValue());
				}
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// This only sets the encoding the output declares; the StringWriter collects
			// characters, so the bytes depend on how the caller writes the string.
			transformer.setOutputProperty(OutputKeys.ENCODING, BusiGateConstent.ENCODINT_BUSIGATE_RESPONSE_XML);
			StringWriter out = new StringWriter();
			transformer.transform(new DOMSource(doc), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException("返回报文生成错误", e);
		}
	}

	/**
	 * Sets text only when it is non-null, appends the element to parent, and returns it so
	 * children can be nested under it.
	 */
	private static Element append(Document doc, Node parent, String name, String text) {
		Element element = doc.createElement(name);
		if (text != null) {
			element.setTextContent(text);
		}
		parent.appendChild(element);
		return element;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setParameters(Map<String, String> parameters) {
		this.parameters = parameters;
	}
}
