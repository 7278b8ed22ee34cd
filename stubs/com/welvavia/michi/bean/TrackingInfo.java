package com.welvavia.michi.bean;

/**
 * Stand-in for the com.welvavia.michi framework, which no registry serves: only the members that this library calls.
 * What the framework tracks of a caller: here, its api key.
 */
public class TrackingInfo {
	private String apiKey;

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}
}
