package py.com.fielco.pagoservicios.beans.forms.fields;

/**
 * One line of a summary: a label, its value and the value's data type.
 */
public class KeyValue {
	private String label;
	private String value;
	private String dataType;

	/**
	 * The dataType starts null and is set separately.
	 */
	public KeyValue(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
