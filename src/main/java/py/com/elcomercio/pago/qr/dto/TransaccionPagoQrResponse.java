/*
 * Response bean with two token strings and a Long transaccionId, the same id type that
 * PagoQrResult uses; no method here links the two.
 */
package py.com.elcomercio.pago.qr.dto;

public class TransaccionPagoQrResponse {

    private String tokenTransaccion;
    private String tokenAprobacion;
    /**
     * Boxed, so an unset id is null and unboxing it without a check throws NullPointerException.
     */
    private Long transaccionId;

    public String getTokenTransaccion() {
        return tokenTransaccion;
    }

    public String getTokenAprobacion() {
        return tokenAprobacion;
    }

    public Long getTransaccionId() {
        return transaccionId;
    }

    public void setTokenTransaccion(String tokenTransaccion) {
        this.tokenTransaccion = tokenTransaccion;
    }

    public void setTokenAprobacion(String tokenAprobacion) {
        this.tokenAprobacion = tokenAprobacion;
    }

    public void setTransaccionId(Long transaccionId) {
        this.transaccionId = transaccionId;
    }
}
