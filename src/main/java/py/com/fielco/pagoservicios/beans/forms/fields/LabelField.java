/*
 * A "label" form field whose constructor stores the given value and label through inherited
 * setters.
 */
package py.com.fielco.pagoservicios.beans.forms.fields;

public class LabelField extends Field {

	public LabelField() {
		this(null, null, null, null);
	}
	
	public LabelField(Boolean required, String id, String value, String label) {
		super(required, id, null, "label");
		setValue(value);
		setLabel(label);
	}
}
