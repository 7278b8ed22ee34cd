/*
 * Holds one rendering directive as filled by InfoRendering: an object kind, a rendering kind, a
 * campo or formulario name, a text value, and an xml snapshot that setXml rebuilds. TipoObjeto and
 * TipoRendering are typesafe-enum classes. Each has a private constructor, fixed public constants
 * and a by-name lookup that returns null for unknown names.
 */
package py.com.fielco.pagoservicios.beans;

public class Rendering {

	
	
	private TipoObjeto objeto;
	private TipoRendering tipo;
	private String campo;
	private String formulario;
	private String value;
	/**
	 * The other setters never update this field; it changes only when setXml runs, so it reflects
	 * the fields at that moment.
	 */
	private String xml;
	
	
	public Rendering () {
		super();
	}


	public TipoObjeto getObjeto() {
		return objeto;
	}


	public void setObjeto(TipoObjeto objeto) {
		this.objeto = objeto;
	}


	public TipoRendering getTipo() {
		return tipo;
	}


	public void setTipo(TipoRendering tipo) {
		this.tipo = tipo;
	}


	public String getCampo() {
		return campo;
	}


	public void setCampo(String campo) {
		this.campo = campo;
	}


	public String getFormulario() {
		return formulario;
	}


	public void setFormulario(String formulario) {
		this.formulario = formulario;
	}


	public String getValue() {
		return value;
	}


	public void setValue(String value) {
		this.value = value;
	}


	public String getXml() {
		return xml;
	}


	/**
	 * Builds the element from the current fields, appending values as-is. objeto and tipo print
	 * through toString, and a null prints as "null". campo takes priority, so only one of campo or
	 * formulario is written. For example, CAMPO, CSS, campo "x" and value "v" give <rendering
	 * objeto="campo" tipo="CSS" campo="x" >v</rendering>.
	 */
	public void setXml() {
		StringBuffer xml = new StringBuffer("<rendering ");
		xml.append("objeto=\"").append(this.objeto).append("\" ");
		xml.append("tipo=\"").append(this.tipo).append("\" ");
		if(this.campo != null){
			xml.append("campo=\"").append(this.campo).append("\" ");
		}else{
			xml.append("formulario=\"").append(this.formulario).append("\" ");
		}
		xml.append(">");
		xml.append(value);
		xml.append("</rendering>");
		this.xml = xml.toString();
	}


	/**
	 * Two fixed instances, and the private constructor prevents others, so == comparison works on
	 * values returned by getTipoObjetoByName. toString supplies the name that setXml writes.
	 */
	public static class TipoObjeto {
		private static final String nombreCampo = "campo";
		private static final String nombreFormulario = "formulario";
		private final String name;


		private TipoObjeto(String name){
			this.name = name;
		}

		public String toString(){
			return name;
		}

		public static final TipoObjeto CAMPO = new TipoObjeto(nombreCampo);
		public static final TipoObjeto FORMULARIO = new TipoObjeto(nombreFormulario);

		/**
		 * Exact, case-sensitive match. Any other name returns null, so "Campo" gives null, and a
		 * null name throws NullPointerException.
		 */
		public static TipoObjeto getTipoObjetoByName(String name){
			TipoObjeto respuesta = null;
			if(name.equals(nombreCampo)){
				respuesta = CAMPO;
			}else if(name.equals(nombreFormulario)){
				respuesta = FORMULARIO;
			}
			return respuesta;
		}
	}

	/**
	 * Same pattern with five constants whose names are upper-case; toString returns that name for
	 * the tipo attribute.
	 */
	public static class TipoRendering {
		private static final String nombreCss = "CSS";
		private static final String nombreDGD = "DOBLE_GRUPO_DATOS";
		private static final String nombreFC = "FIELDS_CONFIG";
		private static final String nombreHH = "HEADER_HELP";
		private static final String nombreFH = "FOOTER_HELP";
		private final String name;


		private TipoRendering(String name){
			this.name = name;
		}

		public String toString(){
			return name;
		}

		public static final TipoRendering CSS = new TipoRendering(nombreCss);
		public static final TipoRendering DOBLE_GRUPO_DATOS = new TipoRendering(nombreDGD);
		public static final TipoRendering FIELDS_CONFIG = new TipoRendering(nombreFC);
		public static final TipoRendering HEADER_HELP = new TipoRendering(nombreHH);
		public static final TipoRendering FOOTER_HELP = new TipoRendering(nombreFH);

		/**
		 * Unrecognized names return null, for example "css" does not match "CSS", and a null name
		 * throws NullPointerException.
		 */
		public static TipoRendering getTipoRenderingByName(String name){
			TipoRendering respuesta = null;
			if(name.equals(nombreCss)){
				respuesta = CSS;
			}else if(name.equals(nombreDGD)){
				respuesta = DOBLE_GRUPO_DATOS;
			}else if(name.equals(nombreFC)){
				respuesta = FIELDS_CONFIG;
			}else if(name.equals(nombreHH)){
				respuesta = HEADER_HELP;
			}else if(name.equals(nombreFH)){
				respuesta = FOOTER_HELP;
			}
			return respuesta;
		}
	}

}
