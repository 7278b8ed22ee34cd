/*
 * Serializable bean holding one status string; the proxy test expects serverInfo's estado to start
 * with OK.
 */
package py.com.fielco.pagoservicios.ws.beans;

public class ServerStatusInfo implements java.io.Serializable {
    private String estado;

    public ServerStatusInfo() {
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }
}
