package py.com.fielco.pagoservicios.beans.forms.fields;

import java.util.Map;

/**
 * Maps each value of a field to the FieldResponderItem (the form) that answers it.
 */
public class FieldResponder {
	/**
	 * This is a raw Map that stays null until setItems is called.
	 */
	private Map items;

	public Map getItems() {
		return items;
	}

	public void setItems(Map items) {
		this.items = items;
	}
}
