package py.com.elcomercio.psprocesador.client.dto.request;

/**
 * Search of what a client owes for a service.
 */
public class PagoServicioBusquedaRequest {
}
