/*
 * Holds a form's id, titles and field list. The list is raw, so nothing here limits the type of
 * its elements.
 */
package py.com.fielco.pagoservicios.beans.forms;

import java.util.ArrayList;
import java.util.List;

/**
 * A form that the channel shows: an id, titles and its fields in order.
 */
public class Form {
	private String id;
	private String title;
	/**
	 * Neither constructor sets this; only setHeaderTitle fills it.
	 */
	private String headerTitle;
	private List fields;

	/**
	 * This gives an empty list rather than null, so getFields can be iterated on a Form built this
	 * way, while id and title stay null.
	 */
	public Form() {
		this(null, null, new ArrayList());
	}

	public Form(String id, String title, List fields) {
		this.id = id;
		this.title = title;
		this.fields = fields;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHeaderTitle() {
		return headerTitle;
	}

	public void setHeaderTitle(String headerTitle) {
		this.headerTitle = headerTitle;
	}

	public List getFields() {
		return fields;
	}

	public void setFields(List fields) {
		this.fields = fields;
	}
}
