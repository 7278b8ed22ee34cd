/*
 * Copies a MensajeDTO's mensajeDatos and the String value of its tipo into a Serializable form; a
 * null tipo throws NullPointerException in the constructor.
 */
package py.com.fielco.pagoservicios.beans;

import java.io.Serializable;

import py.com.fielco.pagoservicios.ws.beans.MensajeDTO;

public class MensajeDTOTrad implements Serializable {
	
	private String mensajeDatos;	
	private String tipo;
	
	public MensajeDTOTrad(MensajeDTO mensaje){
		this.mensajeDatos = mensaje.getMensajeDatos();
		this.tipo = mensaje.getTipo().getValue();
	}
	
}
