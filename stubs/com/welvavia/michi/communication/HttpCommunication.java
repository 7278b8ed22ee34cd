package com.welvavia.michi.communication;

import com.google.gson.Gson;
import com.welvavia.michi.exception.APIClientException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for the com.welvavia.michi framework, which no registry serves: only the members that this library calls.
 * Sends a Request and maps the JSON of its answer onto a class (with Gson).
 */
public class HttpCommunication {

	public static Object perform(Request request, Class type) throws APIClientException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			connection.setRequestMethod(request.getMethod().name());
			connection.setRequestProperty("Accept", "application/json");
			for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			connection.setDoOutput(true);
			connection.getOutputStream().close();
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			String body = in == null ? "" : read(in);
			if (status < 200 || status > 299) {
				throw new APIClientException("HTTP " + status + " de " + request.getUrl() + ": " + body);
			}
			return new Gson().fromJson(body, type);
		} catch (IOException e) {
			throw new APIClientException("Error al comunicarse con " + request.getUrl() + ": " + e.getMessage());
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
