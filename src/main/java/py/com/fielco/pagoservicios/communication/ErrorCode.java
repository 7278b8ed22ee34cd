/*
 * Holds the shared error-code tables and string constants for payment-gateway faults.
 * PaymentGwException looks up a fault's Codigo text in ERRORES to get the code it classifies, and
 * in ERRORES_MSG to get a friendlier message. The constants name the codes reported by the
 * provider and by the gateway.
 */
package py.com.fielco.pagoservicios.communication;

import java.util.HashMap;
import java.util.Map;

public class ErrorCode {
	
	/**
	 * Raw map keyed by the Codigo text of a SOAP fault. The reader casts each value to String, so
	 * entries must be Strings, and a key that is not present gives a null code.
	 */
	public static final Map ERRORES = new HashMap();

	/**
	 * Uses the same keys as ERRORES but maps them to display messages. When a key is not present,
	 * the exception keeps the SOAP fault's own message.
	 */
	public static  final Map ERRORES_MSG =  new HashMap();
	
	
	public static final String	APIKEY_INVALIDO	= "ERROR_API_KEY_FIRMA_INVALIDA";
	
	
	public static final String OBJECT_REFERENCE = "Client";
	
	//Códigos informados por el proveedor en ambiente de desarrollo
	public static final String ERROR_PLUGIN = "ERROR_PLUGIN_EN_SOLICITUD";
	
	//Códigos informados por el proveedor
	public static final String ERROR_PIN_BLOQUEADO = "ERROR_AUTH_PIN_BLOQUEADO";
	/**
	 * Same value as ERROR_PLUGIN_PAGO_DUPLICADO below, so both constants match the same code.
	 */
	public static final String ERROR_PAGO_DUPLICADO = "ERROR_PLUGIN_PAGO_DUPLICADO";
	public static final String ERROR_PLUGIN_NUMERO_TEL_INVALIDO_OPERADORA = "ERROR_PLUGIN_NUMERO_TEL_INVALIDO_OPERADORA";
	public static final String ERROR_CLIENTE_DATOS_INVALIDOS = "ERROR_CLIENTE_DATOS_INVALIDOS";
	public static final String ERROR_CLIENTE_SIN_CUENTAS_HABILITADAS = "ERROR_CLIENTE_SIN_CUENTAS_HABILITADAS";
	public static final String ERROR_CLIENTE_SIN_CUENTAS_MONEDA = "ERROR_CLIENTE_SIN_CUENTAS_MONEDA";
	
	//Códigos informados por Gateway
	public static final String ERROR_TRANSACCION_FINALIZADA = "ERROR_TRANSACCION_FINALIZADA";
	public static final String ERROR_PLUGIN_SIN_DEUDA = "ERROR_PLUGIN_SIN_DEUDA";
	public static final String ERROR_PLUGIN_EN_SOLICITUD = "ERROR_PLUGIN_EN_SOLICITUD";
	public static final String ERROR_PLUGIN_TIMEOUT_PAGO_REINTENTAR = "ERROR_PLUGIN_TIMEOUT_PAGO_REINTENTAR";
	public static final String ERROR_PLUGIN_PAGO_DUPLICADO = "ERROR_PLUGIN_PAGO_DUPLICADO";
	public static final String ERROR_PLUGIN_MONTO_INVALIDO = "ERROR_PLUGIN_MONTO_INVALIDO ";
	public static final String ERROR_CIERRE_OPERACIONAL_DIA = "ERROR_CIERRE_OPERACIONAL_DIA";
	public static final String ERROR_VALIDACION = "ERROR_VALIDACION";
	public static final String ERROR_MONEDAS_DIFERENTES = "ERROR_MONEDAS_DIFERENTES";
	public static final String ERROR_INTERNO_RED = "ERROR_INTERNO_RED";
	public static final String ERROR_MONTO_SUPERA_MONTO_MAXIMO = "ERROR_MONTO_SUPERA_MONTO_MAXIMO";
	public static final String ERROR_MONTO_INFERIOR_MONTO_MINIMO = "ERROR_MONTO_INFERIOR_MONTO_MINIMO";
	public static final String ERROR_NUMERO_MOVIL_OPERACION_INV = "ERROR_NUMERO_MOVIL_OPERACION_INV";
	public static final String ERROR_NUMERO_TEL_INVALIDO = "ERROR_NUMERO_TEL_INVALIDO";
	public static final String ERROR_OPERACION_ESTADO_CONTRATO_INVALIDO = "ERROR_OPERACION_ESTADO_CONTRATO_INVALIDO";
	public static final String ERROR_PLUGIN_MONEDA_INVALIDA = "ERROR_PLUGIN_MONEDA_INVALIDA";
	public static final String ERROR_PLUGIN_PAGO_PORTADORA = "ERROR_PLUGIN_PAGO_PORTADORA";
	
}
