package py.com.fielco.pagoservicios.ws.beans;

/**
 * Enumeration of the gateway; Axis writes it with toString() and reads it with fromString().
 */
public enum TipoDato {
    TEXTO, NUMERO, MONTO;

    /**
     * Same as name(), so renaming a constant changes the value on the wire.
     */
    public String getValue() {
        return name();
    }

    public static TipoDato fromString(String value) {
        return valueOf(value);
    }
}
