package py.com.fielco.pagoservicios.beans;

/**
 * Request body sent to the payment middleware.
 */
public class PagarRequest {
}
