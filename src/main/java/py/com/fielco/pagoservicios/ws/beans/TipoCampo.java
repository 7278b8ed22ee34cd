package py.com.fielco.pagoservicios.ws.beans;

/**
 * Enumeration of the gateway; Axis writes it with toString() and reads it with fromString().
 */
public enum TipoCampo {
    DATO, CONTRASENA, CONTRASENA_TECLADO_VIRTUAL, LISTA_SELECCION_UNICA, LISTA_SELECCION_UNICA_SIMPLE,
    LISTA_SELECCION_MULTIPLE, OCULTO, INFORMACION;

    public String getValue() {
        return name();
    }

    /**
     * valueOf throws on null or on any name not listed here, so an unknown gateway value fails the
     * read.
     */
    public static TipoCampo fromString(String value) {
        return valueOf(value);
    }
}
