/*
 * TransactionToken subtype that fixes its type to TokenType.ServicesPayment in the constructor and
 * adds debit account, IP and session fields as plain Strings.
 */
package py.com.fielco.pagoservicios.beans;

public class ServicesPaymentToken extends TransactionToken {
	
	
	private String debitAccountNumber;
	private String debitAccountType;
	private String ipNumber;
	private String sesionId;

	public ServicesPaymentToken() {
		super();
		// Runs after super(), so this value replaces whatever the parent constructor assigned to
		// the inherited type field.
		this.type = TokenType.ServicesPayment;
	}

	public String getDebitAccountNumber() {
		return debitAccountNumber;
	}
	
	public String getSesionId() {
		return sesionId;
	}
	
	public void setSesionId(String sesionId) {
		this.sesionId = sesionId;
	}
	
	public void setDebitAccountNumber(String debitAccountNumber) {
		this.debitAccountNumber = debitAccountNumber;
	}

	public String getDebitAccountType() {
		return debitAccountType;
	}

	public void setDebitAccountType(String debitAccountType) {
		this.debitAccountType = debitAccountType;
	}

	public String getIpNumber() {
		return ipNumber;
	}

	public void setIpNumber(String ipNumber) {
		this.ipNumber = ipNumber;
	}
	
	
}
