/*
 * Holds the code and message of a gateway field error in a Serializable form; it reads them once
 * from a CampoError at construction, and the setters can change them afterwards.
 */
package py.com.fielco.pagoservicios.beans;

import java.io.Serializable;

import py.com.fielco.pagoservicios.ws.beans.CampoError;

/**
 * Serializable copy of a CampoError.
 */
public class CampoErrorTrad implements Serializable {
	private String codigo;
	private String mensajeError;

	/**
	 * The error must not be null, because the constructor reads it directly.
	 */
	public CampoErrorTrad(CampoError error) {
		this.codigo = error.getCodigo();
		this.mensajeError = error.getMensajeError();
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getMensajeError() {
		return mensajeError;
	}

	public void setMensajeError(String mensajeError) {
		this.mensajeError = mensajeError;
	}
}
