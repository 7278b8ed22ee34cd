/*
 * One classification of services, with its code and name. Axis reads it as a bean, and
 * getClasificaciones returns it as an array.
 */
package py.com.fielco.pagoservicios.ws.beans;

public class ClasificacionDTO implements java.io.Serializable {
    private String codigo;
    private String nombre;

    public ClasificacionDTO() {
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
