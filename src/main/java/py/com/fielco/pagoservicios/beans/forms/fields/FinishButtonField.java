/*
 * A Field tagged "finish", with no value and the given label.
 */
package py.com.fielco.pagoservicios.beans.forms.fields;

public class FinishButtonField extends Field {

	public FinishButtonField(Boolean required, String id, String label) {
		super(required, id, null, "finish");
		setLabel(label);
	}
}
