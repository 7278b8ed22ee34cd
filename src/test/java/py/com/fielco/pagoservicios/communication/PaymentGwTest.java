/*
 * Exercises PaymentGw against a SOAP gateway that GatewayStandIn starts once, on a free port and
 * with a fixed API key. The tests cover the service catalogue, the three-step payment flow, and
 * how faults and validation errors become PaymentGwException. Every payment step is a call to pay
 * with a JSON form. startPayment posts a classification and then a service chosen from the
 * returned form, and each later step posts the previous form back with values that posted fills
 * in. All tests share the one gateway, and payments change its state, so a paid invoice stays paid
 * for the rest of the run.
 */
package py.com.fielco.pagoservicios.communication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import py.com.fielco.auth.bean.Session;
import py.com.fielco.pagoservicios.beans.forms.Form;
import py.com.fielco.pagoservicios.beans.forms.fields.Field;
import py.com.fielco.pagoservicios.beans.forms.fields.FieldResponderItem;
import py.com.fielco.pagoservicios.beans.forms.fields.FinishButtonField;
import py.com.fielco.pagoservicios.beans.forms.fields.InputTextField;
import py.com.fielco.pagoservicios.beans.forms.fields.KeyValue;
import py.com.fielco.pagoservicios.beans.forms.fields.LabelField;
import py.com.fielco.pagoservicios.beans.forms.fields.ListField;
import py.com.fielco.pagoservicios.beans.forms.fields.ListOption;
import py.com.fielco.pagoservicios.beans.forms.fields.SelectDetallesField;
import py.com.fielco.pagoservicios.beans.forms.fields.SelectField;
import py.com.fielco.pagoservicios.beans.forms.fields.SummaryField;
import py.com.fielco.standin.GatewayStandIn;

/** PaymentGw against the stand-in gateway. */
class PaymentGwTest {
	/**
	 * The gateway is started with this key; a call with another key, as in getServices("otra"),
	 * gets APIKEY_INVALIDO.
	 */
	private static final String KEY = "test-key";
	private static SimpleAxisServer server;
	private static PaymentGw gw;

	@BeforeAll
	static void start() throws Exception {
		server = GatewayStandIn.start(0, KEY);
		// The endpoint uses the port the server actually bound, since it was started on port 0.
		gw = new PaymentGw("http://localhost:" + server.getServerSocket().getLocalPort() + "/axis/services/RshkAP");
		// the host fills these, as ErrorCode's comment says
		for (String code : new String[] {ErrorCode.APIKEY_INVALIDO, ErrorCode.ERROR_PLUGIN_SIN_DEUDA,
				ErrorCode.ERROR_TRANSACCION_FINALIZADA}) {
			// ERRORES and ERRORES_MSG are static maps shared across the JVM. Each code is mapped
			// to itself, so PaymentGw reports it as the external code. Only SIN_DEUDA gets a
			// friendly message, and gatewayFaultsCarryTheirCodeClassAndMessage relies on that.
			ErrorCode.ERRORES.put(code, code);
		}
		ErrorCode.ERRORES_MSG.put(ErrorCode.ERROR_PLUGIN_SIN_DEUDA, "Sin deudas pendientes");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	/**
	 * The client id travels as the access token; the referencia value CLI-100/101 shows that it
	 * reaches the gateway.
	 */
	private static Session session(String client) {
		Session session = new Session();
		session.setAccessToken(client);
		return session;
	}

	/**
	 * Linear search by id. It returns null when no field matches, which lets tests assert that a
	 * field is absent.
	 */
	private static Field field(Form form, String id) {
		for (Object f : form.getFields()) {
			if (id.equals(((Field) f).getId())) {
				return (Field) f;
			}
		}
		return null;
	}

	/**
	 * Collects the ids of an option list, whose entries are Field objects, in list order.
	 */
	private static List<String> ids(List options) {
		List<String> ids = new ArrayList<String>();
		for (Object o : options) {
			ids.add(((Field) o).getId());
		}
		return ids;
	}

	/** The form as the app posts it back: its own fields, with the given id/value pairs filled in. */
	private static JSONObject posted(Form form, String... idValues) {
		// JSONObject(form) builds the JSON from the Form's bean getters, so fields holds the
		// form's own fields.
		JSONObject json = new JSONObject(form);
		JSONArray fields = json.getJSONArray("fields");
		// idValues must come in id, value pairs; an odd count throws
		// ArrayIndexOutOfBoundsException on the last pair.
		for (int i = 0; i < idValues.length; i += 2) {
			JSONObject field = new JSONObject().put("id", idValues[i]);
			for (int j = 0; j < fields.length(); j++) {
				// Picks the last field with the same id. When none matches, it keeps a new object
				// that holds only the id.
				field = idValues[i].equals(fields.getJSONObject(j).optString("id")) ? fields.getJSONObject(j) : field;
			}
			// The chosen field is appended again with its value set. A matched field therefore
			// appears twice in the array, both times as the same JSONObject, while a new id is
			// added once.
			fields.put(field.put("value", idValues[i + 1]));
		}
		return json;
	}

	/**
	 * Picks the classification from the service code's first digit: 3 gives AGU, 2 gives TEL and
	 * anything else gives ENE, so 301 goes to AGU. It then posts that service id on the returned
	 * services form.
	 */
	private static Form startPayment(String client, String service) throws PaymentGwException {
		Form services = gw.pay(new JSONObject().put("id", "class-list").put("fields",
				new JSONArray().put(new JSONObject().put("id", "class-id").put("value", service.startsWith("3") ? "AGU"
						: service.startsWith("2") ? "TEL" : "ENE"))), KEY, session(client));
		return gw.pay(posted(services, "service-id", service), KEY, session(client));
	}

	@Test
	void getServicesListsClassificationsWithTheirServiceForms() throws PaymentGwException {
		Form form = gw.getServices(KEY);

		// Each class-id option carries a prebuilt services form through the field responder.
		assertEquals("class-list", form.getId());
		ListField classes = (ListField) field(form, "class-id");
		// every classification has the same order: they stay in the gateway's order
		assertEquals(Arrays.asList("ENE", "TEL", "AGU"), ids(classes.getOptions()));
		FieldResponderItem energy = (FieldResponderItem) classes.getFieldResponder().getItems().get("ENE");
		// The services form id has a suffix here, services-list-1 for ENE, unlike the plain
		// services-list id that pay returns.
		assertEquals("services-list-1", energy.getForm().getId());
		ListField services = (ListField) field(energy.getForm(), "service-id");
		// 102 comes before 101, so services are not sorted by code.
		assertEquals(Arrays.asList("102", "101"), ids(services.getOptions()));
		ListOption light = (ListOption) services.getOptions().get(1);
		assertEquals("Luz Nacional", light.getNombreServicio());
		assertEquals("Factura de energía eléctrica", light.getDescripcionServicio());
		assertEquals("img/101.png", light.getUrlImagen());
		FieldResponderItem phone = (FieldResponderItem) classes.getFieldResponder().getItems().get("TEL");
		ListOption mobile = (ListOption) ((ListField) field(phone.getForm(), "service-id")).getOptions().get(0);
		// A ListOption lists its sub-services as fields, here 201-P and 201-F under the TEL mobile
		// service.
		assertEquals(Arrays.asList("201-P", "201-F"), ids(mobile.getSubServicios()));
	}

	@Test
	void classificationGivesItsServices() throws PaymentGwException {
		// A classification can be posted as a bare JSON form holding only the class-id value, with
		// no earlier getServices call.
		Form form = gw.pay(new JSONObject("{\"id\":\"class-list\",\"fields\":[{\"id\":\"class-id\",\"value\":\"TEL\"}]}"),
				KEY, session("CLI-100"));

		assertEquals("services-list", form.getId());
		ListField services = (ListField) field(form, "service-id");
		assertEquals(Arrays.asList("201"), ids(services.getOptions()));
		ListOption mobile = (ListOption) services.getOptions().get(0);
		assertEquals("Móvil Uno", mobile.getNombreServicio());
		assertEquals(2, mobile.getSubServicios().size());
	}

	@Test
	void invoiceServiceGivesTheInitPaymentForm() throws PaymentGwException {
		Form form = startPayment("CLI-100", "101");

		assertEquals("init-payment-form", form.getId());
		assertEquals("Luz Nacional", form.getHeaderTitle());
		SelectField accounts = (SelectField) field(form, "debitAccountNumber");
		// Each account option label is built from name|value lines, each ending in a newline.
		assertEquals("Numero Cuenta|10-200300-1\nMoneda|GS\nSaldo Actual|2.500.000\n",
				((LabelField) accounts.getOptions().get(0)).getLabel());
		SelectField invoices = (SelectField) field(form, "detalles");
		assertTrue(invoices instanceof SelectDetallesField);
		// the DOBLE_GRUPO_DATOS rendering keeps lines 0 and 2 of each label
		assertEquals("Factura|F-1001\nMonto|185.000\n", ((LabelField) invoices.getOptions().get(0)).getLabel());
		// debugInfo carries the rendering XML that shaped the field.
		assertTrue(invoices.getDebugInfo().startsWith("<rendering "));
		InputTextField phone = (InputTextField) field(form, "telefono");
		// The phone field accepts 6 to 10 characters, digits only, with data type NUMERO.
		assertEquals(Integer.valueOf(6), phone.getMinLength());
		assertEquals(Integer.valueOf(10), phone.getMaxLength());
		assertEquals("[0-9]+", phone.getRegex());
		assertEquals("NUMERO", phone.getDataType());
		InputTextField pin = (InputTextField) field(form, "pin");
		assertEquals(Boolean.TRUE, pin.isSecret());
		assertEquals("md5", pin.getEncriptionAlgorithm());
		// The hidden referencia field joins client and service with a slash.
		assertEquals(Boolean.TRUE, field(form, "referencia").getHidden());
		assertEquals("CLI-100/101", field(form, "referencia").getValue());
		assertEquals("Ana Benítez", ((LabelField) field(form, "titular")).getValue());
		// The hidden __extFormInfoField and the non-empty token-tx field belong to the form, so
		// posted copies them back with every other field.
		assertEquals(Boolean.TRUE, field(form, "__extFormInfoField").getHidden());
		assertFalse(field(form, "token-tx").getValue().isEmpty());
		assertEquals("Siguiente", field(form, "submit").getLabel());
	}

	@Test
	void rechargeServiceGivesListAndSelectFields() throws PaymentGwException {
		Form form = startPayment("CLI-200", "201-P");

		ListField amount = (ListField) field(form, "importe");
		// grupoValor is set on the amount list, and its option labels use the same name|value line
		// format.
		assertEquals(Boolean.TRUE, amount.getGrupoValor());
		assertEquals("Monto|10.000\n", ((ListOption) amount.getOptions().get(0)).getLabel());
		SelectField packs = (SelectField) field(form, "paquetes");
		assertEquals("select", packs.getType());
		assertEquals("Internet 1 GB", ((LabelField) packs.getOptions().get(0)).getLabel());
		assertEquals("Por SMS", ((LabelField) ((SelectField) field(form, "aviso")).getOptions().get(0)).getLabel());
		assertEquals(Boolean.TRUE, ((InputTextField) field(form, "clave")).isSecret());
	}

	@Test
	void paymentIsConfirmedThenFinished() throws PaymentGwException {
		Form form = startPayment("CLI-100", "301");

		// no debitAccountNumber value: the account field stands in for it
		Form confirmation = gw.pay(posted(form, "account", "10-200300-1", "detalles", "A-77", "pin", "1234"), KEY,
				session("CLI-100"));
		// The first field of the confirmation is a summary whose finalSummary is null, not false,
		// which tells it apart from the receipt.
		SummaryField summary = (SummaryField) confirmation.getFields().get(0);
		assertNull(summary.getFinalSummary());
		List<String> lines = new ArrayList<String>();
		for (Object kv : summary.getKeyValues()) {
			lines.add(((KeyValue) kv).getLabel() + "=" + ((KeyValue) kv).getValue());
		}
		// Monto shows the raw amount 64000, without the thousands dots used in option labels.
		assertEquals(Arrays.asList("Servicio=Aguas del Sur", "Detalle=Factura A-77", "Monto=64000",
				"Cuenta a debitar=10-200300-1"), lines);
		assertEquals(Boolean.TRUE, field(confirmation, "monto").getHidden());
		assertEquals("Confirmar", field(confirmation, "submit").getLabel());
		assertEquals("Aguas del Sur", confirmation.getHeaderTitle());

		// Posting the confirmation back unchanged finishes the payment; the result has a finish
		// button and no submit field.
		Form result = gw.pay(posted(confirmation), KEY, session("CLI-100"));
		SummaryField receipt = (SummaryField) result.getFields().get(0);
		assertEquals(Boolean.TRUE, receipt.getFinalSummary());
		assertEquals("Comprobante", ((KeyValue) receipt.getKeyValues().get(0)).getLabel());
		assertTrue(field(result, "finish") instanceof FinishButtonField);
		assertNull(field(result, "submit"));

		// A second post of the same confirmation fails with ERROR_TRANSACCION_FINALIZADA, so a
		// finished transaction cannot be replayed.
		PaymentGwException again = assertThrows(PaymentGwException.class,
				() -> gw.pay(posted(confirmation), KEY, session("CLI-100")));
		assertEquals(ErrorCode.ERROR_TRANSACCION_FINALIZADA, again.getExternalCode());
		// the invoice is paid: nothing is left to pay to that service
		assertEquals(ErrorCode.ERROR_PLUGIN_SIN_DEUDA,
				assertThrows(PaymentGwException.class, () -> startPayment("CLI-100", "301")).getExternalCode());
	}

	@Test
	void missingRequiredValueEndsInPaymentGwException() throws PaymentGwException {
		Form form = startPayment("CLI-100", "101");

		// The error is local: the source is LOCAL and the message has the form Falta campo
		// requerido --> {id} en item fields.
		PaymentGwException noPin = assertThrows(PaymentGwException.class,
				() -> gw.pay(posted(form, "debitAccountNumber", "10-200300-1", "detalles", "F-1001"), KEY, session("CLI-100")));
		assertEquals("Falta campo requerido --> {pin} en item fields", noPin.getMessage());
		assertSame(PaymentGwException.ErrorCodeSource.LOCAL, noPin.getSource());
		// Without debitAccountNumber, the missing field reported is account, the fallback that
		// paymentIsConfirmedThenFinished fills in.
		PaymentGwException noAccount = assertThrows(PaymentGwException.class,
				() -> gw.pay(posted(form, "detalles", "F-1001", "pin", "1234"), KEY, session("CLI-100")));
		assertEquals("Falta campo requerido --> {account} en item fields", noAccount.getMessage());
	}

	@Test
	void formErrorOfTheGatewayEndsInPaymentGwException() throws PaymentGwException {
		Form form = startPayment("CLI-100", "101");

		// PIN 12 is present, so it passes the required check, but the gateway rejects it. That
		// becomes an APPLICATION error from PAYMENT_API with ERROR_VALIDACION, and the gateway's
		// text becomes the message.
		PaymentGwException e = assertThrows(PaymentGwException.class, () -> gw.pay(
				posted(form, "debitAccountNumber", "10-200300-1", "detalles", "F-1001", "pin", "12"), KEY, session("CLI-100")));
		assertSame(PaymentGwException.ErrorClass.APPLICATION, e.getErrorClass());
		assertSame(PaymentGwException.ErrorCodeSource.PAYMENT_API, e.getSource());
		assertEquals(ErrorCode.ERROR_VALIDACION, e.getExternalCode());
		assertEquals("Valor inválido en PIN de transacción", e.getMessage());
	}

	@Test
	void gatewayFaultsCarryTheirCodeClassAndMessage() {
		// CLI-200 has no debt for service 101. The mapped code takes its friendly message from
		// ERRORES_MSG, while the source stays UNKNOWN.
		PaymentGwException noDebt = assertThrows(PaymentGwException.class, () -> startPayment("CLI-200", "101"));
		assertSame(PaymentGwException.ErrorClass.APPLICATION, noDebt.getErrorClass());
		assertSame(PaymentGwException.ErrorCodeSource.UNKNOWN, noDebt.getSource());
		assertEquals(ErrorCode.ERROR_PLUGIN_SIN_DEUDA, noDebt.getExternalCode());
		assertEquals("Sin deudas pendientes", noDebt.getMessage());

		// no friendly message for the code: the fault's own message
		PaymentGwException badKey = assertThrows(PaymentGwException.class, () -> gw.getServices("otra"));
		// APIKEY_INVALIDO is mapped, but its class is UNKNOWN, unlike SIN_DEUDA, whose class is
		// APPLICATION.
		assertEquals(ErrorCode.APIKEY_INVALIDO, badKey.getExternalCode());
		assertSame(PaymentGwException.ErrorClass.UNKNOWN, badKey.getErrorClass());
		assertEquals("api_key inválida", badKey.getMessage());

		// a code that the host did not map
		PaymentGwException unknown = assertThrows(PaymentGwException.class, () -> gw.pay(
				new JSONObject("{\"id\":\"class-list\",\"fields\":[{\"id\":\"class-id\",\"value\":\"XX\"}]}"), KEY, session("CLI-100")));
		// An unmapped code leaves externalCode null, and the fault string becomes the message.
		assertNull(unknown.getExternalCode());
		assertEquals("Clasificación desconocida: XX", unknown.getMessage());
	}
}
