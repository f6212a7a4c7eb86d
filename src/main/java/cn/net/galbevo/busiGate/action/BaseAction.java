/*
 * Base for Struts actions that keeps the servlet request and response in protected fields for
 * subclasses. The servlet-config interceptor fills them through the with methods, and
 * BusiGateActionTest calls those methods by hand before running an action.
 */
package cn.net.galbevo.busiGate.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.action.ServletRequestAware;
import org.apache.struts2.action.ServletResponseAware;

import com.opensymphony.xwork2.ActionSupport;

public class BaseAction extends ActionSupport implements ServletRequestAware, ServletResponseAware {

	protected HttpServletRequest request;
	protected HttpServletResponse response;

	public void withServletRequest(HttpServletRequest request) {
		this.request = request;
	}

	public void withServletResponse(HttpServletResponse response) {
		this.response = response;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}
}
