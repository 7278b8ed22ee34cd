package py.com.fielco.pagoservicios.beans;

/**
 * Tipo de clave de validación requerida para que la operación se efectúe.
 * NONE : No se requiere clave de validación.
 * PINTX : Se requiere un PIN.
 * TOKEN : Se requiere TOKEN.
 * SOFTTOKEN : Se requiere SOFTTOKEN.
 */
public enum TiposClaveValidacion{
	/**
	 * Order matters to anything that uses ordinal().
	 */
	NONE,PINTX,TOKEN,SOFTTOKEN;	
}
