/*
 * Receives one gateway call over HTTP: reads the body as UTF-8 XML, parses it into a request, and
 * checks it against security keys unless its business code is exempt. It then dispatches the
 * request to the service handler and writes the resulting XML back. An exception raised anywhere
 * in reading, parsing, checking or dispatch is turned into an error response by ErrorHandle, so
 * those failures still produce a reply. The NDC entry and flow id set at the start tag the log
 * lines of this request.
 */
package cn.net.galbevo.busiGate.action;

import cn.net.galbevo.busiGate.exception.ErrorHandle;
import cn.net.galbevo.busiGate.model.BusiGateRequest;
import cn.net.galbevo.busiGate.model.BusiGateResponse;
import cn.net.galbevo.busiGate.service.BusiGateServiceHandle;
import cn.net.galbevo.busiGate.service.SecService;
import cn.net.galbevo.busiGate.service.ValidataRequestService;
import cn.net.galbevo.busiGate.util.BusiGateConstent;
import cn.net.galbevo.busiGate.util.BusiGateNDCInfo;
import cn.net.galbevo.busiGate.util.LogUtil;

import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.NDC;

public class BusiGateAction extends BaseAction {
	private Logger log = Logger.getLogger(BusiGateConstent.LOG_LOGGER_BUSIGATE);

	private BusiGateServiceHandle busiGateServiceHandle;
	private SecService secQueryService;
	private ValidataRequestService validataRequestService;
	private Map<String, Object> secKeyMap;

	public void request() throws Exception {
		// Popping before pushing drops the entry a pooled thread may still hold from its previous
		// request, so log lines carry only this request's context.
		NDC.pop();
		NDC.push(BusiGateNDCInfo.getInfo(request));
		LogUtil.createFlow();
		log.error(LogUtil.getFlow() + "请求报文\n");
		String requestXml = "";
		String responseXml = "";
		// This local shadows the inherited request used for the NDC info above; from here on the
		// name means the parsed message.
		BusiGateRequest request = null;
		BusiGateResponse busiGateResponse;
		try {
			requestXml = getRequestXml();
			log.error(LogUtil.getFlow() + "请求报文\n" + requestXml);
			request = new BusiGateRequest();
			request = request.parseRequestXml(requestXml);

			if (!BusiGateConstent.isValidata(request.getBusiCode())) {// 不验证的业务编号
				// Keys are fetched before validation because the validator needs them; a failure
				// in either throws into the catch and skips dispatch.
				Map<String, Object> secKeyMap = secQueryService.querySecKey(request);
				validataRequestService.validataReqest(request, secKeyMap);
			}

			busiGateResponse = busiGateServiceHandle.serviceReq(request);
		} catch (Exception e) {
			// request is still null if reading the body failed, and a fresh unparsed object if
			// parsing failed, so the error handler and response builder must cope with both.
			busiGateResponse = ErrorHandle.handleError(e, request);
		}
		responseXml = busiGateResponse.parseToResponseXml(request);
		request = null;
		requestXml = null;
		out(responseXml);
	}

	/**
	 * The encoding is set before getWriter because the servlet writer takes its charset when
	 * obtained; write failures are only logged.
	 */
	public void out(String responseXml) {
		log.error(LogUtil.getFlow() + "返回报文\n" + responseXml);
		getResponse().setCharacterEncoding(BusiGateConstent.ENCODINT_BUSIGATE_RESPONSE_XML);
		PrintWriter out;
		try {
			out = getResponse().getWriter();
			out.print(responseXml);
			out.flush();
			out.close();
		} catch (Exception e) {
			log.error(LogUtil.getFlow() + "返回报文异常:" + e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Reads the whole body one char at a time until end of stream; an empty body yields an empty
	 * string.
	 */
	private String getRequestXml() throws Exception {
		StringBuffer buf = new StringBuffer("");
		InputStreamReader isr = new InputStreamReader(getRequest()
				.getInputStream(), "utf-8");
		int i;
		while ((i = isr.read()) != -1) {
			buf.append((char) i);
		}
		isr.close();

		return buf.toString();
	}

	public void setBusiGateServiceHandle(
			BusiGateServiceHandle busiGateServiceHandle) {
		this.busiGateServiceHandle = busiGateServiceHandle;
	}

	public void setSecQueryService(SecService secQueryService) {
		this.secQueryService = secQueryService;
	}

	public void setValidataRequestService(
			ValidataRequestService validataRequestService) {
		this.validataRequestService = validataRequestService;
	}

}
