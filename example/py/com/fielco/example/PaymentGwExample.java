package py.com.fielco.example;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

import py.com.fielco.auth.bean.Session;
import py.com.fielco.pagoservicios.communication.ErrorCode;
import py.com.fielco.pagoservicios.communication.PaymentGw;
import py.com.fielco.pagoservicios.communication.PaymentGwException;

/**
 * Does the host program's part: posts PaymentGw the forms that an app would post back, and prints
 * the Form that comes back as JSON.
 *
 * Usage: PaymentGwExample endpoint apiKey clientCode [form.json [fieldId=value ...]]
 * Without a form it prints getServices' Form. With one (a Form printed by an earlier run), it posts
 * that form's fields back to pay, with the given values filled in.
 */
public class PaymentGwExample {

	public static void main(String[] args) throws Exception {
		// log4j-api's own simple logger, which writes to stderr: stdout holds only the Form's JSON
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		// ErrorCode's maps are the host's to fill: each gateway code, and a message for the user
		String[][] errores = {
			{ErrorCode.APIKEY_INVALIDO, "El canal no está habilitado para pagos"},
			{ErrorCode.ERROR_PLUGIN_SIN_DEUDA, "No tiene deudas pendientes con este servicio"},
			{ErrorCode.ERROR_TRANSACCION_FINALIZADA, "La transacción ya finalizó"},
			{ErrorCode.ERROR_VALIDACION, "Revise los datos ingresados"},
			{ErrorCode.ERROR_CLIENTE_DATOS_INVALIDOS, "Sus datos de cliente no son válidos"},
			{"ERROR_PLUGIN_INVALIDO", "El servicio no está disponible"}};
		// Each code is put in ERRORES under itself, and its user message goes in ERRORES_MSG under
		// the same key. The last pair is keyed by a literal string, not by an ErrorCode constant.
		for (String[] error : errores) {
			ErrorCode.ERRORES.put(error[0], error[0]);
			ErrorCode.ERRORES_MSG.put(error[0], error[1]);
		}

		// The arguments are args[0] the endpoint, args[1] the apiKey and args[2] the client code,
		// which travels as the session's access token. Fewer than three arguments throws
		// ArrayIndexOutOfBoundsException.
		PaymentGw gw = new PaymentGw(args[0]);
		Session session = new Session();
		session.setAccessToken(args[2]);
		try {
			if (args.length < 4) {
				System.out.println(new JSONObject(gw.getServices(args[1])).toString(2));
				return;
			}
			JSONObject form = new JSONObject(new String(Files.readAllBytes(Paths.get(args[3])), StandardCharsets.UTF_8));
			JSONArray fields = form.getJSONArray("fields");
			for (int i = 4; i < args.length; i++) {
				// An argument with no '=' makes indexOf return -1, and substring then throws. The
				// value is everything after the first '=', so "nro=1=2" gives id "nro" and value
				// "1=2", and "nro=" gives "".
				String id = args[i].substring(0, args[i].indexOf('='));
				String value = args[i].substring(id.length() + 1);
				JSONObject field = null;
				// The loop keeps the last match, so if two fields share an id, the later one gets
				// the value.
				for (int j = 0; j < fields.length(); j++) {
					field = id.equals(fields.getJSONObject(j).optString("id")) ? fields.getJSONObject(j) : field;
				}
				// An id that is not in the form is appended as a new field that holds just its id
				// and value.
				if (field == null) {
					field = new JSONObject().put("id", id);
					fields.put(field);
				}
				field.put("value", value);
			}
			// The only keys posted back are id and fields; titles and any other keys of the form
			// are left out.
			JSONObject posted = new JSONObject().put("id", form.getString("id")).put("fields", fields);
			System.out.println(new JSONObject(gw.pay(posted, args[1], session)).toString(2));
		} catch (PaymentGwException e) {
			System.out.println("PaymentGwException: class=" + e.getErrorClass() + " source=" + e.getSource()
					+ " code=" + e.getExternalCode() + " message=" + e.getMessage());
			System.exit(1);
		}
	}
}
