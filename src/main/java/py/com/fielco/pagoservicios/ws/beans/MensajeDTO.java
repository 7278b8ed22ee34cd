/*
 * Serializable bean pairing a message text with its TipoMensaje, whose only constant is
 * INFORMACION; both are set and read without checks.
 */
package py.com.fielco.pagoservicios.ws.beans;

public class MensajeDTO implements java.io.Serializable {
    private String mensajeDatos;
    private TipoMensaje tipo;

    public MensajeDTO() {
    }

    public String getMensajeDatos() {
        return mensajeDatos;
    }

    public void setMensajeDatos(String mensajeDatos) {
        this.mensajeDatos = mensajeDatos;
    }

    public TipoMensaje getTipo() {
        return tipo;
    }

    public void setTipo(TipoMensaje tipo) {
        this.tipo = tipo;
    }
}
