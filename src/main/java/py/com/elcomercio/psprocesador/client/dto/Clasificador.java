package py.com.elcomercio.psprocesador.client.dto;

/**
 * A classification of the services that the payment middleware offers.
 */
public class Clasificador {
}
