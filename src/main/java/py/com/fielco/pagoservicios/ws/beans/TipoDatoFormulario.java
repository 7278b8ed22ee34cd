package py.com.fielco.pagoservicios.ws.beans;

/**
 * Enumeration of the gateway; Axis writes it with toString() and reads it with fromString().
 */
public enum TipoDatoFormulario {
    SIMPLE;

    public String getValue() {
        return name();
    }

    /**
     * Only SIMPLE is accepted; any other value makes valueOf throw.
     */
    public static TipoDatoFormulario fromString(String value) {
        return valueOf(value);
    }
}
