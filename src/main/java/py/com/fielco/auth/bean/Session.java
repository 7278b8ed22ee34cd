package py.com.fielco.auth.bean;

/**
 * The user's session in the bank's channel.
 */
public class Session {
	/**
	 * Set by the host. The example stores the client code here.
	 */
	private String accessToken;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
