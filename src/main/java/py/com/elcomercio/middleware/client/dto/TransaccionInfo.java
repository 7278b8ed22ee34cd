package py.com.elcomercio.middleware.client.dto;

/**
 * Information of a payment transaction, as the payment middleware answers it.
 */
public class TransaccionInfo {
}
