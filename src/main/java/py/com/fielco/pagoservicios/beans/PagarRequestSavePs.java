/*
 * Bean that groups an operacion, cuenta and usuario with a PagarRequestPs. It has only a
 * no-argument constructor, so every field starts null and is filled through setters.
 */
package py.com.fielco.pagoservicios.beans;

public class PagarRequestSavePs {
	private String operacion;
	private String cuenta;
	private String usuario;
	private PagarRequestPs pagarRequestPs;

	public PagarRequestSavePs(){
		// Default empty constructor
	}

	public String getOperacion() {
		return operacion;
	}

	public void setOperacion(String operacion) {
		this.operacion = operacion;
	}

	public String getCuenta() {
		return cuenta;
	}

	public void setCuenta(String cuenta) {
		this.cuenta = cuenta;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public PagarRequestPs getPagarRequestPs() {
		return pagarRequestPs;
	}

	public void setPagarRequestPs(PagarRequestPs pagarRequestPs) {
		this.pagarRequestPs = pagarRequestPs;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes and pagarRequestPs is appended through its
		// own toString. For example, operacion "X" prints as operacion='X', and an unset cuenta
		// prints as cuenta='null'.
		return "PagarRequestSavePs{" +
				"operacion='" + operacion + '\'' +
				", cuenta='" + cuenta + '\'' +
				", usuario='" + usuario + '\'' +
				", pagarRequestPs=" + pagarRequestPs +
				'}';
	}
}
