package py.com.fielco.pagoservicios.beans;

/**
 * A saved favourite of the payment middleware, known by its id.
 */
public class Favorito {
	/**
	 * This is an Integer, so it stays null until setId is called.
	 */
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
