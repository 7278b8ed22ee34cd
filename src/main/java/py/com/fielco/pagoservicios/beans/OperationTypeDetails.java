/*
 * Mutable bean describing an operation type: name and concept, transaction type and operation
 * code, and receipt settings made of a name prefix, an on/off flag and a download URI. It has no
 * logic, and every field starts null.
 */
package py.com.fielco.pagoservicios.beans;

public class OperationTypeDetails {
	private String name;
	private String concept;
	private String transactionType;
	private String operationCode;
	private String receiptNamePrefix;
	/**
	 * Boxed Boolean with three states. Unboxing an unset value in a condition throws
	 * NullPointerException, so compare it with Boolean.TRUE when it may be null.
	 */
	private Boolean receiptGenerationActive;
	/**
	 * Plain String; nothing here checks that it is a well-formed URI.
	 */
	private String receiptDownloadURI;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getConcept() {
		return concept;
	}

	public void setConcept(String concept) {
		this.concept = concept;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getOperationCode() {
		return operationCode;
	}

	public void setOperationCode(String operationCode) {
		this.operationCode = operationCode;
	}

	public String getReceiptNamePrefix() {
		return receiptNamePrefix;
	}

	public void setReceiptNamePrefix(String receiptNamePrefix) {
		this.receiptNamePrefix = receiptNamePrefix;
	}

	public Boolean getReceiptGenerationActive() {
		return receiptGenerationActive;
	}

	public void setReceiptGenerationActive(Boolean receiptGenerationActive) {
		this.receiptGenerationActive = receiptGenerationActive;
	}

	public String getReceiptDownloadURI() {
		return receiptDownloadURI;
	}

	public void setReceiptDownloadURI(String receiptDownloadURI) {
		this.receiptDownloadURI = receiptDownloadURI;
	}
}
