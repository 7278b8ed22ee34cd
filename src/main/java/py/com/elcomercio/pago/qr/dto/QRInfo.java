/*
 * Mutable bean describing a QR payment: an alias, comercio and descripcion text, a Moneda and an
 * optional monto, plus email and celular contact strings. It is the nested part of
 * TransaccionPagoQrRequest.
 */
package py.com.elcomercio.pago.qr.dto;

import java.math.BigDecimal;

import py.com.fielco.common.bean.Moneda;

public class QRInfo {

    /**
     * Primitive boolean, so it reads false when never set. The getter is named isIngresarMonto,
     * following the bean convention for boolean properties.
     */
    private boolean ingresarMonto;
    private String paymentAlias;
    private String comercio;
    private String descripcion;
    private Moneda moneda;
    /**
     * May stay null; nothing here ties it to ingresarMonto or to moneda, so the caller must keep
     * them consistent.
     */
    private BigDecimal monto;
    private String email;
    private String celular;

    public boolean isIngresarMonto() {
        return ingresarMonto;
    }

    public String getPaymentAlias() {
        return paymentAlias;
    }

    public String getComercio() {
        return comercio;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public Moneda getMoneda() {
        return moneda;
    }

    public BigDecimal getMonto() {
        return monto;
    }

    public String getEmail() {
        return email;
    }

    public String getCelular() {
        return celular;
    }

    public void setIngresarMonto(boolean ingresarMonto) {
        this.ingresarMonto = ingresarMonto;
    }

    public void setPaymentAlias(String paymentAlias) {
        this.paymentAlias = paymentAlias;
    }

    public void setComercio(String comercio) {
        this.comercio = comercio;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setMoneda(Moneda moneda) {
        this.moneda = moneda;
    }

    public void setMonto(BigDecimal monto) {
        this.monto = monto;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }
}
