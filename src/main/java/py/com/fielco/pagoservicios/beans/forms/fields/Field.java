/*
 * Holds a field's type tag, value, display data and validation limits. The constructors fix
 * required, id, value and type, and every other property stays null until a setter fills it.
 * setOrder and setHidden return the field itself so calls can be chained. The numeric limit
 * setters turn text into an Integer or a BigDecimal as they store it.
 */
package py.com.fielco.pagoservicios.beans.forms.fields;

import java.math.BigDecimal;

import py.com.fielco.pagoservicios.beans.CampoErrorTrad;

/**
 * A field of a Form: its type tag, its value and presentation, and the validations of the gateway's
 * campo it comes from. The numeric validation setters parse their text and throw
 * NumberFormatException on a bad one.
 */
public class Field {
	/**
	 * This is protected so subclasses can set it; FinishButtonField and SubmitButtonField pass
	 * their tag through the constructor.
	 */
	protected String type;
	protected String order;
	private Boolean required;
	private String id;
	private String label;
	private String value;
	private String placeholder;
	private String urlImagen;
	private String dataType;
	private CampoErrorTrad error;
	private String debugInfo;
	private FieldResponder fieldResponder;
	private Boolean hidden;
	private String regex;
	private Integer minLength;
	private Integer maxLength;
	private Integer ordenValidacion;
	private Integer precision;
	private Integer size;
	private BigDecimal minValue;
	private BigDecimal maxValue;
	private String etiqueta;

	/**
	 * required is a Boolean, so null leaves it unset, as SubmitButtonField does.
	 */
	public Field(Boolean required, String id, String value, String type) {
		this.required = required;
		this.id = id;
		this.value = value;
		this.type = type;
	}

	/**
	 * Without a type the field is tagged "hidden". This tag is separate from the hidden property,
	 * which stays null.
	 */
	public Field(Boolean required, String id, String value) {
		this(required, id, value, "hidden");
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOrder() {
		return order;
	}

	/**
	 * Returns this, so new Field(true, "x", null).setOrder("1").setHidden(false) builds a field in
	 * one expression.
	 */
	public Field setOrder(String order) {
		this.order = order;
		return this;
	}

	public Boolean getHidden() {
		return hidden;
	}

	public Field setHidden(Boolean hidden) {
		this.hidden = hidden;
		return this;
	}

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getPlaceholder() {
		return placeholder;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public String getUrlImagen() {
		return urlImagen;
	}

	public void setUrlImagen(String urlImagen) {
		this.urlImagen = urlImagen;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public CampoErrorTrad getError() {
		return error;
	}

	public void setError(CampoErrorTrad error) {
		this.error = error;
	}

	public String getDebugInfo() {
		return debugInfo;
	}

	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	public FieldResponder getFieldResponder() {
		return fieldResponder;
	}

	public void setFieldResponder(FieldResponder fieldResponder) {
		this.fieldResponder = fieldResponder;
	}

	public String getRegex() {
		return regex;
	}

	public void setRegex(String regex) {
		this.regex = regex;
	}

	public Integer getMinLength() {
		return minLength;
	}

	/**
	 * Integer.valueOf takes an optional sign and decimal digits. "08" stores 8, but null, " 8"
	 * with its space, and "2147483648", past Integer's range, all throw NumberFormatException.
	 */
	public void setMinLength(String minLength) {
		this.minLength = Integer.valueOf(minLength);
	}

	public Integer getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(String maxLength) {
		this.maxLength = Integer.valueOf(maxLength);
	}

	public Integer getOrdenValidacion() {
		return ordenValidacion;
	}

	public void setOrdenValidacion(String ordenValidacion) {
		this.ordenValidacion = Integer.valueOf(ordenValidacion);
	}

	public Integer getPrecision() {
		return precision;
	}

	public void setPrecision(String precision) {
		this.precision = Integer.valueOf(precision);
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = Integer.valueOf(size);
	}

	public BigDecimal getMinValue() {
		return minValue;
	}

	/**
	 * The BigDecimal keeps the scale of the text. "1.50" stores 1.50 with scale 2, which compareTo
	 * finds equal to 1.5 but equals does not. "1e3" is accepted as 1000. Null throws
	 * NullPointerException rather than NumberFormatException.
	 */
	public void setMinValue(String minValue) {
		this.minValue = new BigDecimal(minValue);
	}

	public BigDecimal getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = new BigDecimal(maxValue);
	}

	public String getEtiqueta() {
		return etiqueta;
	}

	public void setEtiqueta(String etiqueta) {
		this.etiqueta = etiqueta;
	}
}
