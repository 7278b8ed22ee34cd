/*
 * Confirms a payment-services transaction identified by a token, taking the API URL and tracking
 * info from MichiBaseClient. The method builds a POST that carries the API key and access token
 * headers, and HttpCommunication maps the reply to RespuestaTransaccion.
 */
package py.com.fielco.pagoservicios.client;

import com.welvavia.michi.bean.TrackingInfo;
import com.welvavia.michi.client.MichiBaseClient;
import com.welvavia.michi.communication.HttpCommunication;
import com.welvavia.michi.communication.Request;
import com.welvavia.michi.exception.APIClientException;

import py.com.fielco.transacciones.beans.RespuestaTransaccion;

public class PSApiClient extends MichiBaseClient {

	public PSApiClient(TrackingInfo trackingInfo) {
		super(trackingInfo);
	}

	public RespuestaTransaccion confirmarTransaccionPS(String accessToken, String txToken)
			throws APIClientException {

		String url = getApiUrl("fielco-pagoservicios");
		// For example, txToken "abc" gives the path /pago-servicios/abc/confirmar, which is
		// appended to the service base URL.
		String command = String.format("/pago-servicios/%s/confirmar", txToken);

		// Enviando request
		Request request = new Request(getTrackingInfo());
		request.setMethod(Request.Method.POST);
		request.setUrl(url + command)
				.addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
				.addHeader("X-RshkMichi-AccessToken", accessToken);
		
		return (RespuestaTransaccion) HttpCommunication.perform(request, 
				RespuestaTransaccion.class);
	}

}
