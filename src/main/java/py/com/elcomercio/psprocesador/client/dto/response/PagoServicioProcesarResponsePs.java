package py.com.elcomercio.psprocesador.client.dto.response;

/**
 * Answer of the payment middleware to a payment of the -ps routes.
 */
public class PagoServicioProcesarResponsePs {
}
