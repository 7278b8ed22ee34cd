/*
 * Carries one field of a gateway form as it travels in SOAP messages: its name, texts, flags,
 * format, types, validations, error, data group and value. The stub registers it as a bean, so
 * Axis reads and writes each property through its get and set pair.
 */
package py.com.fielco.pagoservicios.ws.beans;

public class CampoDTO implements java.io.Serializable {
    private String nombre;
    private String descripcion;
    private String ayuda;
    /**
     * The flags are Boolean objects, so null stands for an element absent from the message, which
     * is distinct from false.
     */
    private Boolean debitable;
    private Boolean editable;
    /**
     * CampoErrorTrad copies the codigo and mensajeError of this error into a Serializable form.
     */
    private CampoError error;
    private String formato;
    /**
     * GrupoDatosDTOTrad copies the arrays of this group.
     */
    private GrupoDatosDTO grupoDatos;
    private Boolean oculto;
    private Boolean requerido;
    private TipoCampo tipoCampo;
    private TipoDato tipoDato;
    /**
     * Travels as ArrayOfstring, with each entry in an element named string in TYPES_NS, following
     * the stub's array mapping.
     */
    private String[] validaciones;
    private String valor;

    /**
     * Axis's bean deserializer creates the object through this public no-argument constructor
     * before it calls the setters.
     */
    public CampoDTO() {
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

    public String getAyuda() {
        return ayuda;
    }

    public void setAyuda(String ayuda) {
        this.ayuda = ayuda;
    }

    public Boolean getDebitable() {
        return debitable;
    }

    public void setDebitable(Boolean debitable) {
        this.debitable = debitable;
    }

    public Boolean getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public CampoError getError() {
        return error;
    }

    public void setError(CampoError error) {
        this.error = error;
    }

    public String getFormato() {
        return formato;
    }

    public void setFormato(String formato) {
        this.formato = formato;
    }

    public GrupoDatosDTO getGrupoDatos() {
        return grupoDatos;
    }

    public void setGrupoDatos(GrupoDatosDTO grupoDatos) {
        this.grupoDatos = grupoDatos;
    }

    public Boolean getOculto() {
        return oculto;
    }

    public void setOculto(Boolean oculto) {
        this.oculto = oculto;
    }

    public Boolean getRequerido() {
        return requerido;
    }

    public void setRequerido(Boolean requerido) {
        this.requerido = requerido;
    }

    public TipoCampo getTipoCampo() {
        return tipoCampo;
    }

    public void setTipoCampo(TipoCampo tipoCampo) {
        this.tipoCampo = tipoCampo;
    }

    public TipoDato getTipoDato() {
        return tipoDato;
    }

    public void setTipoDato(TipoDato tipoDato) {
        this.tipoDato = tipoDato;
    }

    public String[] getValidaciones() {
        return validaciones;
    }

    public void setValidaciones(String[] validaciones) {
        this.validaciones = validaciones;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
