/*
 * Pairs an operacion string with a PagarRequestPs. The no-argument constructor leaves both null
 * for filling through setters, and the two-argument constructor sets both at once.
 */
package py.com.fielco.pagoservicios.beans;

public class PagarRequestPsRef {
	private String operacion;
	private PagarRequestPs pagarReq;

	public PagarRequestPsRef() {
		// Default empty constructor
	}

	public PagarRequestPsRef(String operacion, PagarRequestPs pagarReq) {
		this.operacion = operacion;
		this.pagarReq = pagarReq;
	}

	public String getOperacion() {
		return operacion;
	}

	public void setOperacion(String operacion) {
		this.operacion = operacion;
	}

	public PagarRequestPs getPagarReq() {
		return pagarReq;
	}

	public void setPagarReq(PagarRequestPs pagarReq) {
		this.pagarReq = pagarReq;
	}

	@Override
	public String toString() {
		// pagarReq is rendered through its own toString, so that class decides what the nested
		// part shows; a null prints as null.
		return "PagarRequestPsRef{" +
				"operacion='" + operacion + '\'' +
				", pagarReq=" + pagarReq +
				'}';
	}
}
