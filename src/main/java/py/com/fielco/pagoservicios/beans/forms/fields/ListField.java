/*
 * A select-style field whose type is overwritten to "list" after the SelectField constructor has
 * set "select". It adds a title and a grupoValor flag, and an options array is wrapped with
 * Arrays.asList.
 */
package py.com.fielco.pagoservicios.beans.forms.fields;

import java.util.Arrays;
import java.util.List;

public class ListField extends SelectField {
	private String title;
	private Boolean grupoValor;
	
	public ListField() {
		// The (List) cast picks the List overload; a bare null would be ambiguous between the
		// array and List constructors.
		this(null, null, null, (List)null);
	}
	public ListField(Boolean required, String id, String title, ListOption[] options) {
		this(required, id, title, Arrays.asList(options));
	}
	public ListField(Boolean required, String id, String title, List options) {
		super(required, id, options);
		this.type = "list";
		setTitle(title);
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Boolean getGrupoValor() {
		return grupoValor;
	}
	public void setGrupoValor(Boolean grupoValor) {
		this.grupoValor = grupoValor;
	}
	
	
}
