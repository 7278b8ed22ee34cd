/*
 * A select field retyped to "selectDetalles" after construction. The copy constructor takes
 * required, id, label and the same options list reference from an existing SelectField.
 */
package py.com.fielco.pagoservicios.beans.forms.fields;

import java.util.List;

public class SelectDetallesField extends SelectField {
	
	public SelectDetallesField() {
		this(null, null, null);
	}

	public SelectDetallesField(Boolean required, String id, List options) {
		this(required, id, options, null);
	}

	public SelectDetallesField(Boolean required, String id, List options, String label) {
		super(required, id, options, label);
		setType("selectDetalles");
	}
	
	public SelectDetallesField(SelectField field) {
		this(field.getRequired(), field.getId(), field.getOptions(), field.getLabel());
	}
}
