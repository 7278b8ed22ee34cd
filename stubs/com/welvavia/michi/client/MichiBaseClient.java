package com.welvavia.michi.client;

import com.welvavia.michi.bean.TrackingInfo;

/**
 * Stand-in for the com.welvavia.michi framework, which no registry serves: only the members that this library calls.
 * Base of the API clients: the caller's tracking info, and each API's url from the system property
 * "michi.api.<name>" (for instance -Dmichi.api.fielco-pagoservicios=http://localhost:8091).
 */
public class MichiBaseClient {
	private final TrackingInfo trackingInfo;

	public MichiBaseClient(TrackingInfo trackingInfo) {
		this.trackingInfo = trackingInfo;
	}

	public TrackingInfo getTrackingInfo() {
		return trackingInfo;
	}

	public String getApiUrl(String name) {
		String url = System.getProperty("michi.api." + name);
		if (url == null) {
			throw new IllegalStateException("No url for the API " + name + ": set -Dmichi.api." + name);
		}
		return url;
	}
}
