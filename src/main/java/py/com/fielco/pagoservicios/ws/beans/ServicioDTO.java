/*
 * Serializable bean for a service offered by the gateway, with code, name, description and image
 * URL. It nests further ServicioDTO objects as sub-services, so services can form a tree.
 */
package py.com.fielco.pagoservicios.ws.beans;

public class ServicioDTO implements java.io.Serializable {
    private String codigo;
    private String nombre;
    private String descripcion;
    private String urlImagen;
    /**
     * Null until set. In the proxy test the TEL service carries 201-P and 201-F here, and 201-P is
     * the code that iniciarPago then starts.
     */
    private ServicioDTO[] subServicios;

    public ServicioDTO() {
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

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getUrlImagen() {
        return urlImagen;
    }

    public void setUrlImagen(String urlImagen) {
        this.urlImagen = urlImagen;
    }

    public ServicioDTO[] getSubServicios() {
        return subServicios;
    }

    public void setSubServicios(ServicioDTO[] subServicios) {
        this.subServicios = subServicios;
    }
}
