package py.com.fielco.pagoservicios.beans;

import java.io.Serializable;

import py.com.fielco.pagoservicios.ws.beans.CampoDTO;
import py.com.fielco.pagoservicios.ws.beans.TipoCampo;
import py.com.fielco.pagoservicios.ws.beans.TipoDato;

/**
 * Copies a web-service CampoDTO into a Serializable form. It passes nombre and descripcion up to
 * NombrableTrad and converts the nested error and grupoDatos into their own Trad types.
 */
public class CampoDTOTrad extends NombrableTrad implements Serializable {
	private String ayuda;
	private Boolean debitable;
	private Boolean editable;
	private CampoErrorTrad error;
	private String formato;
	private GrupoDatosDTOTrad grupoDatos;
	private MensajeDTOTrad mensaje;
	private Boolean oculto;
	private Boolean referenciaPago;
	private Boolean requerido;
	private TipoCampo tipoCampo;
	private TipoDato tipoDato;
	private String[] validaciones;
	private String valor;
	
	/**
	 * A null campo throws NullPointerException on the first getter call, inside the super
	 * arguments.
	 */
	public CampoDTOTrad (CampoDTO campo){
		super(campo.getNombre(), campo.getDescripcion());
		this.ayuda = campo.getAyuda();
		// The Boolean passes through unchanged, so a null from the source stays null here.
		this.setDebitable(campo.getDebitable());
		this.editable = campo.getEditable();
		// Nested objects are wrapped only when present; a null error or grupoDatos stays null
		// instead of being converted.
		this.error = campo.getError()!=null? new CampoErrorTrad(campo.getError()):null;
		this.formato = campo.getFormato();
		this.grupoDatos = campo.getGrupoDatos()!=null? new GrupoDatosDTOTrad(campo.getGrupoDatos()):null;
		this.setRequerido(campo.getRequerido());
	}

	public Boolean getDebitable() {
		return debitable;
	}

	public void setDebitable(Boolean debitable) {
		this.debitable = debitable;
	}

	public Boolean getRequerido() {
		return requerido;
	}

	public void setRequerido(Boolean requerido) {
		this.requerido = requerido;
	}
}
