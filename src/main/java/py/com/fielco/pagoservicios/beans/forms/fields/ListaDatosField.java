/*
 * A "listaDatos" form field that holds only a required flag, id and label.
 */
package py.com.fielco.pagoservicios.beans.forms.fields;

public class ListaDatosField extends Field {

	public ListaDatosField(Boolean required, String id, String label) {
		super(required, id, null, "listaDatos");	
		setLabel(label);
	}
}
