/*
 * Calls each IRshkAP operation through IRshkAPProxy against the SOAP server that GatewayStandIn
 * starts once with a fixed key. The checks show that the Axis stub carries enumerations, nested
 * services and data grids intact. allOperationsReachTheGateway runs one recharge from start to
 * end: start, fill and process the forms, retry, then read the server status.
 */
package py.com.fielco.pagoservicios.ws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import py.com.fielco.pagoservicios.ws.beans.CampoDTO;
import py.com.fielco.pagoservicios.ws.beans.FormularioDTO;
import py.com.fielco.pagoservicios.ws.beans.ResponseDTOOfArrayOfFormularioDTOoCgl8MlL;
import py.com.fielco.pagoservicios.ws.beans.ServicioDTO;
import py.com.fielco.pagoservicios.ws.beans.TipoCampo;
import py.com.fielco.pagoservicios.ws.beans.TipoFormulario;
import py.com.fielco.standin.GatewayStandIn;

/** Every IRshkAP operation through IRshkAPProxy and the Axis stub. */
class IRshkAPProxyTest {
	private static final String KEY = "proxy-key";
	private static SimpleAxisServer server;
	private static String endpoint;

	@BeforeAll
	static void start() throws Exception {
		server = GatewayStandIn.start(0, KEY);
		endpoint = "http://localhost:" + server.getServerSocket().getLocalPort() + "/axis/services/RshkAP";
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	/**
	 * Sets values by matching campo names in the first form only, in place, and returns the same
	 * array. Names that are not found are ignored, a repeated name leaves its last value, and an
	 * odd count of arguments throws ArrayIndexOutOfBoundsException once any campo is visited.
	 */
	private static FormularioDTO[] fill(FormularioDTO[] forms, String... nameValues) {
		for (CampoDTO campo : forms[0].getCampos()) {
			for (int i = 0; i < nameValues.length; i += 2) {
				if (campo.getNombre().equals(nameValues[i])) {
					campo.setValor(nameValues[i + 1]);
				}
			}
		}
		return forms;
	}

	@Test
	void defaultEndpointCanBeChanged() throws Exception {
		IRshkAPProxy proxy = new IRshkAPProxy();
		// A new proxy starts at the locator's address. setEndpoint has to run before the calls so
		// they reach this server, and the stub then reports the new address as its endpoint
		// property.
		assertEquals(new RshkAPLocator().getBasicHttpBinding_IRshkAPAddress(), proxy.getEndpoint());

		proxy.setEndpoint(endpoint);
		assertEquals(3, proxy.getClasificaciones(KEY).length);
		assertEquals(endpoint, ((javax.xml.rpc.Stub) proxy.getIRshkAP())._getProperty("javax.xml.rpc.service.endpoint.address"));
	}

	@Test
	void allOperationsReachTheGateway() throws Exception {
		// The constructor that takes an endpoint makes the setEndpoint step unnecessary.
		IRshkAP proxy = new IRshkAPProxy(endpoint);

		assertEquals("Energía eléctrica", proxy.getClasificaciones(KEY)[0].getNombre());
		ServicioDTO[] phone = proxy.getServiciosPorClasificacion(KEY, "TEL");
		assertEquals("201-F", phone[0].getSubServicios()[1].getCodigo());

		ResponseDTOOfArrayOfFormularioDTOoCgl8MlL started = proxy.iniciarPago(KEY, "201-P", "CLI-100");
		FormularioDTO[] forms = started.getData();
		// The test relies on a fixed campo order from iniciarPago: index 3 is a multiple selection
		// and index 2 holds a data grid.
		assertSame(TipoCampo.LISTA_SELECCION_MULTIPLE, forms[0].getCampos()[3].getTipoCampo());
		assertEquals("50000", forms[0].getCampos()[2].getGrupoDatos().getDatos()[2][0]);
		// procesarPago and reintentarPago take back the token that iniciarPago returned, and the
		// forms returned by each step are passed on to the next.
		String token = started.getTokenTransaccion();

		FormularioDTO[] confirmation = proxy.procesarPago(KEY, token, fill(forms, "debitAccountNumber", "10-200300-1",
				"linea", "0981123456", "importe", "20000", "paquetes", "Internet 1 GB,100 SMS", "clave", "4321"));
		assertSame(TipoFormulario.CONFIRMACION, confirmation[0].getTipoFormulario());
		// reintentarPagos takes no API key and reports a count in its text; here it runs between
		// processing and the final step.
		assertEquals("pagos: 1 pagos reintentados", proxy.reintentarPagos("pagos"));
		FormularioDTO[] result = proxy.reintentarPago(KEY, token, confirmation);
		assertSame(TipoFormulario.RESULTADO, result[0].getTipoFormulario());
		// The second campo of the result holds 20000, the importe that was sent.
		assertEquals("20000", result[0].getCampos()[1].getValor());
		assertTrue(proxy.serverInfo().getEstado().startsWith("OK"));
	}
}
