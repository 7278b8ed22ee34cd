package py.com.fielco.common.bean;

/**
 * Currency of an amount.
 */
public class Moneda {
}
