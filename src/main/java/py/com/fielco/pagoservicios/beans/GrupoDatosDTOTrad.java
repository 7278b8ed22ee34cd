/*
 * Carries the four arrays of a GrupoDatosDTO in a Serializable class. The constructor reads them
 * once through the source's getters, and each getter and setter here hands out or stores the array
 * object itself.
 */
package py.com.fielco.pagoservicios.beans;

import java.io.Serializable;

import py.com.fielco.pagoservicios.ws.beans.GrupoDatosDTO;

/**
 * Serializable copy of a GrupoDatosDTO: the column headers and types, the row values and the data.
 */
public class GrupoDatosDTOTrad implements Serializable {
	private String[] encabezados;
	private String[] valores;
	private String[] tiposColumnas;
	private String[][] datos;

	/**
	 * The group must not be null. Any array it returns as null stays null here.
	 */
	public GrupoDatosDTOTrad(GrupoDatosDTO grupo) {
		this.encabezados = grupo.getEncabezados();
		this.valores = grupo.getValores();
		this.tiposColumnas = grupo.getTiposColumnas();
		this.datos = grupo.getDatos();
	}

	public String[] getEncabezados() {
		return encabezados;
	}

	public void setEncabezados(String[] encabezados) {
		this.encabezados = encabezados;
	}

	public String[] getValores() {
		return valores;
	}

	public void setValores(String[] valores) {
		this.valores = valores;
	}

	public String[] getTiposColumnas() {
		return tiposColumnas;
	}

	public void setTiposColumnas(String[] tiposColumnas) {
		this.tiposColumnas = tiposColumnas;
	}

	public String[][] getDatos() {
		return datos;
	}

	public void setDatos(String[][] datos) {
		this.datos = datos;
	}
}
