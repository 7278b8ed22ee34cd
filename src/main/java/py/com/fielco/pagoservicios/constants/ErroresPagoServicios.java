/*
 * Local error codes for service-payment failures, short ps-prefixed values kept apart from the
 * gateway's ERROR_ names.
 */
package py.com.fielco.pagoservicios.constants;

public class ErroresPagoServicios {
    public static final String ERROR_PS_CANT_PAY = "ps1005";
    
    public static final String ERROR_PS_CANT_GET_SERVICES = "ps1010";
    
    public static final String ERROR_API_REGISTER_ACCOUNT_ZIMPLE = "ps1030";
    
    public static final String ERROR_PS_CLAVE_TX_INCORRECTA= "ps1040";
    
    //surge del resultado al hacer un decode
    public static final String ERROR_DECODE = "ps1050";
            
}
