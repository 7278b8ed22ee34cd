/*
 * Exception for failed calls to the service-payment gateway. Each instance is tagged with an
 * ErrorClass, an ErrorCodeSource, an external code and optional extra info. Every constructor
 * funnels into the five-argument one, which stores the given tags and then overrides them when the
 * message parses as JSON. The RemoteException constructor reads the Codigo element from an
 * AxisFault's details and translates it through ErrorCode.ERRORES into a code. It derives the
 * class and source from the static code lists, and takes the message from ErrorCode.ERRORES_MSG.
 */
package py.com.fielco.pagoservicios.communication;

import java.rmi.RemoteException;
import java.util.Arrays;

import org.apache.axis.AxisFault;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Excepción lanzada al intentar comunicarse con el
 * Gateway para el pago de servicios. 
 *
 */
public class PaymentGwException extends Exception {

	/**
	 * Typed constants naming where an error code came from; the private constructor makes the six
	 * instances below the only ones.
	 */
	public static class ErrorCodeSource{
		private final String errorName;
		private ErrorCodeSource(String errorName){
			this.errorName = errorName;
		}
		public String toString(){
			return errorName;
		}
		public static final ErrorCodeSource PAYMENT_API = new ErrorCodeSource("PaymentApi");
		
		public static final ErrorCodeSource PAYMENT_API_PROVIDER = new ErrorCodeSource("PaymentApiProvider");

        public static final ErrorCodeSource PAYMENT_API_PROVIDER_PROVIDER = new ErrorCodeSource("PaymentApiProviderProvider");

        public static final ErrorCodeSource GATEWAY_BANK = new ErrorCodeSource("GatewayBank");

        public static final ErrorCodeSource LOCAL = new ErrorCodeSource("Local");

		public static final ErrorCodeSource UNKNOWN = new ErrorCodeSource("Unknown");

	};
	
	/**
	 * Kind of error as a closed set of three instances; toString gives the label.
	 */
	public static class ErrorClass{
		private final String errorName;
		private ErrorClass(String errorName){
			this.errorName = errorName;
		}
		public String toString(){
			return errorName;
		}
		public static final ErrorClass APPLICATION = new ErrorClass("Application");
		
		public static final ErrorClass UNEXPEXTED = new ErrorClass("Unexpected");

        public static final ErrorClass UNKNOWN = new ErrorClass("Unknown");
	};
	
	//códigos que se mapean a errores inesperados (FALLAS en el sistema) 
    private static final String unex[] = new String[]{
        "ERROR_PLUGIN_INVALIDO", "ERROR_PLUGIN_EN_SOLICITUD", "ERROR_PLUGIN_TIMEOUT_PAGO_REINTENTAR"
    };
    //errores debidos al que usa la aplicación, por ejemplo que debe esperar o esta intentando
    //hacer alguna otra operación.
    private static final String app[] = new String[]{
        "ERROR_PLUGIN_SIN_DEUDA", "ERROR_PLUGIN_SOLICITUD", "ERROR_PLUGIN_PAGO_DUPLICADO"
    };
    
    /**
     * Codes that mark the provider behind the payment API as the source; any other code gets
     * UNKNOWN.
     */
    private static final String paymentApiProviderCodes[] = { "ERROR_PLUGIN_SOLICITUD", "ERROR_PLUGIN_PAGO_DUPLICADO" };
      
	private static final long serialVersionUID = 1L;

	private ErrorClass errorClass;
	
	private ErrorCodeSource source;
	private String externalCode;
    private String additionalInfo;
	
	public PaymentGwException(ErrorClass errorClass, ErrorCodeSource source, String message, String externalCode, Throwable t) {
		super(message, t);
		this.errorClass = errorClass;
		this.source = source;
		this.externalCode = externalCode;
        // A message that parses as a JSON object or array is treated as a bank-gateway application
        // error, replacing whatever class and source were passed in, including those the
        // RemoteException constructor derived. Example: the message [{"code":"v2100"}] parses only
        // as an array, so the source becomes GATEWAY_BANK, the class becomes APPLICATION and
        // additionalInfo becomes v2100.
        if(message != null){
            boolean isJsonObject = isJsonObject(message);
            boolean isJsonArray = isJsonArray(message);
            if(isJsonObject || isJsonArray){ //el mensaje es un objeto o array JSON y debe ser procesado
                this.source = ErrorCodeSource.GATEWAY_BANK;
                this.errorClass = ErrorClass.APPLICATION;
                if(isJsonArray){
                   this.additionalInfo =  getAdditionalInfo(message);
                }
            }
        }
	}
    /**
     * Returns the code field of the first array element. An empty array, a non-object element or a
     * missing code raises an exception that is swallowed, giving null.
     */
    private String getAdditionalInfo(String message) {
        String code = null;
        try{
            JSONArray jsonArray = new JSONArray(message);
            code =  jsonArray.getJSONObject(0).getString("code");
        }catch(Exception e){
        }
        return code;   
    }
    
    /**
     * Parses the whole message only to test it; the parsed result is discarded.
     */
    private static boolean isJsonArray(String message){
        try{
            new JSONArray( message);
        } catch (JSONException ex) {
            return false;
        }
        return true;       
    }
    
    private static boolean isJsonObject(String message){
        try{
            new JSONObject(message);
        } catch (JSONException ex) {
            return false;
        }
        return true;
    }

	/**
	 * Local application error with no code or cause; a JSON message still switches the source to
	 * GATEWAY_BANK.
	 */
	public PaymentGwException(String msg){
		this(ErrorClass.APPLICATION, ErrorCodeSource.LOCAL, msg, null, null);

	}
	
	/**
	 * Wraps any cause with unknown class and source, using the cause's message.
	 */
	public PaymentGwException(Throwable t){
		this(ErrorClass.UNKNOWN, ErrorCodeSource.UNKNOWN, t.getMessage(), null, t);
	}
	
	/**
	 * Runs the code lookup three times over the same fault, and each run prints to stdout. A
	 * non-AxisFault gives a null code, UNKNOWN class and source, and a null message.
	 */
	public PaymentGwException(RemoteException e){
		this(classFromErrorCode(getCodeFromRemoteException(e)), codeSourceFromErrorCode(getCodeFromRemoteException(e)), getMessageFromRemoteException(e, e.getMessage()), getCodeFromRemoteException(e), e);
	}
	
    /**
     * APPLICATION is checked first. Example: ERROR_PLUGIN_TIMEOUT_PAGO_REINTENTAR appears only in
     * unex and gives UNEXPEXTED, while null or an unlisted code gives UNKNOWN.
     */
    private static ErrorClass classFromErrorCode(String code) {
        if(code != null){
            if (Arrays.asList(app).contains(code))
                return ErrorClass.APPLICATION;
            else if (Arrays.asList(unex).contains(code))
                return ErrorClass.UNEXPEXTED;
        }
        return ErrorClass.UNKNOWN;
    }

    private static ErrorCodeSource codeSourceFromErrorCode(String code) {      
        if(code != null && Arrays.asList(paymentApiProviderCodes).contains(code))
            return ErrorCodeSource.PAYMENT_API_PROVIDER;
        else
            return ErrorCodeSource.UNKNOWN;
    }
	
	/**
	 * Scans the fault details in order, looking only at each element's first child. The first
	 * child named Codigo that has a child node decides the result: its text is translated through
	 * ErrorCode.ERRORES, so an unmapped value returns null without checking later details.
	 */
	private static String getCodeFromRemoteException(RemoteException e){
		if (!(e instanceof AxisFault)) {
			return null;
		}
		AxisFault fault = (AxisFault) e;
		Element[] faultDetails = fault.getFaultDetails();
		if (faultDetails != null) {
			for (int i = 0; i < faultDetails.length; i++) {
				Element element = faultDetails[i];
				if (element != null && element.getFirstChild() != null) {
					Node node = element.getFirstChild();
					String name = node.getNodeName();
					if (name != null && name.equals("Codigo")) {
						node = node.getFirstChild();
						if (node != null) {
							String value = node.getNodeValue();
							System.out.println("" + name + " = " + value);
							return (String) ErrorCode.ERRORES.get(value) ;
						}
					}
				}
			}
		}
		
		return null;
		
	}
	/**
	 * Retorno el mensaje informado por el proveedor (más amigable) en lugar de 
	 * el mensaje standard...
	 * 
	 * Si el código de error no tiene mensaje asociado devuelve el mensaje standard;
	 * si no se encuentra el código devuelve null.
	 */
	private static String getMessageFromRemoteException(RemoteException e, String defaultMessage) {
		// The order of returns matters. A non-AxisFault, or details with no Codigo, return null
		// rather than defaultMessage, so the exception message ends up null.
		Object obj=null;
		if (!(e instanceof AxisFault)) {
			return null;
		}
		AxisFault fault = (AxisFault) e;
		Element[] faultDetails = fault.getFaultDetails();
		if (faultDetails != null) {
			for (int i = 0; i < faultDetails.length; i++) {
				Element element = faultDetails[i];
				if (element != null && element.getFirstChild() != null) {
					Node node = element.getFirstChild();
					String name = node.getNodeName();
					if (name != null && name.equals("Codigo")) {
						node = node.getFirstChild();
						if (node != null) {
							String value = node.getNodeValue();
							System.out.println("" + name + " = " + value);
							obj =  ErrorCode.ERRORES_MSG.get(value);
							if(obj == null)
								return defaultMessage;
							return (String) obj;
						}
					}
				}
			}
		}
		
		return null;

	}

	
	public ErrorClass getErrorClass() {
		return errorClass;
	}

    public String getExternalCode() {
        return externalCode;
    }

	public ErrorCodeSource getSource() {
		return source;
	}
    
    public String getAdditionalInfo(){
        return additionalInfo;
    }
    
    
    /**
     * Prints the code of a sample gateway JSON error array, checking that the first element's code
     * can be read even though its keys and values are unquoted.
     */
    public static void main(String[] args) {
        JSONArray jsonArray = new JSONArray("[{severity:ERROR,code:v2100,technicalDescription:Invalid Transactional Key,alertDescription:Invalid Transactional Key,customerDescription:La clave transaccional introducida es  inválida.}]");
        System.out.println("asdfasfd: " + jsonArray.getJSONObject(0).getString("code"));
    }
     
}
