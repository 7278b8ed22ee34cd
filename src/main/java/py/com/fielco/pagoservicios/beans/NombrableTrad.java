package py.com.fielco.pagoservicios.beans;

import java.io.Serializable;

/**
 * Base of the serializable copies that carry a name and a description.
 */
public class NombrableTrad implements Serializable {
	private String nombre;
	private String descripcion;

	/**
	 * With no setters, the name and description are fixed once the object is built.
	 */
	public NombrableTrad(String nombre, String descripcion) {
		this.nombre = nombre;
		this.descripcion = descripcion;
	}

	public String getNombre() {
		return nombre;
	}

	public String getDescripcion() {
		return descripcion;
	}
}
