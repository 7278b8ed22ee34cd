/*
 * Serializable bean that wraps the forms the gateway returns when a payment starts, together with
 * the transaction token that procesarPago and reintentarPago take back.
 */
package py.com.fielco.pagoservicios.ws.beans;

public class ResponseDTOOfArrayOfFormularioDTOoCgl8MlL implements java.io.Serializable {
    private FormularioDTO[] data;
    private String tokenTransaccion;

    public ResponseDTOOfArrayOfFormularioDTOoCgl8MlL() {
    }

    public FormularioDTO[] getData() {
        return data;
    }

    public void setData(FormularioDTO[] data) {
        this.data = data;
    }

    public String getTokenTransaccion() {
        return tokenTransaccion;
    }

    public void setTokenTransaccion(String tokenTransaccion) {
        this.tokenTransaccion = tokenTransaccion;
    }
}
