package py.com.fielco.pagoservicios.beans;

/**
 * Empty type with no fields or methods.
 */
public class Service {
}
