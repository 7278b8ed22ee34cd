/*
 * The base "select" field, holding an untyped options list stored exactly as given. Subclasses use
 * the protected list directly and replace the type after this constructor has run.
 */
package py.com.fielco.pagoservicios.beans.forms.fields;

import java.util.List;

public class SelectField extends Field {
	protected List options;
	
	public SelectField() {
		this(null, null, null);
	}
	public SelectField(Boolean required, String id, List options) {
		this(required, id, options, null);
	}
	
	public SelectField(Boolean required, String id, List options, String label) {
		super(required, id, null, "select");
		setOptions(options);
		setLabel(label);
	}
	
	public List getOptions() {
		return options;
	}
	public void setOptions(List options) {
		this.options = options;
	}
}
