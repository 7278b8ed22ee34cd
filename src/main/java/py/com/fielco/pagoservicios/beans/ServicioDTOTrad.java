/*
 * Copies a web-service ServicioDTO into a Serializable form: nombre and descripcion go to
 * NombrableTrad, while codigo and urlImagen are kept here. A null servicio throws
 * NullPointerException while the super arguments are evaluated.
 */
package py.com.fielco.pagoservicios.beans;

import java.io.Serializable;

import py.com.fielco.pagoservicios.ws.beans.ServicioDTO;

public class ServicioDTOTrad extends NombrableTrad implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized forms compatible as long as the fields do not
	 * change incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	private String codigo;
	private String urlImagen;
	
	
	public ServicioDTOTrad(ServicioDTO servicio){
		super(servicio.getNombre(), servicio.getDescripcion());
		this.codigo = servicio.getCodigo();
		this.urlImagen = servicio.getUrlImagen();
	}
	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public String getUrlImagen() {
		return urlImagen;
	}
	public void setUrlImagen(String urlImagen) {
		this.urlImagen = urlImagen;
	}
	
}
