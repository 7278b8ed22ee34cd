package py.com.elcomercio.psprocesador.client.dto.request;

/**
 * Payment to process.
 */
public class PagoServicioProcesarRequest {
}
