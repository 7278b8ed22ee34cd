/*
 * An "option" field: required always reaches Field as null, and setOrder returns this for
 * chaining.
 */
package py.com.fielco.pagoservicios.beans.forms.fields;

public class Option extends Field {

	public Option() {
		this(null, null, null);
	}
	
	public Option(Boolean required, String id, String label) {
		super(null, id, null, "option");
		setLabel(label);
	}
	
	@Override
	public Field setOrder(String order) {
		this.order = order;
		return this;
	}
	
}
