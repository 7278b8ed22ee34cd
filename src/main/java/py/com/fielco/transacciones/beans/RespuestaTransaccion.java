package py.com.fielco.transacciones.beans;

/**
 * Answer of the transactions API to an operation on a transaction.
 */
public class RespuestaTransaccion {
}
