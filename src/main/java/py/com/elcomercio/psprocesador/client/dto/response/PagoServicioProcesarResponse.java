package py.com.elcomercio.psprocesador.client.dto.response;

/**
 * Answer of the payment middleware to a payment.
 */
public class PagoServicioProcesarResponse {
}
