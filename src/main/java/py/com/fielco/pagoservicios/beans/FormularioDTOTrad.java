/*
 * Converts a web-service FormularioDTO into a Serializable copy. Each CampoDTO becomes a
 * CampoDTOTrad, and error, mensaje and servicio become their Trad counterparts. Enum-typed and
 * String values are copied by reference. After construction every field can be replaced through
 * its setter.
 */
package py.com.fielco.pagoservicios.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import py.com.fielco.pagoservicios.ws.beans.FormularioDTO;
import py.com.fielco.pagoservicios.ws.beans.TipoDatoFormulario;
import py.com.fielco.pagoservicios.ws.beans.TipoFormulario;

public class FormularioDTOTrad implements Serializable{
	/**
	 * Raw List of CampoDTOTrad with one entry per source array slot, in the same order and
	 * including nulls. For example, a campos array of [a, null, b] gives a three-element list with
	 * null in the middle.
	 */
	private List campos = new ArrayList();
	private CampoErrorTrad error;
	private String infoRendering;
	private MensajeDTOTrad mensaje;
	private ServicioDTOTrad servicio;
	private TipoDatoFormulario tipoDatoFormulario;
	private TipoFormulario tipoFormulario;
	private String UUID;
	
	public FormularioDTOTrad(FormularioDTO formulario){
		// getCampos is called again on each pass, both for the length and for the element. A null
		// array throws NullPointerException, and an empty array leaves campos empty.
		for(int i=0;i<formulario.getCampos().length;i++){
			CampoDTOTrad campo = (formulario.getCampos()[i] != null) ? new CampoDTOTrad(formulario.getCampos()[i]):null;
			campos.add(campo);
		}
		// The form-level error uses the same CampoErrorTrad conversion that CampoDTOTrad applies
		// to field errors.
		this.error = formulario.getError()!= null ? new CampoErrorTrad(formulario.getError()) : null;
		this.infoRendering = formulario.getInfoRendering();
		// mensaje and servicio are wrapped only when present. MensajeDTOTrad reads
		// getTipo().getValue(), so a mensaje with a null tipo throws here.
		this.mensaje = formulario.getMensaje()!=null ? new MensajeDTOTrad(formulario.getMensaje()) : null;
		this.servicio = formulario.getServicio()!=null ? new ServicioDTOTrad(formulario.getServicio()):null;
		this.tipoDatoFormulario = formulario.getTipoDatoFormulario();
		this.tipoFormulario = formulario.getTipoFormulario();
		this.UUID = formulario.getUUID();
	}

	public List getCampos() {
		return campos;
	}

	/**
	 * Replaces the list by reference, so the list built by the constructor is dropped and later
	 * changes to the passed list show through getCampos.
	 */
	public void setCampos(List campos) {
		this.campos = campos;
	}

	public CampoErrorTrad getError() {
		return error;
	}

	public void setError(CampoErrorTrad error) {
		this.error = error;
	}

	public String getInfoRendering() {
		return infoRendering;
	}

	public void setInfoRendering(String infoRendering) {
		this.infoRendering = infoRendering;
	}

	public MensajeDTOTrad getMensaje() {
		return mensaje;
	}

	public void setMensaje(MensajeDTOTrad mensaje) {
		this.mensaje = mensaje;
	}

	public ServicioDTOTrad getServicio() {
		return servicio;
	}

	public void setServicio(ServicioDTOTrad servicio) {
		this.servicio = servicio;
	}

	public TipoDatoFormulario getTipoDatoFormulario() {
		return tipoDatoFormulario;
	}

	public void setTipoDatoFormulario(TipoDatoFormulario tipoDatoFormulario) {
		this.tipoDatoFormulario = tipoDatoFormulario;
	}

	public TipoFormulario getTipoFormulario() {
		return tipoFormulario;
	}

	public void setTipoFormulario(TipoFormulario tipoFormulario) {
		this.tipoFormulario = tipoFormulario;
	}

	public String getUUID() {
		return UUID;
	}

	/**
	 * Assigns the UUID field; the parameter name differs only in case, so no this qualifier is
	 * needed.
	 */
	public void setUUID(String uUID) {
		UUID = uUID;
	}	
	
	
}
