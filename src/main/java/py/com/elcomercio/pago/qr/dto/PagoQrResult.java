/*
 * Mutable bean holding the fields of a QR payment result; every field starts null and changes only
 * through its setter, with no validation or conversion in between.
 */
package py.com.elcomercio.pago.qr.dto;

import java.math.BigDecimal;

public class PagoQrResult {

    /**
     * Boxed Long, so a result whose id was never set reads back as null, not zero, and callers
     * must check before unboxing.
     */
    private Long transaccionId;
    /**
     * Kept as a plain String, so no format is parsed or enforced here.
     */
    private String fecha;
    private String comercio;
    private String descripcion;
    private String cuenta;
    private String tarjeta;
    /**
     * BigDecimal keeps the amount exact with no binary floating-point rounding, and its scale is
     * whatever the caller supplied.
     */
    private BigDecimal importe;
    private String identificador;

    public Long getTransaccionId() {
        return transaccionId;
    }

    public String getFecha() {
        return fecha;
    }

    public String getComercio() {
        return comercio;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getCuenta() {
        return cuenta;
    }

    public String getTarjeta() {
        return tarjeta;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setTransaccionId(Long transaccionId) {
        this.transaccionId = transaccionId;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setComercio(String comercio) {
        this.comercio = comercio;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public void setTarjeta(String tarjeta) {
        this.tarjeta = tarjeta;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }
}
