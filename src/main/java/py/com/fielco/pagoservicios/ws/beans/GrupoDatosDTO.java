/*
 * Serializable table bean with header, value and column-type string arrays and a two-dimensional
 * datos grid; nothing checks that their lengths agree.
 */
package py.com.fielco.pagoservicios.ws.beans;

public class GrupoDatosDTO implements java.io.Serializable {
    private String[] encabezados;
    private String[] valores;
    private String[] tiposColumnas;
    /**
     * The proxy test reads getDatos()[2][0] from the third field of a started recharge form and
     * expects 50000.
     */
    private String[][] datos;

    public GrupoDatosDTO() {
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
