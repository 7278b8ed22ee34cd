/*
 * Code and message of the error the gateway reports for a field. Axis fills them through the
 * setters after calling the no-argument constructor.
 */
package py.com.fielco.pagoservicios.ws.beans;

public class CampoError implements java.io.Serializable {
    private String codigo;
    private String mensajeError;

    public CampoError() {
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getMensajeError() {
        return mensajeError;
    }

    public void setMensajeError(String mensajeError) {
        this.mensajeError = mensajeError;
    }
}
