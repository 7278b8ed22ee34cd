/*
 * A Field tagged "submit", with required and value left null and the given label.
 */
package py.com.fielco.pagoservicios.beans.forms.fields;

public class SubmitButtonField extends Field {

	public SubmitButtonField(String id, String label) {
		super(null, id, null, "submit");
		setLabel(label);
	}
}
