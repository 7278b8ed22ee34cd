/*
 * A "summary" form field presenting a title, a subtitle and an untyped keyValues list. Required
 * and id reach Field as null, and finalSummary stays null unless it is set.
 */
package py.com.fielco.pagoservicios.beans.forms.fields;

import java.util.List;

public class SummaryField extends Field {

	private String title;
	private String subtitle;
	private List keyValues;
	/**
	 * It is a Boolean rather than a boolean, so an unset flag reads as null instead of false.
	 */
	private Boolean finalSummary;
	
	public SummaryField() {
		this(null, null, null);
	}
	
	public SummaryField(String title, String subtitle, List keyValues) {
		super(null, null, null, "summary");
		setTitle(title);
		setSubtitle(subtitle);
		setKeyValues(keyValues);
	}

	public Boolean getFinalSummary() {
		return finalSummary;
	}

	public void setFinalSummary(Boolean finalSummary) {
		this.finalSummary = finalSummary;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public List getKeyValues() {
		return keyValues;
	}

	public void setKeyValues(List keyValues) {
		this.keyValues = keyValues;
	}
	
	
}
