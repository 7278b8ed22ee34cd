package com.welvavia.michi.communication;

import com.welvavia.michi.bean.TrackingInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the com.welvavia.michi framework, which no registry serves: only the members that this library calls.
 * An HTTP request to an API: method, url and headers.
 */
public class Request {
	public enum Method {
		POST
	}

	private final TrackingInfo trackingInfo;
	private Method method;
	private String url;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();

	public Request(TrackingInfo trackingInfo) {
		this.trackingInfo = trackingInfo;
	}

	public Request setMethod(Method method) {
		this.method = method;
		return this;
	}

	public Request setUrl(String url) {
		this.url = url;
		return this;
	}

	public Request addHeader(String name, String value) {
		headers.put(name, value);
		return this;
	}

	public Method getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}
}
