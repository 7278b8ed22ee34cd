package py.com.elcomercio.middleware.client.dto.response;

/**
 * Form of an operation, as the payment middleware answers it.
 */
public class FormResponse {
}
