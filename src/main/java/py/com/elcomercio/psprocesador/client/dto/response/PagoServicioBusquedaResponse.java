package py.com.elcomercio.psprocesador.client.dto.response;

/**
 * Answer of the payment middleware to a search.
 */
public class PagoServicioBusquedaResponse {
}
