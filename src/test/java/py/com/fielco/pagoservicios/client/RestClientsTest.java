/*
 * Runs the middleware REST client and PSApiClient against an HTTP server that MiddlewareStandIn
 * starts once on a free port. The first test walks the classification, search, payment and
 * favourite routes, including saving, listing, deleting and deleting again, and then the error
 * paths. The second test confirms one transaction twice and expects the second call to be refused.
 * Both tests share the server, the root URL and the tracking info set up in start.
 */
package py.com.fielco.pagoservicios.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;
import com.welvavia.michi.bean.TrackingInfo;
import com.welvavia.michi.exception.APIClientException;

import py.com.fielco.pagoservicios.beans.Favorito;
import py.com.fielco.pagoservicios.beans.FavoritoRequest;
import py.com.fielco.pagoservicios.beans.PagarRequest;
import py.com.elcomercio.psprocesador.client.dto.request.PagoServicioBusquedaRequest;
import py.com.fielco.standin.MiddlewareStandIn;

/** The middleware's REST client and the confirmation of a transaction. */
class RestClientsTest {
	private static HttpServer server;
	private static String root;
	private static TrackingInfo trackingInfo = new TrackingInfo();

	@BeforeAll
	static void start() throws Exception {
		// Port 0 asks the system for any free port, so root is built from the port actually bound.
		server = MiddlewareStandIn.start(0);
		root = "http://localhost:" + server.getAddress().getPort();
		trackingInfo.setApiKey("api-key");
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	@Test
	void middlewareRoutesRunThroughCallPs() throws APIClientException {
		// The client's base URL is the server root plus BASE_PATH.
		PagoServicioApiClient client = PagoServicioApiClientBuilder.getCliente(trackingInfo, "access-token",
				root + MiddlewareStandIn.BASE_PATH);

		// the stand-in answers 401 to a request without the two headers
		assertEquals(3, client.listClasificador().execute().size());
		assertNotNull(client.buscarPs("consulta", new PagoServicioBusquedaRequest()).execute());
		assertNotNull(client.pagarPs("persona", "pago", new PagarRequest()).execute());

		// The saved favourite's JSON is read as a raw Map. Its numeric id must match the single
		// favourite listed next, so the test needs the server to hold no favourites before it
		// runs.
		Map saved = (Map) client.guardarFavoritoPs(new FavoritoRequest()).execute();
		List<Favorito> favoritos = client.getFavoritosPs().execute();
		assertEquals(1, favoritos.size());
		Integer id = favoritos.get(0).getId();
		assertEquals(((Number) saved.get("id")).intValue(), id.intValue());
		client.eliminarFavoritoPs(id).execute();
		assertTrue(client.getFavoritosPs().execute().isEmpty());

		// Deleting the same id again gives an APIClientException whose message starts with the
		// HTTP status, here 404.
		APIClientException gone = assertThrows(APIClientException.class, () -> client.eliminarFavoritoPs(id).execute());
		assertTrue(gone.getMessage().startsWith("HTTP 404"));
		// form(null) fails with an APIClientException, and so does a call to port 1 on localhost.
		assertThrows(APIClientException.class, () -> client.form(null).execute());
		assertThrows(APIClientException.class, () -> PagoServicioApiClientBuilder.getCliente(trackingInfo, "t",
				"http://localhost:1/").listClasificadorPs().execute());
	}

	@Test
	void transactionIsConfirmedOnce() throws APIClientException {
		// The system property is set before the client is built and is never cleared, so it stays
		// set for anything run later in the same JVM.
		System.setProperty("michi.api.fielco-pagoservicios", root);
		PSApiClient client = new PSApiClient(trackingInfo);

		// The first confirmation of tx-42 returns a result. A second, identical call is refused
		// with HTTP 409, so tx-42 cannot be confirmed again against this server.
		assertNotNull(client.confirmarTransaccionPS("access-token", "tx-42"));
		APIClientException refused = assertThrows(APIClientException.class,
				() -> client.confirmarTransaccionPS("access-token", "tx-42"));
		assertTrue(refused.getMessage().startsWith("HTTP 409"));
	}
}
