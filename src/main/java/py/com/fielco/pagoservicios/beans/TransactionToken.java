/*
 * Extends Token with authorization counters, a transactional key status, operation type details
 * and an email counter, exposed through plain getters and setters without validation.
 */
package py.com.fielco.pagoservicios.beans;

public class TransactionToken extends Token {
	/**
	 * The Integer fields stay null until set, whereas maxEmailCounter is primitive and starts at
	 * 0.
	 */
	private Integer transactionalKeyStatus;
	private Integer requiredAuth;
	private Integer pendingAuth;
	/**
	 * Protected like Token.type, so subclasses may read and assign it directly.
	 */
	protected OperationTypeDetails operationTypeDetails;
	private int maxEmailCounter;
	
	public Integer getTransactionalKeyStatus() {
		return transactionalKeyStatus;
	}
	
	public void setTransactionalKeyStatus(Integer transactionalKeyStatus) {
		this.transactionalKeyStatus = transactionalKeyStatus;
	}
	
	public Integer getRequiredAuth() {
		return requiredAuth;
	}
	
	public void setRequiredAuth(Integer requiredAuth) {
		this.requiredAuth = requiredAuth;
	}
	
	public Integer getPendingAuth() {
		return pendingAuth;
	}
	
	public void setPendingAuth(Integer pendingAuth) {
		this.pendingAuth = pendingAuth;
	}
	
	public OperationTypeDetails getOperationTypeDetails() {
		return operationTypeDetails;
	}
	public void setOperationTypeDetails(OperationTypeDetails operationTypeDetails) {
		this.operationTypeDetails = operationTypeDetails;
	}

	public int getMaxEmailCounter() {
		return maxEmailCounter;
	}

	public void setMaxEmailCounter(int maxEmailCounter) {
		this.maxEmailCounter = maxEmailCounter;
	}
	
}
