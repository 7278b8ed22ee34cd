/*
 * Describes a text-input form field. The constructors fix its type to "inputText" and pass the
 * placeholder and label through inherited setters. The secret flag and encryption algorithm name
 * stay null until they are set.
 */
package py.com.fielco.pagoservicios.beans.forms.fields;

public class InputTextField extends Field {

	private Boolean secret;	
	private String encriptionAlgorithm;	

	public InputTextField() {
		this(null, null, null, null);
	}
	
	public InputTextField(Boolean required, String id, String placeholder, String label) {
		super(required, id, null, "inputText");
		setPlaceholder(placeholder);
		setLabel(label);
	}

	public Boolean isSecret() {
		return secret;
	}

	public InputTextField setSecret(boolean secret) {
		return setSecret(new Boolean(secret));
	}
	
	public InputTextField setSecret(Boolean secret) {
		this.secret = secret;
		return this;
	}

	public String getEncriptionAlgorithm() {
		return encriptionAlgorithm;
	}

	public void setEncriptionAlgorithm(String encriptionAlgorithm) {
		this.encriptionAlgorithm = encriptionAlgorithm;
	}
	
	
}
