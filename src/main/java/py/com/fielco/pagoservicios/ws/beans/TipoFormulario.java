package py.com.fielco.pagoservicios.ws.beans;

/**
 * Enumeration of the gateway; Axis writes it with toString() and reads it with fromString().
 */
public enum TipoFormulario {
    DATOS, CONFIRMACION, RESULTADO;

    public String getValue() {
        return name();
    }

    /**
     * valueOf is case-sensitive, so only these exact upper-case names are read.
     */
    public static TipoFormulario fromString(String value) {
        return valueOf(value);
    }
}
