/*
 * Request bean that pairs a QRInfo with cuentaID and tarjetaID strings. The QRInfo is held by
 * reference, so later changes to that object show through getQrInfo.
 */
package py.com.elcomercio.pago.qr.dto;

public class TransaccionPagoQrRequest {

    private QRInfo qrInfo;
    private String cuentaID;
    private String tarjetaID;

    public QRInfo getQrInfo() {
        return qrInfo;
    }

    public String getCuentaID() {
        return cuentaID;
    }

    public String getTarjetaID() {
        return tarjetaID;
    }

    public void setQrInfo(QRInfo qrInfo) {
        this.qrInfo = qrInfo;
    }

    public void setCuentaID(String cuentaID) {
        this.cuentaID = cuentaID;
    }

    public void setTarjetaID(String tarjetaID) {
        this.tarjetaID = tarjetaID;
    }
}
