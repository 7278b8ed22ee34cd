/*
 * Mutable bean with a token code, a numeric key status and soft-token seed and image fields. The
 * numeric fields are boxed Integers, so each one is null until it is set.
 */
package py.com.fielco.pagoservicios.beans;

public class BaseTransactionToken {
	
	
	private String tokenCode;

	/**
	 * Boxed so that an unset status reads as null, which no numeric code can be confused with.
	 */
	private Integer transactionalKeyStatus;
	
	private Integer softTokenSeed;
	
	/**
	 * Stored as a plain String; no encoding is applied or checked here.
	 */
	private String softTokenImage;

	public String getTokenCode() {
		return tokenCode;
	}

	public void setTokenCode(String tokenCode) {
		this.tokenCode = tokenCode;
	}

	public Integer getTransactionalKeyStatus() {
		return transactionalKeyStatus;
	}

	public void setTransactionalKeyStatus(Integer transactionalKeyStatus) {
		this.transactionalKeyStatus = transactionalKeyStatus;
	}

	public Integer getSoftTokenSeed() {
		return softTokenSeed;
	}

	public void setSoftTokenSeed(Integer softTokenSeed) {
		this.softTokenSeed = softTokenSeed;
	}

	public String getSoftTokenImage() {
		return softTokenImage;
	}

	public void setSoftTokenImage(String softTokenImage) {
		this.softTokenImage = softTokenImage;
	}
}
