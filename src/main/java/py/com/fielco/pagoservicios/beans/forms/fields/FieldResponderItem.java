package py.com.fielco.pagoservicios.beans.forms.fields;

import py.com.fielco.pagoservicios.beans.forms.Form;

/**
 * Pairs a field ID with the Form it belongs to. Neither value is checked or copied, so both may be
 * null and the Form is shared by reference.
 */
public class FieldResponderItem {

	private String fieldID;
	private Form form;
	
	public FieldResponderItem(String fieldID, Form form) {
		this.fieldID = fieldID;
		this.form = form;
	}

	/**
	 * @return the fieldID
	 */
	public String getFieldID() {
		return fieldID;
	}

	/**
	 * @param fieldID the fieldID to set
	 */
	public void setFieldID(String fieldID) {
		this.fieldID = fieldID;
	}

	/**
	 * @return the form
	 */
	public Form getForm() {
		return form;
	}

	/**
	 * @param form the form to set
	 */
	public void setForm(Form form) {
		this.form = form;
	}
	
	
}
