/*
 * Holds the state of one authorization token: its codes, its creation, expiry, processing and
 * registration times, its lifecycle status, its operation type, the owning user and the
 * restrictions to satisfy. Besides plain accessors, three kinds of read derive values.
 * getEncodedtokenCode joins the type's prefix to the code, SoftTokenRestriction checks the
 * restriction list, and the isX predicates compare the status.
 */
package py.com.fielco.pagoservicios.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import py.com.fielco.pagoservicios.beans.TokenRestriction.Restrictions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Unknown JSON properties are skipped during deserialization instead of causing an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Token {
    private Long id;

    /**
     * Seven of these values have an isX predicate below; Pending, UpdatePendingToken,
     * SoftTokenValidated and ServicePaymentConfirmed must be tested through getStatus.
     */
    public enum Status {
        Available,
        Cancelled,
        Expired,
        Processed,
        Reversed,
        Pending,
        Registered,
        UpdatePendingToken,
        SoftTokenValidated,
        ServicePaymentConfirmed,
        Confirmation
    }
 
    private String accessToken;
    private String tokenCode;
    private Date createTime;
    private Date expiredTime;
   
    private Date processedDate;
    private Status status;
	/**
	 * Protected so subclasses can use it directly; it must be set before getEncodedtokenCode is
	 * called, because that method dereferences it.
	 */
	protected TokenType type;
	private Integer userId;
    private Long operationDocumentNumber;
    private int SoftTokenSeed;
    private String SoftTokenSeedImage;
    private Long databagId; 
    private Date registration;
    
    public Date getRegistration() {
		return registration;
	}

	public void setRegistration(Date registrationDate) {
		this.registration = registrationDate;
	}
	
	/**
	 * Defaults to false; isForCompany and setForCompany expose it as a bean property named
	 * forCompany.
	 */
	private boolean isForCompany = false;
    private List<Restrictions> restrictions;

	/**
	 * @return the softTokenSeedImage
	 */
	public String getSoftTokenSeedImage() {
		return SoftTokenSeedImage;
	}

	/**
	 * @param softTokenSeedImage the softTokenSeedImage to set
	 */
	public void setSoftTokenSeedImage(String softTokenSeedImage) {
		SoftTokenSeedImage = softTokenSeedImage;
	}

    /**
     * Starting with an empty list lets addRestriction and SoftTokenRestriction work on a new
     * instance without calling setRestrictions first.
     */
    public Token() {
    	 this.restrictions = new ArrayList<>();
    }

	/**
	 * @return the SoftTokenSeed
	 */
	public int getSoftTokenSeed() {
		return SoftTokenSeed;
	}

	/**
	 * @param softTokenSeed the SoftTokenSeed to set
	 */
	public void setSoftTokenSeed(int softTokenSeed) {
		SoftTokenSeed = softTokenSeed;
	}
	
    /**
     * True when the list holds txSoftToken; for example, restrictions built from limit response
     * "21" are [txToken, txSoftToken], so this returns true.
     */
    public Boolean SoftTokenRestriction() {
        return this.restrictions.contains(Restrictions.txSoftToken);
    }

    public String getTokenCode() {
        return tokenCode;
    }

    public void setTokenCode(String tokenCode) {
        this.tokenCode = tokenCode;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

	public TokenType getType() {
		return type;
	}

	public void setType(TokenType type) {
		this.type = type;
	}
	
	/**
	 * Concatenates the type's prefix and the code, e.g. type TransferToThird with code "ABC123"
	 * gives "ttt_ABC123", which TokenType.fromTokenCode maps back to TransferToThird.
	 */
	public String getEncodedtokenCode() {
	    return this.type.getEncodePrefix() + this.getTokenCode();
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<Restrictions> getRestrictions() {
		return restrictions;
	}

	/**
	 * Keeps the given list itself rather than a copy, so later addRestriction calls also change
	 * the caller's list.
	 */
	public void setRestrictions(List<Restrictions> restrictions) {
		this.restrictions = restrictions;
	}
	
	public void addRestriction(Restrictions txToken) {
        this.restrictions.add(txToken);
    }

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Long getOperationDocumentNumber() {
		return operationDocumentNumber;
	}

	public void setOperationDocumentNumber(Long operationDocumentNumber) {
		this.operationDocumentNumber = operationDocumentNumber;
	}

	public Date getProcessedDate() {
		return processedDate;
	}

	public void setProcessedDate(Date processedDate) {
		this.processedDate = processedDate;
	}

	public Long getDatabagId() {
		return databagId;
	}

	public void setDatabagId(Long databagId) {
		this.databagId = databagId;
	}

	/**
	 * Each predicate compares enum identity, so all of them return false while status is null.
	 */
	public Boolean isAvailable() {
		return this.status == Status.Available;
	}

	public Boolean isCancelled() {
		return this.status == Status.Cancelled;
	}

	public Boolean isProcessed() {
		return this.status == Status.Processed;
	}
	
	public Boolean isConfirmed() {
		return this.status == Status.Confirmation;
	}
	
	public Boolean isReversed() {
		return this.status == Status.Reversed;
	}

	public Boolean isRegistered() {
		return this.status == Status.Registered;
	}

	public Boolean isExpired() {
		return this.status == Status.Expired;
	}

	public boolean isForCompany() {
		return isForCompany;
	}

	public void setForCompany(boolean forCompany) {
		isForCompany = forCompany;
	}

}
