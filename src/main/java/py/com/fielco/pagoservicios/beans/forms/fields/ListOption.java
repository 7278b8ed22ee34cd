/*
 * Represents one "listOption" entry in a list, either a labelled item or a service entry with a
 * name and description, optionally with an image URL and nested child options. The
 * ServicioDTO-array constructors turn each DTO into a child ListOption through the service-style
 * constructor, using the code as id, and store the children as subServicios. subItems is a
 * separate untyped list that only its setter fills.
 */
package py.com.fielco.pagoservicios.beans.forms.fields;

import java.util.ArrayList;
import java.util.List;

import py.com.fielco.pagoservicios.ws.beans.ServicioDTO;

public class ListOption extends Field {
	private List subItems;
	private List<ListOption> subServicios;
	private String nombreServicio;
	private String descripcionServicio;
	
	public ListOption() {
		this(null, null, null);
	}
	public ListOption(Boolean required, String id, String label) {
		super(required, id, null, "listOption");
		setLabel(label);
	}
	
	public ListOption(Boolean required, String id, String label, String urlImagen) {
		super(required, id, null, "listOption");
		setLabel(label);
		setUrlImagen(urlImagen);
	}
	
	/**
	 * Service-style entry: it sets nombreServicio and descripcionServicio but no label, and each
	 * child built from a ServicioDTO uses this form.
	 */
	public ListOption(Boolean required, String id, String nombre, String descripcion, String urlImagen) {
		super(required, id, null, "listOption");	
		setNombreServicio(nombre);
		setDescripcionServicio(descripcion);
		setUrlImagen(urlImagen);
	}
	public ListOption(Boolean required, String id, String label, ServicioDTO[] subServicios) {
		this(required, id, label, null, subServicios);
	}
	public ListOption(Boolean required, String id, String label, String urlImagen, ServicioDTO[] subServicios) {
		super(required, id, null, "listOption");
		setLabel(label);
		setUrlImagen(urlImagen);		
		
		// SUB SERVICIOS
		if (subServicios != null) {
			List<ListOption> subServiciosOptions = new ArrayList<ListOption>();
			ServicioDTO servicioDTO;
			for (int j= 0; j < subServicios.length; j++) {
				servicioDTO = subServicios[j];
				ListOption op = new ListOption(null, servicioDTO.getCodigo(), servicioDTO.getNombre(),
						servicioDTO.getDescripcion(),  servicioDTO.getUrlImagen());
				// The child's order key is the service name; for example, a DTO named "Agua" gets
				// order "Agua".
				op.setOrder(servicioDTO.getNombre());
				subServiciosOptions.add(op);
			}
			this.setSubServicios(subServiciosOptions);		 
		}
	}
	/**
	 * The array comes before nombre and descripcion, which keeps this signature distinct from the
	 * five-argument overloads that end in String or ServicioDTO[].
	 */
	public ListOption(Boolean required, String id, ServicioDTO[] subServicios, String nombre, String descripcion) {
		this(required, id, nombre, descripcion, null, subServicios);
	}
	
	public ListOption(Boolean required, String id, String nombre, String descripcion, String urlImagen, ServicioDTO[] subServicios) {
		super(required, id, null, "listOption");
		
		// items de tipo servicios
		setNombreServicio(nombre);
		setDescripcionServicio(descripcion);
		setUrlImagen(urlImagen);		

		// When the array is null, this list is never stored and subServicios stays null, the same
		// result as the label-based constructor gives.
		List<ListOption> subServiciosOptions = new ArrayList<ListOption>();
		if (subServicios != null) {
			ServicioDTO servicioDTO;
			for (int j= 0; j < subServicios.length; j++) {
				servicioDTO = subServicios[j];
				ListOption op = new ListOption(null, servicioDTO.getCodigo(), servicioDTO.getNombre(),
						servicioDTO.getDescripcion(),  servicioDTO.getUrlImagen());
				op.setOrder(servicioDTO.getNombre());
				subServiciosOptions.add(op);
			}
			this.setSubServicios(subServiciosOptions);		 
		}
	}
	
	public List getSubItems() {
		return subItems;
	}
	public void setSubItems(List subItems) {
		this.subItems = subItems;
	}

	public List<ListOption> getSubServicios() {
		return subServicios;
	}
	public void setSubServicios(List<ListOption> subServicios) {
		this.subServicios = subServicios;
	}
	public String getNombreServicio() {
		return nombreServicio;
	}
	public void setNombreServicio(String nombreServicio) {
		this.nombreServicio = nombreServicio;
	}
	public String getDescripcionServicio() {
		return descripcionServicio;
	}
	public void setDescripcionServicio(String descripcionServicio) {
		this.descripcionServicio = descripcionServicio;
	}
	
	
}
